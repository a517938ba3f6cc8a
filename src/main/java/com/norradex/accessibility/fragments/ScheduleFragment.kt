/*
 * Shows the current profile's schedule items in a vertical RecyclerView, under a title built from
 * the profile name. The adapter is created in onCreate, reloaded on every onStart, and the
 * fragment is registered with EventBus between onStart and onStop. The edit button logs a tap and
 * passes through the parental gate before the tab is replaced with EditScheduleFragment.
 */
package com.norradex.accessibility.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFNotificationSynced
import com.norradex.accessibility.views.adapters.ScheduleItemsAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.verticalLayout

open class ScheduleFragment : INFFragment(), ScheduleItemsAdapter.OnButtonClickListener {

    /**
     * The lazy title is computed only once, so onResume sets the action bar title again to show
     * any change to the name.
     */
    override val title by lazy { titleWithName() }
    override val screenName: String = "Schedule"

    lateinit var mAdapter: ScheduleItemsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created here, before onCreateView attaches it. context!! throws if the
        // fragment is not attached.
        mAdapter = ScheduleItemsAdapter(context!!, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return UI {
            verticalLayout {
                recyclerView {
                    id = R.id.recycler_view
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    adapter = mAdapter
                    // With a null item animator, refreshed rows update in place without change
                    // animations.
                    itemAnimator = null
                }.lparams(width = matchParent, height = matchParent)
            }
        }.view
    }

    override fun onResume() {
        super.onResume()
        inf_updateActionBarTitle(activity!!, titleWithName())
    }

    private fun titleWithName(): String {
        with (INFProfile.current(context!!)) {
            // For example, the name "Sam" gives "Sam's " followed by the schedule string, and an
            // empty name gives only the schedule string.
            return if (name.isNotEmpty()) {
                name + "'s " + getString(R.string.text_schedule)
            } else {
                getString(R.string.text_schedule)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The adapter reloads on every start, so the list shows changes made on the edit screen
        // when the user comes back.
        mAdapter.refresh()
        // EventBus register throws unless the class has at least one @Subscribe method, and
        // onNotificationSynced meets that need.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onNotificationSynced(event: INFNotificationSynced) {
    }

    override fun onButtonClick(button: Button) {
        INFDataEventManager.queueTapped("Edit Schedule", control = INFEventControl.NavBarButton, properties = inf_defaultEventProperties())
        // The edit fragment is created and shown only inside the block passed to inf_parentalGate,
        // and nothing is shown if mFragmentNavigation is null.
        inf_parentalGate {
            val editScheduleFragment = EditScheduleFragment()
            mFragmentNavigation?.replaceTabFragment(editScheduleFragment)
        }
    }
}
