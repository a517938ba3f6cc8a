/*
 * Lists the social guides for the current theme. onActivityCreated installs the adapter with the
 * list hidden. onStart starts an async Realm query, and its change listener puts results in the
 * adapter and shows the list. onStop removes the listener. A tap logs an event and opens the
 * guide's own fragment.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.os.Bundle

import com.norradex.accessibility.fragments.INFRecyclerFragment
import com.norradex.accessibility.fragments.SocialGuideFragment
import com.norradex.accessibility.models.api.INFApiSocialGuide
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.inf_Realm

import io.realm.RealmResults
import io.realm.Sort

/**
 * Shows a list of SocialGuides for the current theme
 */
class SocialGuidesFragmentV2 : INFRecyclerFragment() {
         /**
          * Typed reference to the same adapter assigned to the base class adapter.
          */
         private var mAdapter: SocialGuidesAdapterV2? = null
         /**
          * Kept so onStop can remove listeners; it is null between onStop and the next onStart.
          */
         private var realmResults: RealmResults<INFApiSocialGuide>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fragment itself is the click listener, so taps reach onItemClick below.
        mAdapter = SocialGuidesAdapterV2(
                onRecyclerItemClickListener = this
        )

        adapter = mAdapter
        // Stays hidden until the first async result arrives.
        setRecyclerShown(false)
    }

    override fun onStart() {
        super.onStart()

        // featured guides first, then by their order index
        realmResults = inf_Realm()
                .where(INFApiSocialGuide::class.java)
                .equalTo("theme_id", INFApiTheme.currentID)
                .findAllSortedAsync("featured", Sort.DESCENDING, "order", Sort.ASCENDING)

        // refresh the list whenever the results change
        realmResults?.addChangeListener { results: RealmResults<INFApiSocialGuide>? ->
            mAdapter?.data = results
            // Runs on the first load and on each later change, redrawing the whole list.
            adapter?.notifyDataSetChanged()
            setRecyclerShown(true)
        }
    }

    override fun onStop() {
        // Detaching before dropping the reference stops callbacks after the fragment stops;
        // onStart builds a new query.
        realmResults?.removeChangeListeners()
        realmResults = null
        super.onStop()
    }

    override fun onItemClick(position: Int) {
        // Null data or a missing guide makes the tap do nothing.
        val socialGuide = mAdapter?.data?.get(position)

        if (socialGuide != null) {
            INFDataEventManager.queueTapped(socialGuide.name, "Social Guide", INFEventControl.Row, inf_defaultEventProperties(mapOf("resource_id" to socialGuide.id, "resource_type" to "SocialGuide")))

            // Skipped if fragment navigation is null.
            mFragmentNavigation?.pushFragment(SocialGuideFragment.newInstance(socialGuide.id))
        }
    }

    override val screenName: String
        get() = "screenName"

    override val title: String
        get() = "title"
}
