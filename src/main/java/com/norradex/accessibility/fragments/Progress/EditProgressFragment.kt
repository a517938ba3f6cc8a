/*
 * A fragment shows a caption header above a list whose rows can be reordered by dragging, with a
 * menu action to leave the screen. onCreateView builds the views in code. onViewCreated wraps an
 * EditProgressAdapter in the drag-drop manager's adapter and attaches the manager to the list.
 * onPause cancels any drag in progress, and onDestroyView releases the manager and the wrapped
 * adapter and nulls all five view-scoped fields, so the next onViewCreated starts from scratch.
 */
package com.norradex.accessibility.fragments.Progress

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.INFFragment
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.inf_setPreferredFont

import org.jetbrains.anko.dip
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class EditProgressFragment: INFFragment() {

    // region Implementation of INFFragment_Shared

    override val title by lazy { getString(R.string.text_edit_progress) }
    override val screenName = "Edit Progress"

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the Done Editing action does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = UI {
        verticalLayout {
            verticalLayout {
                textView {
                    id = R.id.header_subtitle
                    text = getString(R.string.edit_progress_header_subtitle)
                    inf_setPreferredFont(this, context, INFFont.TextStyle.Caption)
                }.lparams {
                    margin = dip(INFPadding.half)
                }
                // activity!! throws if the fragment is detached, so this relies on onCreateView
                // running only while the fragment is attached.
                background = ContextCompat.getDrawable(activity!!, R.drawable.bottom_border)
            }.lparams(matchParent)
            recyclerView { id = R.id.recycler_view }
        }
    }.view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetches the list created in onCreateView by its id.
        mRecyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        mLayoutManager = LinearLayoutManager(context)

        // drag & drop manager
        mRecyclerViewDragDropManager = RecyclerViewDragDropManager()

        //adapter
        mAdapter = EditProgressAdapter(this)

        // wrap for dragging
        mWrappedAdapter = mRecyclerViewDragDropManager?.createWrappedAdapter(mAdapter!!)

        // This animator handles item moves caused by drag-drop.
        val animator = DraggableItemAnimator()

        mRecyclerView?.layoutManager = mLayoutManager
        // The list gets the wrapped adapter, not mAdapter, so the drag-drop manager sits between
        // the list and the real adapter.
        mRecyclerView?.adapter = mWrappedAdapter
        mRecyclerView?.itemAnimator = animator

        mRecyclerView?.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))


        // The manager is attached only after the list's layout manager, adapter and animator are
        // set.
        mRecyclerViewDragDropManager?.attachRecyclerView(mRecyclerView!!)
    }

    override fun onPause() {
        // Cancels a drag still in progress so it does not carry on while the fragment is paused.
        mRecyclerViewDragDropManager?.cancelDrag()
        super.onPause()
    }

    override fun onDestroyView() {

        // Releases the manager first, while the list it was attached to is still set.
        if(mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager?.release()
            mRecyclerViewDragDropManager = null
        }

        if(mRecyclerView != null) {
            mRecyclerView?.itemAnimator = null
            mRecyclerView?.adapter = null
            mRecyclerView = null
        }

        if(mWrappedAdapter != null) {
            // releaseAll releases every adapter in the wrapper chain, which includes the inner
            // EditProgressAdapter.
            WrapperAdapterUtils.releaseAll(mWrappedAdapter!!)
            mWrappedAdapter = null
        }
        mAdapter = null
        mLayoutManager = null

        // Teardown runs before super, while the view still exists.
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws if the host activity is not an AppCompatActivity. Home and up are hidden
        // because this screen is left through the Done Editing action.
        val  actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        actionBar?.setDisplayShowHomeEnabled(false)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        // When the menu is null, the safe calls skip adding the item. SHOW_AS_ACTION_ALWAYS keeps
        // the item in the action bar instead of the overflow menu.
        menu?.add(Menu.NONE, R.id.action_done_editing, Menu.NONE, R.string.text_done_editing)?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done_editing -> {
                // Records the tap with the default event properties before the screen is
                // dismissed.
                INFDataEventManager.queueTapped("Done Editing", null, INFEventControl.NavBarButton, inf_defaultEventProperties())
                dismiss()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion
    // region Private

    private fun dismiss() {
        // If mFragmentNavigation is null, nothing happens and the screen stays open.
        mFragmentNavigation?.restoreTabFragment()
    }

    // endregion
    private var mRecyclerView : RecyclerView? = null
    /**
     * Kept as a field so that onDestroyView can drop the reference to the inner adapter.
     */
    private var mAdapter: RecyclerView.Adapter<*>? = null
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null
    private var mRecyclerViewDragDropManager: RecyclerViewDragDropManager? = null
    private var mLayoutManager : LinearLayoutManager? = null
}
