/*
 * Lists app notifications through a NotificationsAdapter that reports row taps back to this
 * fragment. Tapping a notification logs a tap event, opens its route as a URI with ACTION_VIEW,
 * and, if it is unread, marks it read in a Realm transaction one second later and then refreshes
 * the adapter. An Edit button in the action bar opens a prompt whose only action asks the adapter
 * to mark every notification read. showMenu follows the load state, so it is true only while the
 * state is Loaded.
 */
package com.norradex.accessibility.fragments

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiAppNotification
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFLocale
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.letNotNull
import org.jetbrains.anko.alert

class NotificationsFragment : INFResourcesFragment(), ResourceAdapterListener {

    override val title by lazy { getString(R.string.Notifications) }
    override val screenName: String = "Notifications"
    override val resourcePlural by lazy { getString(R.string.Notifications) }
    /**
     * The adapter is built lazily and receives this fragment, which implements
     * ResourceAdapterListener, so row clicks come back to onResourceClicked.
     */
    override val mAdapter: INFResourcesAdapter by lazy { NotificationsAdapter(this) }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        menu?.add(0, R.id.action_edit, 0, R.string.text_edit)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_edit -> {
                INFDataEventManager.queueTapped("Edit", control = INFEventControl.NavBarButton, properties = inf_defaultEventProperties())
                showEditPrompt()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResourceClicked(resource: Any, position: Int) {
        // The safe cast gives null for any resource that is not an INFApiAppNotification.
        letNotNull(resource as? INFApiAppNotification) {
            // The English text is used as the analytics label whatever the display language is,
            // and "(Unknown)" is used when there is none.
            val buttonNotificationText = it.t(INFTranslationKey.Text, INFLocale.English)
            INFDataEventManager.queueTapped(buttonNotificationText ?: "(Unknown)", "Notification", control = INFEventControl.Row, properties = inf_defaultEventProperties(mapOf(
                    "resource_id" to it.id,
                    "resource_type" to "AppNotification",
                    "notification_text" to (it.t(INFTranslationKey.Text, INFLocale.English) ?: "")
            )))

            if (it.hasRoute()) {
                val route = it.route!!
                // The route string becomes a URI for any activity that handles ACTION_VIEW, and
                // startActivity throws ActivityNotFoundException if no activity matches.
                val uri = Uri.parse(route)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            // mark as read after a 1 second delay
            if (!it.isRead) {
                // Handler() uses the looper of the calling thread. The Realm write has to run
                // inside a transaction, and the refresh that follows redraws the row with its new
                // read state.
                Handler().postDelayed({
                    inf_Realm().executeTransaction { _ ->
                        it.isRead = true
                    }
                    mAdapter.refresh()
                }, 1000)
            }
        }
    }

    override fun stateDidUpdate(oldState: INFState, newState: INFState) {
        super.stateDidUpdate(oldState, newState)
        showMenu = newState == INFState.Loaded
    }

    private fun showEditPrompt() {
        // If the adapter is not a NotificationsAdapter, the cast gives null and "Mark all read"
        // does nothing.
        activity!!.runOnUiThread {
            activity!!.alert {
                val notificationsAdapter = mAdapter as? NotificationsAdapter
                neutralButton("Mark all read") { notificationsAdapter?.markAllRead() }
                cancelButton()
            }.show()
        }
    }

}
