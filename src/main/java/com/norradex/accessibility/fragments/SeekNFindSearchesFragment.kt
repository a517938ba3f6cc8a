/*
 * Shows the searches of one Seek N Find game configuration as a horizontal list, looked up in
 * Realm by an id that newInstance stores in the fragment arguments. onCreate reads that id, loads
 * the configuration and builds the adapter, and onCreateView then places that adapter in a
 * RecyclerView over a centered "No Results found." text, so onCreate must run first because
 * mAdapter is lateinit. Tapping a search opens its detail fragment, and the Reset menu action asks
 * for confirmation before calling the adapter's reset.
 */
package com.norradex.accessibility.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiSeekNFindGameConfiguration
import com.norradex.accessibility.models.api.INFApiSeekNFindSearch
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.views.adapters.OnSearchItemClickListener
import com.norradex.accessibility.views.adapters.SeekNFindSearchesAdapter

import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.support.v4.alert
import org.jetbrains.anko.textView

class SeekNFindSearchesFragment : INFFragment(), OnSearchItemClickListener {
    override fun onItemClick(search: INFApiSeekNFindSearch) {
        // Only the id is handed over, so the detail fragment loads the search itself; if
        // mFragmentNavigation is null the tap does nothing.
        mFragmentNavigation?.pushFragment(SeekNFindSearchFragment.newInstance(search.id))
    }

    // MARK: - Properties
    lateinit var configuration: INFApiSeekNFindGameConfiguration
    lateinit var mAdapter: SeekNFindSearchesAdapter

    // MARK: - Companion Methods
    companion object {
        fun newInstance(gameConfigurationID: Long) : SeekNFindSearchesFragment {
            val fragment = SeekNFindSearchesFragment()
            val args = Bundle(1)
            // This key must match the one read in onCreate.
            args.putLong("game_configuration_id",gameConfigurationID)
            fragment.arguments = args
            return fragment
        }
    }

    // MARK: - Overrides
    override val screenName: String = "Seek `N Find Game"

    override val title: String by lazy { getString(R.string.text_seek_n_find_game) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments, i.e. not through newInstance.
        val gameConfigurationId = arguments!!.getLong("game_configuration_id")
        // A configuration with this id must already be stored: if none matches, findFirst returns
        // null and the cast throws.
        configuration = inf_Realm().where(INFApiSeekNFindGameConfiguration::class.java).equalTo("id",gameConfigurationId).findFirst() as INFApiSeekNFindGameConfiguration
        // Null when the fragment has no context; it is passed to the adapter as is.
        val starResourceIds = context?.resources?.obtainTypedArray(R.array.seek_n_find_star_resource_ids)
        // Searches are shown in ascending order of their "order" field.
        mAdapter = SeekNFindSearchesAdapter(configuration.searches.sort("order"),this, starResourceIds)
        // Without this, onCreateOptionsMenu is never called and the Reset action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // Group 0 and order 0; the id R.id.action_reset is what onOptionsItemSelected matches on.
        val reset = menu?.add(0,R.id.action_reset, 0, R.string.text_reset)
        reset?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_reset -> {
                reset()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return UI {
            relativeLayout {
                val errorText = textView("No Results found.") {
                    inf_setPreferredFont(context = context, style = INFFont.TextStyle.Body)
                    typeface = Typeface.MONOSPACE
                }.lparams {
                    centerInParent()
                }

                // Show the status text only while the list is empty
                val updateStatusVisibility = { recyclerView: RecyclerView ->
                    if (doesListHaveItem(recyclerView)) errorText.visibility = View.GONE else errorText.visibility = View.VISIBLE
                }

                recyclerView {
                    layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false)
                    adapter = mAdapter
                    // Runs once, right after the adapter is set, so the empty-state text reflects
                    // the item count at build time only.
                    updateStatusVisibility(this)
                }.lparams(width = matchParent,height = matchParent)
            }.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        }.view
    }

    // MARK: - Helper Methods
    fun doesListHaveItem(list: RecyclerView?): Boolean {
        return getListItemCount(list) > 0
    }
    /**
     * Yields 0 when the list or its adapter is null, so doesListHaveItem then reports false.
     */
    private fun getListItemCount(list: RecyclerView?) : Int {
        list?.let {
            it.adapter?.let {
                return it.itemCount
            }
        }
        return 0
    }
    private fun reset() {
        alert("This will remove all progress. Are you sure?",title = "Reset Game") {
            // The destructive action sits on the negative button; progress is cleared only after
            // this confirmation.
            negativeButton("Reset", {
                mAdapter.reset()
            })
            // The empty handler just lets the dialog close without changing anything.
            neutralButton("Cancel",{

            })
        }.show()
    }
}
