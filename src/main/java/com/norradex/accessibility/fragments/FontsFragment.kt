/*
 * Hosts the font list: it builds FontsAdapter in onCreate and attaches it to a list view in
 * onCreateView. Tapping a row stores that family as the profile's preferred font, syncs the
 * profile, and leaves the screen.
 */
package com.norradex.accessibility.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFProfile
import org.jetbrains.anko.listView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.support.v4.UI

class FontsFragment: INFListFragment() {
    var mAdapter: FontsAdapter? = null

    override val title: String by lazy {
        getString(R.string.text_fonts)
    }

    override val screenName: String
        get() = "Fonts"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter has to exist before onCreateView runs, because the list view is given it
        // there.
        mAdapter = FontsAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UI {
            verticalLayout {
                listView {
                    // Uses the platform list id, so the list-fragment click handling can find this
                    // list.
                    id = android.R.id.list
                    adapter = mAdapter
                }
            }
        }.view
    }

    override fun onListItemClick(l: ListView?, v: View?, position: Int, id: Long) {
        super.onListItemClick(l, v, position, id)

        val item = mAdapter!!.getItem(position)
        val profile = INFProfile.current(context!!)
        // The profile is written and synced only when the choice differs; tapping the current font
        // just leaves the screen.
        if (profile.preferredFont != item) {
            profile.preferredFontString = item.rawValue
            profile.sync(context!!)
        }
        // With no navigation set, the fragment stays on screen.
        mFragmentNavigation?.popFragment()
    }
}
