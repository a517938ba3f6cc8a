/*
 * Shows the current theme's progress skills in a recycler list. In onStart it runs an async Realm
 * query, and a change listener pushes each result set into the adapter and reveals the list;
 * onStop detaches the listener. The adapter reports trial checkbox taps back through
 * onTrialCheckBoxChecked, which advances that trial's state inside a Realm write transaction. The
 * options menu shares progress by mail, or opens the skill editor behind a parental gate.
 */
package com.norradex.accessibility.fragments.Progress

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.INFRecyclerFragment
import com.norradex.accessibility.models.api.INFApiApp
import com.norradex.accessibility.models.api.INFApiProgressSkill
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFCheckmarkViewState
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFRoute
import com.norradex.accessibility.utils.inf_Realm

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class ProgressFragment : INFRecyclerFragment(), OnTrialCheckBoxCheckedListener {

    private lateinit var realm: Realm
    /**
     * Held only between onStart and onStop, so the listener can be removed and the results dropped
     * while stopped.
     */
    private var realmResults: RealmResults<INFApiProgressSkill>? = null
    /**
     * Kept with its concrete type so its data can be assigned; the base class's adapter property
     * refers to the same object.
     */
    private var mAdapter: ProgressSkillsAdapter? = null

    override val title: String get() =  getString(R.string.text_progress)
    override val screenName: String get() =   getString(R.string.text_progress)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)

        realm = inf_Realm()
        mAdapter = ProgressSkillsAdapter(this)
        adapter = mAdapter
        // The list stays hidden until the first async query result reaches the change listener.
        setRecyclerShown(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<View>(R.id.header_subtitle) as TextView).text = getString(R.string.progress_header_subtitle)
    }

    override fun onStart() {
        super.onStart()

        // Matches the current theme and excludes skills whose order is zero or negative, sorted
        // ascending; being async, the results are empty until the listener fires.
        realmResults = realm.where(INFApiProgressSkill::class.java)
                .equalTo("theme_id",INFApiTheme.currentID).greaterThan("order",0).findAllSortedAsync("order", Sort.ASCENDING)
        // Fires when the async query completes and on later changes, replacing the adapter data
        // wholesale each time.
        realmResults?.addChangeListener { skills ->
            mAdapter?.data = skills
            adapter?.notifyDataSetChanged()
            setRecyclerShown(true)
        }
    }

    override fun onStop() {
        // Each onStart builds a fresh query, so stale results must not keep notifying a stopped
        // fragment.
        realmResults?.removeChangeListeners()
        realmResults = null
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        menu?.add(0, R.id.action_share, 0, R.string.text_share)
                ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menu?.add(0, R.id.action_edit_skills, 0, R.string.text_edit_skills)
                ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId){
                R.id.action_edit_skills -> {
                    INFDataEventManager.queueTapped("Edit Skills", control = INFEventControl.NavBarButton, properties =  inf_defaultEventProperties())
                    showEditSkills()
                    true
                }
                R.id.action_share -> {
                    INFDataEventManager.queueTapped("Share", control = INFEventControl.NavBarButton, properties =  inf_defaultEventProperties())
                    // Each skill's share text goes on its own line; body is null when the adapter
                    // has no data, so no mail opens, but the tap is still consumed.
                    val body = mAdapter?.data?.joinToString("\n", transform = {it.shareString()})
                    body?.let {
                        val bodyText = "Dear Aqua Steps participant,\n\nPlease refer to the progress tracker below to stay current with lesson successes and accomplishments.\n\n$it\n\nWe look forward to seeing you again at your next swim lesson!\n\nLakeside Center Aqua Steps staff"
                        // Uri.encode percent-encodes newlines, ampersands and spaces so the
                        // subject and body survive as query values of the mail URI.
                        val uri = Uri.parse("${INFRoute.mail}:?subject=${Uri.encode("${INFApiApp.current.friendlyName} progress")}&body=${Uri.encode(bodyText)}")
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                    true
                }
                else ->  super.onOptionsItemSelected(item)
            }

    override fun onTrialCheckBoxChecked(progressSkillPosition: Int, trialIndex: Int, checked: Boolean) {
        val skill = this.mAdapter?.data?.get(progressSkillPosition)
        // Trials are Realm-managed objects, so stateString may only be changed inside a write
        // transaction.
        realm.executeTransaction {
            // Cycles the trial: unchecked -> checked -> incomplete -> unchecked
            skill?.trials?.get(trialIndex)?.apply {
                // The current state is read, and the next one is stored as its string form; for
                // example, a Checked trial gets Incomplete's string.
                when(state){
                    INFCheckmarkViewState.Unchecked -> {
                        stateString = INFCheckmarkViewState.Checked.string
                    }
                    INFCheckmarkViewState.Checked -> {
                        stateString = INFCheckmarkViewState.Incomplete.string
                    }
                    INFCheckmarkViewState.Incomplete -> {
                        stateString = INFCheckmarkViewState.Unchecked.string
                    }
                }
            }
        }
    }

    private fun showEditSkills() {
        // The edit screen replaces the current tab only after the gate passes, and nothing happens
        // if mFragmentNavigation is null.
        inf_parentalGate {
            val fragment = EditProgressFragment()
            mFragmentNavigation?.replaceTabFragment(fragment)
        }
    }

}
