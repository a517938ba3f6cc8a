/*
 * Base fragment that lists resources from an adapter supplied by a subclass in a RecyclerView,
 * with a centered status text for loading, empty and error states. The view is built in code, and
 * onViewCreated calls adapterDidRefresh. That method moves state to Empty or Loaded only after the
 * theme has loaded and a seed or sync has happened, and the state setter then writes the status
 * text and calls stateDidUpdate. onCreate refreshes the adapter at once, or one second later if
 * the theme has not loaded, and between onStart and onStop each notification-sync event triggers
 * another refresh. On attach it may show one pending app notification as an alert and record in
 * Realm that it was prompted.
 */
package com.norradex.accessibility.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.norradex.accessibility.MainActivity
import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiAppNotification
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFDefaultPreference
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFNotificationSynced
import com.norradex.accessibility.utils.INFSyncManager
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.utils.letNotNull

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.UI

abstract class INFResourcesFragment : INFFragment(), ResourceAdapterListener {
    /**
     * Nullable, and every use goes through a safe call, so a null adapter shows an empty list
     * without crashing.
     */
    abstract val mAdapter: INFResourcesAdapter?

    open var showMenu: Boolean = false
        set(value) {
            // The field is stored before invalidating so the rebuilt menu sees the new value, and
            // before attach the activity is null, so only the field changes.
            field = value

            // Call when your activity's options menu needs to be updated
            activity?.invalidateOptionsMenu()
        }
    /**
     * Read only in onCreateView, so a change takes effect the next time the view is built.
     */
    open var shouldAddDividerItemDecoration = true
    /**
     * Used only in the error text, so "books" gives "Error loading books".
     */
    abstract val resourcePlural: String

    /**
     * The setter runs on every assignment, even an unchanged one. The status view is found by id,
     * so without a view (for example Loading set in onCreate) only the field changes, though
     * stateDidUpdate still runs.
     */
    var state: INFState = INFState.Initial
        set(value) {
            val oldState = field
            field = value

            letNotNull(view?.findViewById<View>(R.id.status) as? TextView) { statusTextView ->
                when (value) {
                    INFState.Initial,
                    INFState.Loading ->
                        statusTextView.text = "Loading..."
                    INFState.Loaded ->
                        statusTextView.text = null
                    INFState.Empty ->
                        statusTextView.textResource = R.string.text_none_found
                    INFState.Error ->
                        statusTextView.text = "Error loading $resourcePlural"
                    else -> {
                    }
                }

                // Show / Hide text
                if (!statusTextView.text.isNullOrBlank()) {
                    // Loaded clears the text, which hides the status. INVISIBLE keeps its layout
                    // space, so the centered view does not shift.
                    statusTextView.visibility = View.VISIBLE
                } else {
                    statusTextView.visibility = View.INVISIBLE
                }
            }

            // Receives the previous value even when it equals the new one.
            stateDidUpdate(oldState, value)
        }

    open fun stateDidUpdate(oldState: INFState, newState: INFState) {}

    /**
     * Forwards to the ResourceAdapterListener default, and subclasses override it to react to
     * taps.
     */
    override fun onResourceClicked(resource: Any, index: Int) {
        super<ResourceAdapterListener>.onResourceClicked(resource, index)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // showMenu is read once here, and later changes reach the menu through the setter's
        // invalidate.
        setHasOptionsMenu(showMenu)
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the theme loaded, the adapter refreshes only when a seed or sync has already
        // produced data. Otherwise state becomes Loading and the same check runs once after one
        // second, with no further retry.
        if (INFApiTheme.hasLoaded()) {
            if (INFDefaultPreference().didInitialSeed || INFSyncManager.didSync) {
                mAdapter?.refresh()
            }
        } else {
            state = INFState.Loading

            android.os.Handler().postDelayed({
                // Wait a second for sync to complete
                if (INFDefaultPreference().didInitialSeed || INFSyncManager.didSync) {
                    mAdapter?.refresh()
                }
            }, 1000)
        }

        // setHasStableIds may only be called while the adapter has no observers
        if (mAdapter?.hasObservers() != true) {
            // This runs before onCreateView hands the adapter to the RecyclerView, which registers
            // an observer. The repeat check there covers a rebuilt view that reuses an adapter
            // already attached.
            mAdapter?.setHasStableIds(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so sync events arrive only while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so the notification may be shown before the list is
        // refreshed.
        if (INFApiTheme.hasLoaded()) {
            if (INFApiTheme.current.hasNotifications) {
                // Show latest notification if needed
                showLatestNotification()
            }
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UI {
            frameLayout {
                backgroundColor = ContextCompat.getColor(context, R.color.colorBackground)
                relativeLayout {
                    textView {
                        // The state setter looks up this id to write the status.
                        id = R.id.status
                        textSize = 16f
                        inf_setPreferredFont(context, INFFont.TextStyle.Medium)
                    }
                    .lparams {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                }
                verticalLayout {
                    recyclerView {
                            id = R.id.recycler_view
                            layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)

                            // setHasStableIds may only be called while the adapter has no observers
                            if (mAdapter?.hasObservers() != true) {
                                mAdapter?.setHasStableIds(true)
                            }

                            adapter = mAdapter

                            // Checked once at view creation, so each rebuilt view adds a single
                            // divider.
                            if (shouldAddDividerItemDecoration) {
                                addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL))
                            }
                        }
                        .lparams(matchParent, matchParent)
                }
                .lparams(matchParent, matchParent)
            }
            .layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        }.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Once the view exists, the state can be applied to the status text. Loading set earlier
        // in onCreate had no view to write to.
        super.onViewCreated(view, savedInstanceState)

        // Update state appropriately
        adapterDidRefresh()
    }

    override fun adapterDidRefresh() {
        // If the theme is not loaded or nothing has been seeded or synced, the state is left as
        // is, for example still Loading.
        if (INFApiTheme.hasLoaded()) {
            if (INFDefaultPreference().didInitialSeed || INFSyncManager.didSync) {
                state = when {
                    // With a null adapter, null == 0 is false, so the state becomes Loaded.
                    mAdapter?.itemCount == 0 -> INFState.Empty
                    else -> INFState.Loaded
                }
            }
        }
    }

    private fun showLatestNotification() {
        // The activity flag limits alerts to one attempt per MainActivity, and the flag is set at
        // the end whether or not an alert appeared.
        var canShowNotification = true

        // Check for current activity shown
        (activity as? MainActivity)?.let { mainActivity ->
            if (mainActivity.notificationShown) {
                canShowNotification = false
            }
        }

        // hasNotifications is checked again here because this method re-tests all of its
        // conditions, including the wizard flag.
        if (canShowNotification && !INFDataEventManager.isWizardVisible && INFApiTheme.current.hasNotifications) {
            // Obtain the notification we should show
            val results = inf_Realm()
                .where(INFApiAppNotification::class.java)
                .findAllSorted("started_at")

            // Notifications are sorted by started_at ascending, so the earliest started one that
            // is unread, unexpired and never prompted is chosen.
            letNotNull(results.firstOrNull { latestNotification ->
                !latestNotification.isRead && !latestNotification.isExpired && latestNotification.hasStarted() && !latestNotification.hasPrompted
            }) { notification ->

                val message = notification.t(INFTranslationKey.Text) ?: ""

                // Relies on the fragment being attached to an activity at this point.
                activity!!.alert(message, "Notification") {
                    // Only offer a link when the notification has a route
                    if (notification.hasRoute()) {
                        positiveButton("More info") {
                            letNotNull(notification.route) { route ->
                                // Open url
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(route)))
                            }

                            // The More info button also marks the notification read, so it is
                            // excluded from later queries.
                            inf_Realm().executeTransaction {
                                // To prevent additional notifications from being shown
                                notification.isRead = true
                            }
                        }
                    }
                    neutralButton("OK")
                }.show()

                // Runs right after show, whatever button is pressed later, so each notification is
                // prompted at most once.
                inf_Realm().executeTransaction {
                    // Mark as prompted so it is not shown again
                    notification.hasPrompted = true
                }
            }
        }

        // To prevent additional notifications from being shown for this activity...
        (activity as? MainActivity)?.let { mainActivity ->
            mainActivity.notificationShown = true
        }
    }

    @Subscribe
    fun onNotificationSynced(event: INFNotificationSynced) {
        // Called on the posting thread by EventBus default, and reloads the list so newly synced
        // notifications are reflected.
        mAdapter?.refresh()
    }

    companion object {
        private const val TAG = "INFResourcesFragment"
    }
}
