/*
 * Shows a two-tab screen of communication and reminder items in a grid. Tapping an item logs a tap
 * event, speaks its name through text-to-speech and zooms its image to fill the screen. onCreate
 * reads the starting tab from the fragment arguments, and onViewCreated builds the tabs and calls
 * refresh, which also runs on every tab selection. refresh sets the shared selectedTab and swaps
 * the grid's adapter through activeAdapter. The zoom animation lives in mCurrentAnimator and is
 * reversed by clicking the enlarged image or pressing back, and EventBus registration between
 * onStart and onStop lets sync notifications reload the active adapter.
 */
package com.norradex.accessibility.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.GridView
import android.widget.ImageView
import com.norradex.accessibility.MainActivity
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiCommunication
import com.norradex.accessibility.models.api.INFApiImage
import com.norradex.accessibility.models.api.INFApiReminder
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.INFStyleColor
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFNotificationSynced
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.inf_getColor
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.utils.inf_speak
import com.norradex.accessibility.utils.isLandscape
import com.norradex.accessibility.utils.isTablet
import com.norradex.accessibility.utils.letNotNull
import com.norradex.accessibility.views.adapters.CommunicationAdapter
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.dip
import org.jetbrains.anko.gridView
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onItemClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.design.tabLayout

class CommunicationFragment : INFFragment(), TabLayout.OnTabSelectedListener, MainActivity.OnBackPressedListener {

    /**
     * The position values match the tab indexes, because onViewCreated adds the tabs in this same
     * order.
     */
    enum class SelectedTab(val position: Int) {
        Communicate(0),
        Remind(1);
        companion object {
            private val map = SelectedTab.values().associateBy(SelectedTab::position)
            /**
             * Returns null for any position other than 0 or 1; callers unwrap the result with !!,
             * so an out-of-range position throws.
             */
            fun fromInt(type: Int) = map[type]
        }
    }

    /**
     * Created in onCreate and shut down in onDestroy; it stays null until onCreate runs.
     */
    var textToSpeech: TextToSpeech? = null
    override val title: String by lazy {
        getString(R.string.text_communication)
    }
    override val screenName = "Communicate | Remind"

    /**
     * Shared state read by activeAdapter, the item click handler, the event properties and the
     * zoom colours; only onCreate and refresh write it.
     */
    var selectedTab = SelectedTab.Communicate

    /**
     * Holds the running zoom-in or zoom-out set so a new zoom can cancel it; each listener clears
     * it on end or cancel.
     */
    var mCurrentAnimator: Animator? = null

    /**
     * Both adapters are built lazily, once, and kept for the fragment's life, so switching tabs
     * reuses them rather than rebuilding them.
     */
    private val communicationAdapter by lazy {
        CommunicationAdapter(
                this
        )
    }

    /**
     * Built like the communication adapter but with the extra true argument; activeAdapter picks
     * this one only for the Remind tab.
     */
    private val remindersAdapter by lazy {
        CommunicationAdapter(
                this,
                true
        )
    }

    /**
     * Every tab other than Remind maps to the communication adapter.
     */
    internal val activeAdapter: CommunicationAdapter
        get() = if (selectedTab == SelectedTab.Remind) {
            remindersAdapter
        } else {
            communicationAdapter
        }

    companion object {

        /**
         * Stores the tab position under "selectedTabPosition", the key onCreate reads back; the
         * default 0 opens the Communicate tab.
         */
        fun newInstance(selectedTabPosition: Int = 0): CommunicationFragment {
            val fragment = CommunicationFragment()
            val args = Bundle(1)
            args.putInt("selectedTabPosition", selectedTabPosition)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no arguments were set, the safe call yields null and !! throws; if the bundle lacks
        // the key, getInt falls back to 0.
        val tab = SelectedTab.fromInt(arguments?.getInt("selectedTabPosition", 0)!!)
        this.selectedTab = tab!!
        // Falls back to English when the fragment has no context.
        val locale = context?.let { INFProfile.current(it).locale.toLocale() } ?: Locale.ENGLISH
        // The language can only be set once the engine reports it is ready.
        textToSpeech = TextToSpeech(context) { textToSpeech?.setLanguage(locale) }
    }

    /**
     * Merges the current segment name and both item counts into the base properties, which already
     * include any additional properties passed in. Reading the counts creates both lazy adapters
     * if they don't exist yet.
     */
    override fun inf_defaultEventProperties(additionalProperties: Map<String, Any>?): MutableMap<String, Any> {
        val properties = (super.inf_defaultEventProperties(additionalProperties)).toMutableMap()
        properties.putAll(mapOf(
                "selected_segment" to getString(if (selectedTab == SelectedTab.Communicate) R.string.text_communication else R.string.text_reminders),
                "communications_count" to communicationAdapter.count,
                "reminders_count" to remindersAdapter.count
        ))
        return properties
    }

    /**
     * Builds the layout in code: a column holding the tab bar, a subtitle and the grid, with a
     * full-size image view added after it so it draws over the grid during a zoom.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?) = UI {

        // Reusing the activity toolbar's background makes the tab bar stand in for the toolbar,
        // which onStart hides; with no toolbar the background is simply null.
        val toolbar = activity?.findViewById<View>(R.id.toolbar) as? Toolbar

        relativeLayout {

            id = R.id.container

            verticalLayout {

                tabLayout {

                    id = R.id.tab_layout

                    setTabTextColors(Color.LTGRAY, Color.WHITE)

                    background = toolbar?.background

                    // The listener is registered here, but the tabs are only added later in
                    // onViewCreated.
                    addOnTabSelectedListener(this@CommunicationFragment)

                }.lparams(matchParent, dip(56))

                verticalLayout {

                    // Throws if the fragment is not attached to an activity.
                    background = ContextCompat.getDrawable(activity!!, R.drawable.bottom_border)

                    textView {

                        id = R.id.header_subtitle

                        text = getString(R.string.communication_header_subtitle)

                        inf_setPreferredFont(
                                this,
                                context,
                                INFFont.TextStyle.Caption
                        )

                    }.lparams {
                        leftMargin = context.dip(INFPadding.half)
                        rightMargin = context.dip(INFPadding.half)
                        bottomMargin = context.dip(INFPadding.half)
                        topMargin = context.dip(INFPadding.half)
                    }

                }.lparams(matchParent)

                gridView {
                    id = R.id.grid_view
                    // The initial adapter follows the tab chosen from the arguments; refresh
                    // replaces it on each tab change.
                    adapter = activeAdapter
                    // Uses 3 columns on tablets or in landscape, and 2 otherwise.
                    numColumns = when {
                        isTablet(context) -> 3
                        isLandscape(context) -> 3
                        else -> 2
                    }
                    verticalSpacing = context.dip(INFPadding.half)
                    horizontalSpacing = context.dip(INFPadding.half)

                    // Each tap logs an event, speaks the item's text and, when the item has an
                    // image, zooms that image from the tapped cell.
                    onItemClick { _, view, position, _ ->

                        var image: INFApiImage?
                        var name: String
                        var textToSpeak: String?
                        val resourceType: String

                        // The cast relies on selectedTab matching the adapter that is currently on
                        // the grid; refresh updates both together.
                        if (selectedTab == SelectedTab.Communicate) {
                            val item = activeAdapter.getItem(position) as INFApiCommunication
                            image = item.image
                            // The logged name prefers the English translation and falls back to
                            // the raw name, while the spoken text comes from t and may be null.
                            name = item.tEnglish(INFTranslationKey.Name) ?: item.name
                            textToSpeak = item.t(INFTranslationKey.Name)
                            resourceType = "Communication"
                        } else {
                            val item = activeAdapter.getItem(position) as INFApiReminder
                            image = item.image
                            name = item.tEnglish(INFTranslationKey.Name) ?: item.name
                            textToSpeak = item.t(INFTranslationKey.Name)
                            resourceType = "Reminder"
                        }

                        // The resource id and type are merged into the default properties, so each
                        // tap also records the current segment and both counts.
                        INFDataEventManager.queueTapped(
                                name,
                                resourceType,
                                INFEventControl.Item,
                                inf_defaultEventProperties(
                                        mapOf(
                                                "resource_id" to activeAdapter.getItemId(position),
                                                "resource_type" to resourceType
                                        )
                                )
                        )

                        textToSpeech?.inf_speak(textToSpeak)

                        // When the user clicks on the image thumbnail, call
                        // expandImageFromThumb to enlarge the image.
                        if (view != null && image != null) {
                            expandImageFromThumb(view, image)
                        }
                    }

                }.lparams(matchParent, matchParent) {
                    leftMargin = context.dip(INFPadding.half)
                    rightMargin = context.dip(INFPadding.half)
                }
            }

            // Starts invisible; expandImageFromThumb shows it and animates it, and onBackPressed
            // checks its visibility.
            imageView {
                id = R.id.communication_full_image_view
                visibility = View.INVISIBLE
                setBackgroundColor(Color.RED)
            }.lparams(matchParent, matchParent) {
                gravity = Gravity.CENTER
            }
        }
    }.view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the tabs and select the initial one.
        val selectedTabPosition = selectedTab.position
        // Tabs are added in enum order, so each tab index equals the matching SelectedTab
        // position.
        view.findViewById<TabLayout>(R.id.tab_layout).apply {
            addTab(newTab().setText(R.string.text_communication))
            addTab(newTab().setText(R.string.text_reminders))
            // A true flag makes the next refresh skip logging a tap, so a selection made here in
            // code is not recorded as a user tap.
            ignoreTabSelected = true
            getTabAt(selectedTabPosition)?.select()
            ignoreTabSelected = true
            // Calling refresh directly keeps the subtitle and adapter in step even when select()
            // does not raise onTabSelected.
            refresh(selectedTabPosition)
        }
    }

    override fun onDestroy() {
        // Releases the speech engine built in onCreate.
        textToSpeech?.shutdown()
        view?.findViewById<TabLayout>(R.id.tab_layout)?.removeOnTabSelectedListener(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The toolbar stays hidden while this screen is started, since the tab bar takes its
        // place; onStop shows it again.
        inf_hideToolbar(activity!!)
        // Paired with the unregister in onStop, so sync events only arrive while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        inf_showToolbar(activity!!)
        super.onStop()
    }

    /**
     * "Zooms" in an image view from its thumbnail
     *
     * @param thumbView - The view that should become the full screen view
     * @param image - The image that this view should display.
     */
    private fun expandImageFromThumb(thumbView: View, image: INFApiImage) {
        // If there's an animation in progress, cancel it immediately and proceed with this one.
        mCurrentAnimator?.cancel()

        // Calculate the starting and ending bounds for the zoomed-in image.
        // Hold references to the original bounds and scale for its animation.
        val startBounds = Rect()
        val finalBounds = Rect()
        // Receives the container's top-left corner in window coordinates, which the offsets below
        // use to make both rects relative to the container.
        val globalOffset = Point()
        val startScale: Float

        // The start bounds are the global visible rectangle of the thumbnail,
        // and the final bounds are the global visible rectangle of the container view.
        // Also set the container view's offset as the origin for the bounds,
        // since that's the origin for the positioning animation properties (X, Y).
        thumbView.getGlobalVisibleRect(startBounds)
        val container = view!!.findViewById<View>(R.id.container)
        // Filling globalOffset here lets both rects be shifted into the container's own
        // coordinates, the frame in which View.X and View.Y are set.
        container.getGlobalVisibleRect(finalBounds, globalOffset)
        startBounds.offset(-globalOffset.x, -globalOffset.y)
        finalBounds.offset(-globalOffset.x, -globalOffset.y)

        // Adjust the start bounds to be the same aspect ratio
        // as the final bounds using the "center crop" technique.
        // This prevents undesirable stretching during the animation.
        // Also calculates the start scaling factor (the end
        // scaling factor is always 1.0.

        if (finalBounds.width().toFloat() / finalBounds.height() > startBounds.width().toFloat() / startBounds.height()) {
            // Final bounds wider than the thumb, e.g. final 1600x1000 and thumb 200x200:
            // startScale = 200/1000 = 0.2, startWidth = 320, deltaWidth = 60, so the start rect
            // widens to 320x200 with the same 1.6 ratio.
            startScale = startBounds.height() / finalBounds.height().toFloat()
            val startWidth = startScale * finalBounds.width()
            val deltaWidth = (startWidth - startBounds.width()) / 2
            startBounds.left -= deltaWidth.toInt()
            startBounds.right += deltaWidth.toInt()
        } else {
            // Final bounds taller than the thumb, e.g. final 1000x1600 and thumb 200x200:
            // startScale = 200/1000 = 0.2, startHeight = 320, deltaHeight = 60, so the start rect
            // grows to 200x320, matching the 0.625 ratio.
            startScale = startBounds.width() / finalBounds.width().toFloat()
            val startHeight = startScale * finalBounds.height()
            val deltaHeight = (startHeight - startBounds.height()) / 2
            startBounds.top -= deltaHeight.toInt()
            startBounds.bottom += deltaHeight.toInt()
        }

        // The foreground colour for the current tab is passed to the image fetch below.
        val accentColor = when (selectedTab) {
            SelectedTab.Communicate -> context!!.inf_getColor("CommunicationForeground")
            else -> context!!.inf_getColor("RemindersForeground")
        }

        // Load the high-resolution
        // "zoomed-in" image.
        val expandedImageView = view?.findViewById<View>(R.id.communication_full_image_view) as ImageView

        // Loads the image at the visualAidDefault size into the full-size view before it becomes
        // visible.
        expandedImageView.inf_fetch(
                image,
                INFImageSize.visualAidDefault,
                accentColor
        )
        expandedImageView.setBackgroundColor(when (selectedTab) {
            SelectedTab.Communicate -> INFApiTheme.intForCurrentStyleColor(INFStyleColor.CommunicationBackground)
            else -> INFApiTheme.intForCurrentStyleColor(INFStyleColor.ReminderBackground)
        })

        // Hide the thumbnail and show the
        // zoomed-in view. When the animation
        // begins, it will position the zoomed-in
        // view in the place of the thumbnail.
        thumbView.alpha = 0.1f
        // The thumbnail is only faded to 0.1, not hidden, so it keeps its place in the grid while
        // the enlarged copy covers it.
        expandedImageView.visibility = View.VISIBLE

        // Set the pivot point for SCALE_X and SCALE_Y transformations
        // to the top-left corner of the zoomed-in view (the default
        // is the center of the view).
        expandedImageView.pivotX = 0f
        expandedImageView.pivotY = 0f

        // Construct and run the parallel animation of the four translation and
        // scale properties (X, Y, SCALE_X, and SCALE_Y).
        mCurrentAnimator = AnimatorSet().apply {
            // With the pivot at the top-left, X and Y place the scaled view's corner exactly, so
            // moving from start to final bounds while the scale goes from startScale to 1 makes
            // the view grow out of the thumbnail.
            play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left.toFloat(),
                    finalBounds.left.toFloat()))
                    .with(ObjectAnimator.ofFloat(expandedImageView, View.Y,
                            startBounds.top.toFloat(), finalBounds.top.toFloat()))
                    .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X,
                            startScale, 1f))
                    .with(ObjectAnimator.ofFloat(expandedImageView,
                            View.SCALE_Y, startScale, 1f))
            // Both zoom directions run for 300 ms with a decelerating curve.
            duration = 300L
            interpolator = DecelerateInterpolator()
            // Clearing the reference on end or cancel leaves nothing stale for the next zoom to
            // cancel.
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    mCurrentAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    mCurrentAnimator = null
                }

            })
            start()
        }

        // Upon clicking the zoomed-in image, it should zoom back down
        // to the original bounds and show the thumbnail instead of
        // the expanded image.
        expandedImageView.setOnClickListener {
            // Stops a zoom-in that is still running; its cancel callback clears the reference
            // before the new set replaces it.
            mCurrentAnimator?.cancel()

            // Animate the four positioning properties (X, Y, SCALE_X, and SCALE_Y)
            // back to their original values.
            mCurrentAnimator = AnimatorSet().apply {
                // Each animator gets only a target value, so it starts from the view's current
                // value and can reverse smoothly from mid-zoom. The values captured from this
                // call's startBounds and startScale return the view to this thumbnail.
                play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left.toFloat()))
                        .with(ObjectAnimator.ofFloat(expandedImageView,
                                View.Y, startBounds.top.toFloat()))
                        .with(ObjectAnimator
                                .ofFloat(expandedImageView, View.SCALE_X, startScale))
                        .with(ObjectAnimator
                                .ofFloat(expandedImageView, View.SCALE_Y, startScale))
                duration = 300L
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Restores the thumbnail and uses GONE rather than the initial INVISIBLE
                        // to take the image view out of the layout.
                        thumbView.alpha = 1f
                        expandedImageView.visibility = View.GONE
                        mCurrentAnimator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // The same cleanup runs on cancel so the thumbnail is not left faded.
                        thumbView.alpha = 1f
                        expandedImageView.visibility = View.GONE
                        mCurrentAnimator = null
                    }
                })
                start()
            }
        }
    }

    @Subscribe
    fun onNotificationSynced(event: INFNotificationSynced) {
        // Reloads only the active adapter; the other one is reloaded when refresh runs for its
        // tab.
        activeAdapter.refresh()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is treated as position 0, the Communicate tab.
        refresh(tab?.position ?: 0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Starts true, so the first refresh after the view is set up logs no tap; each refresh resets
     * it to false.
     */
    private var ignoreTabSelected = true

    /**
     * Applies a tab change: records the tab, logs a segmented-control tap unless the flag
     * suppresses it, sets the subtitle, reloads the adapter and puts it on the grid. A position
     * other than 0 or 1 throws through the !!.
     */
    private fun refresh(selectedTabPosition: Int) {
        selectedTab = SelectedTab.fromInt(selectedTabPosition)!!
        if(ignoreTabSelected) {
            ignoreTabSelected = false
        } else {
            INFDataEventManager.queueTapped(
                    "Communicate|Remind",
                    control = INFEventControl.SegmentedControl
            )
        }
        updateHeaderSubtitle(if (selectedTab == SelectedTab.Communicate) getString(R.string.communication_header_subtitle) else {
            getString(
                    R.string.reminders_header_subtitle
            )
        })
        activeAdapter.refresh()
        val gridView = view?.findViewById<GridView>(R.id.grid_view)
        // The grid holds a single adapter, so switching tabs means swapping it in before notifying
        // it of the new data.
        gridView?.adapter = activeAdapter
        (gridView?.adapter as? CommunicationAdapter)?.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        // Stays true unless an enlarged image was showing.
        var returnVal = true
        view!!.findViewById<ImageView>(R.id.communication_full_image_view).letNotNull { fullImageView ->
            if (fullImageView.visibility == View.VISIBLE) {
                // performClick runs the zoom-out listener that expandImageFromThumb set when it
                // made this view visible; the method then returns false in place of the default
                // true.
                fullImageView.performClick()
                returnVal = false
            }
        }
        return returnVal
    }

}
