/*
 * Runs a social guide as a horizontal, one-slide-at-a-time pager with a control bar for previous,
 * play/pause, progress and next, plus an audio mute toggle in the options menu. onCreate loads the
 * guide from Realm and builds the adapter from the slides for the profile's level. Scroll-idle
 * events flow into didScroll, which records lastItemPosition. The audio commands then act on that
 * recorded slide. A shared MediaPlayer and the mediaPlayerState enum coordinate playback. A Timer
 * started in onStart and cancelled in onStop copies the player position into the progress bar
 * every 50 ms.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.INFFragment
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiGuideSlide
import com.norradex.accessibility.models.api.INFApiSocialGuide
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.INFStyleColor
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_Realm

import io.realm.Realm

import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.horizontalProgressBar
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class GuidePresentationFragment : INFFragment(), OnSlideClickListener {

    // Properties
    override val screenName = "Social Guide Slides"
    /**
     * Requires an attached context on first access; every later read reuses the same profile
     * object, so the mute setter below changes this instance.
     */
    val currentProfile by lazy { INFProfile.current(context!!) }
    lateinit var mAdapter: GuideSlidesAdapter
    /**
     * previousButton and nextButton use a nullable cast and may be null; enableButton ignores null
     * buttons.
     */
    private val previousButton by lazy { view?.findViewById<View>(R.id.button_previous) as? ImageButton }
    private val playButton by lazy { view?.findViewById<View>(R.id.button_play) as ImageButton }
    private val nextButton by lazy { view?.findViewById<View>(R.id.button_next) as? ImageButton }
    internal val progressBar by lazy { view?.findViewById<View>(R.id.progress) as ProgressBar }
    private val tapToZoomLayout by lazy { view?.findViewById<View>(R.id.tap_to_zoom) as RelativeLayout }
    lateinit var socialGuide: INFApiSocialGuide
    lateinit var recyclerView: RecyclerView
    var realm: Realm = inf_Realm()

    // Slide Pager
    private var lastItemPosition = 0
    /**
     * LinearLayoutManager returns -1 (NO_POSITION) when no slide is fully visible, for example
     * mid-swipe; didScroll rejects that value.
     */
    internal val currentItemPosition
        get() = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    /**
     * The slide at lastItemPosition, the one last settled on, not the one currently visible; null
     * when the guide has no slides for the profile's level.
     */
    private val nextSlide: INFApiGuideSlide?
        get() = mAdapter.list.getOrNull(lastItemPosition)

    // Audio Player
    var mediaPlayer: MediaPlayer? = null
    internal var mediaPlayerState : INFMediaPlayerState = INFMediaPlayerState.Stopped
    /**
     * Mute is stored inverted in the profile's enableAudio and synced to it. Setting it also
     * changes the live player's volume and tints the progress bar gray when muted or the theme's
     * primary color when unmuted.
     */
    internal var isMuted: Boolean
        get() = !currentProfile.enableAudio
        set(value) { currentProfile.enableAudio = !value ; if (context != null) { currentProfile.sync(context!!) } ; mediaPlayer?.setVolume(if (value) { 0f } else { 1f }, if (value) { 0f } else { 1f }) ; progressBar.progressDrawable.setColorFilter( if (value) { Color.GRAY } else { INFApiTheme.intForCurrentStyleColor(INFStyleColor.Primary) } , PorterDuff.Mode.SRC_IN) }
    /**
     * The timer is created in onStart and cancelled in onStop, so it only ticks while the fragment
     * is started.
     */
    private var timer: Timer? = null

    // Methods

    companion object {
        /**
         * The argument key must match the one read in onCreate.
         */
        fun newInstance(socialGuideID: Long): GuidePresentationFragment {
            val fragment = GuidePresentationFragment()
            val args = Bundle(1)
            args.putLong("social_guide_id", socialGuideID)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Uses the translated name when one exists, otherwise the raw guide name.
     */
    override val title : String by lazy { socialGuide.t(INFTranslationKey.Name) ?: socialGuide.name }

    // Lifecycle functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs the id argument set by newInstance; findFirst assumes a guide with that id exists
        // in Realm.
        val guideID = arguments!!.getLong("social_guide_id")
        this.socialGuide = realm.where(INFApiSocialGuide::class.java).equalTo("id", guideID).findFirst()
        val slides = this.socialGuide.slides(this.currentProfile.level)
        this.mAdapter = GuideSlidesAdapter(slides, this)

        // Options Menu
        setHasOptionsMenu(true)
    }

    /**
     * A fresh MediaPlayer is created here after onStop has nulled it. toggleAudio's fetch callback
     * checks that field to decide whether the screen is still active.
     */
    override fun onStart() {
        super.onStart()

        if (timer == null) {
            timer = Timer()
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        // The task runs at once and then every 50 ms. It skips only the Stopped state, so while
        // Paused or Finished it keeps writing the player's last position.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (mediaPlayerState == INFMediaPlayerState.Stopped) {
                    return
                }
                // Position is scaled by 100 to match the max set in toggleAudio (duration * 100).
                // For example, 1500 ms into a 3000 ms clip gives 150000 of 300000, which is half
                // the bar.
                progressBar.progress = (mediaPlayer?.currentPosition ?: 0) * 100
            }
        }, 0, 50)
    }

    override fun onStop() {
        timer?.cancel()
        timer = null
        // Finished rather than Stopped keeps stopAudio from scheduling an automatic replay.
        mediaPlayerState = INFMediaPlayerState.Finished
        progressBar.progress = 0
        progressBar.max = 0
        updatePlayButton(true)
        mediaPlayer?.release()
        mediaPlayer = null
        super.onStop()
    }

    /**
     * The Realm instance is opened when the field is initialized and closed here.
     */
    override fun onDestroy() {
        realm.close()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = UI {
        verticalLayout {
            relativeLayout {
                // The PagerSnapHelper snaps each fling to a single slide. Reacting only to
                // SCROLL_STATE_IDLE means didScroll runs once per settled swipe, not on every
                // scroll frame.
                recyclerView = ankoView({ RecyclerView(it) }, 0) {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = mAdapter
                    PagerSnapHelper().attachToRecyclerView(this)
                    // Settle on a slide once scrolling stops
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(view, newState)
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                didScroll()
                            }
                        }
                    })
                }.lparams(matchParent, matchParent)
                // The overlay starts GONE and is shown in onViewCreated. It is hidden again on the
                // first slide change or slide tap.
                relativeLayout {
                    id = R.id.tap_to_zoom
                    visibility = View.GONE
                }.lparams(matchParent, matchParent)
            }.lparams(matchParent, 0, 1f)
            linearLayout {
                imageButton {
                    id = R.id.button_previous
                    backgroundColor = Color.TRANSPARENT
                    // Clamped to 0, so tapping previous on the first slide scrolls to slide 0
                    // again.
                    setOnClickListener { smoothScrollToSlide(Math.max(0, lastItemPosition - 1)) }
                }
                imageButton {
                    id = R.id.button_play
                    backgroundColor = Color.TRANSPARENT
                    imageResource = R.drawable.ic_play_circle
                    setOnClickListener { toggleAudio() }
                }
                horizontalProgressBar {
                    id = R.id.progress
                }.lparams(0, wrapContent, 1f)
                imageButton {
                    id = R.id.button_next
                    backgroundColor = Color.TRANSPARENT
                    // Clamped to the last index. With zero slides the result is min(-1, 1) = -1,
                    // which smoothScrollToSlide treats as the out-of-range case.
                    setOnClickListener { smoothScrollToSlide(Math.min(mAdapter.itemCount - 1, lastItemPosition + 1)) }
                }
            }.lparams(matchParent, wrapContent)
        }
    }.view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tapToZoomLayout.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        if (menu != null) {
            // The initial title reflects the current mute state; onOptionsItemSelected keeps it in
            // sync afterwards.
            val item = menu.add(0, R.id.action_toggle_audio, 0, if (isMuted) { R.string.text_unmute } else { R.string.text_mute })
            item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_toggle_audio -> {
            // The event is queued before toggling, so its properties describe the state before the
            // tap.
            INFDataEventManager.queueTapped("Toggle sound", null, INFEventControl.Button, inf_defaultEventProperties())
            isMuted = !isMuted
            item.title = getString(if (isMuted) { R.string.text_unmute } else { R.string.text_mute })
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // Actions and Helper methods

    override fun inf_defaultEventProperties(additionalProperties: Map<String, Any>?): Map<String, Any> {

        // Adds guide and slide details to the base properties. When no slide exists, slide_id and
        // slide_order are null, and the filter below drops them from the map.
        val slide = nextSlide

        val result: MutableMap<String, Any?> = super.inf_defaultEventProperties(additionalProperties).toMutableMap()

        result.putAll(mapOf(
                "resource_id" to socialGuide.id
                , "resource_type" to "SocialGuide"
                , "name" to socialGuide.tEnglish(INFTranslationKey.Name)
                , "is_playing" to (mediaPlayerState == INFMediaPlayerState.Playing)
                , "slide_id" to slide?.id
                , "slide_order" to slide?.order
                , "slide_index" to lastItemPosition
        ))

        return result.filterValues { it != null } as Map<String, Any>
    }

    private fun hideTapToZoomLayout() {
        tapToZoomLayout.visibility = View.GONE
    }

    /**
     * Repeated idle events on the same slide stop here. A real change hides the overlay, stops
     * audio and finishes snapping. The position is recorded only after stopAudio, but stopAudio's
     * replay is delayed, so it plays the new slide.
     */
    internal fun didScroll() {
        val position = currentItemPosition
        if (position < 0 || position >= mAdapter.itemCount) {
            return
        }

        if (lastItemPosition == position){ return }

        hideTapToZoomLayout()
        stopAudio()
        smoothScrollToSlide(position)

        lastItemPosition = position
        // The 500 ms delay lets the smooth scroll settle before updateControls reads the visible
        // position.
        Handler().postDelayed({
            updateControls()
        }, 500)
    }

    /**
     * An out-of-range position ends playback instead of scrolling. This happens when the guide has
     * no slides.
     */
    internal fun smoothScrollToSlide(position: Int) {
        if (position < 0 || position >= mAdapter.itemCount) {
            mediaPlayerState = INFMediaPlayerState.Finished
            updatePlayButton(true)
            stopAudio()
            return
        }

        recyclerView.smoothScrollToPosition(position)
    }

    override fun onSlideClick(slide: INFApiGuideSlide) {
        hideTapToZoomLayout()
        val image = slide.image
        // The callback returns early if the fragment has lost its context, so no dialog is built
        // for a detached screen.
        image?.fetch(INFImageSize.guideSlideDefault, true) { result ->
            // Shows the fetched slide image enlarged
            val context = context ?: return@fetch
            val imageView = ImageView(context)
            imageView.setImageURI(Uri.parse(result.toString()))
            AlertDialog.Builder(context).setView(imageView).show()
        }
    }

    /**
     * Only the alpha changes; dimmed buttons stay clickable and rely on the clamping in their
     * click handlers.
     */
    private fun enableButton(button: ImageButton?, enable: Boolean) {
        if (button == null) {
            return
        }
        button.alpha = if (enable) { 1.0f } else { 0.5f }
    }

    /**
     * With 3 slides at position 2, previous is enabled (2 > 0) and next is dimmed (2 < 2 is
     * false).
     */
    private fun updateControls(position: Int = currentItemPosition) {
        enableButton(previousButton, position > 0)
        enableButton(nextButton, position < mAdapter.itemCount - 1)
    }
    
    internal fun updatePlayerState(state: INFMediaPlayerState) {
        mediaPlayerState = state
        updateControls()
    }

    /**
     * Used after each slide change. If audio was playing, the state becomes Stopped and
     * toggleAudio is called 500 ms later. Because the state is then Stopped, it fetches and plays
     * the newly recorded slide's audio, so playback carries on across swipes. Paused audio only
     * becomes Stopped and stays silent.
     */
    internal fun stopAudio() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        progressBar.progress = 0
        progressBar.max = 0
        if (mediaPlayerState == INFMediaPlayerState.Playing) {
            updatePlayerState(INFMediaPlayerState.Stopped)
            Handler().postDelayed({
                toggleAudio()
            }, 500)
        } else if (mediaPlayerState == INFMediaPlayerState.Paused) {
            updatePlayerState(INFMediaPlayerState.Stopped)
        }
    }

    internal fun updatePlayButton(shouldShowPlay: Boolean) {
        playButton.setImageResource(if (shouldShowPlay) { R.drawable.ic_play_circle } else { R.drawable.ic_pause_circle })
        playButton.drawable.setColorFilter(INFApiTheme.intForCurrentStyleColor(INFStyleColor.Primary), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Playing pauses and Paused resumes the same player. Stopped and Finished both take the else
     * branch, which fetches the audio of the slide at lastItemPosition. Nothing happens when there
     * is no slide or it has no audio.
     */
    internal fun toggleAudio() {
        if (mediaPlayerState == INFMediaPlayerState.Playing) {
            mediaPlayer?.pause()
            updatePlayerState(INFMediaPlayerState.Paused)
            updatePlayButton(true)
        } else if (mediaPlayerState == INFMediaPlayerState.Paused) {
            mediaPlayer?.start()
            updatePlayerState(INFMediaPlayerState.Playing)
            updatePlayButton(false)
        } else {
            val audio = nextSlide?.audio()
            // The new player is prepared synchronously with the current mute volume. Only then is
            // the old player released and replaced, so the progress timer always reads a valid
            // player.
            audio?.fetch { source ->
                // onStop released the player: the screen is gone, so nothing is played.
                if (mediaPlayer == null) return@fetch
                // Starts playback of the fetched slide audio
                val player = MediaPlayer()
                player.setDataSource(source.toString())
                player.prepare()
                val volume = if (isMuted) { 0f } else { 1f }
                player.setVolume(volume, volume)
                // On completion the state becomes Finished and the play icon returns, so the next
                // tap starts the slide's audio from the beginning.
                player.setOnCompletionListener {
                    updatePlayerState(INFMediaPlayerState.Finished)
                    updatePlayButton(true)
                }
                mediaPlayer?.release()
                mediaPlayer = player
                progressBar.max = player.duration * 100
                player.start()
                updatePlayerState(INFMediaPlayerState.Playing)
                updatePlayButton(false)
            }
        }
    }
    
    /**
     * Stopped is the initial state and is also set by stopAudio. Finished comes from playback
     * completion, onStop or an out-of-range scroll. The progress timer and stopAudio treat each
     * state differently.
     */
    internal enum class INFMediaPlayerState {
        Stopped,
        Playing,
        Paused,
        Finished,
    }
}
