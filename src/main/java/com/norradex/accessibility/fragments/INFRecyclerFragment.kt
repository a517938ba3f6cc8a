package com.norradex.accessibility.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.norradex.accessibility.R
import com.norradex.accessibility.utils.INFPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Fragment that shows a {@link RecyclerView} together with a progress indicator
 * and an empty view.
 *
 * <p>The RecyclerFragment automatically manages the empty view and switches between
 * the progress indicator and the recycler container.</p>
 */

abstract class INFRecyclerFragment : INFFragment(), OnRecyclerItemClickListener  {

    open var shouldShowHeader = true
    open var shouldAddDividerItemDecoration = true

    companion object {
        private val TAG = "RecyclerFragment"
        /**
         * Both delays are in milliseconds, as used with postDelayed and System.currentTimeMillis.
         */
        private var MIN_DELAY = 500L
        private var MIN_SHOW_TIME = 500L
    }

    private val mHandler = Handler()
    private var mAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    private var mRecycler: RecyclerView? = null
    private var mEmptyView: View? = null
    private var mProgress: View? = null
    private var mRecyclerContainer: View? = null
    /**
     * A value of -1 means the progress indicator is not currently shown or timed.
     */
    private var mStartTime = -1L
    private var mDismissed = false
    private var mObserverRegistered = false
    private var mPostedHide = false
    private var mPostedShow = false

    override fun onItemClick(position: Int) { super.onItemClick(position) }

    val recyclerView: RecyclerView?
        get() {
            ensureRecycler()
            return mRecycler
        }

    var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?
        get() = mAdapter


    /** * Provide the adapter for the RecyclerView.  */
    set(adapter) {
        val hadAdapter = mAdapter != null
        // Unregistering must come before registering, because the single mObserverRegistered flag
        // would otherwise block registration on the new adapter.
        unregisterEmptyStateObserver(mAdapter)
        registerEmptyStateObserver(adapter)
        mAdapter = adapter
        if (mRecycler != null) {
            mRecycler!!.setAdapter(adapter)
            // Only the first adapter reveals the recycler. Replacing an adapter keeps whatever
            // visibility is current.
            if (!hadAdapter) {
                setRecyclerShown(true)
            }
        }
    }

    /**
     * <p>Subclasses can override this for custom behavior, but make sure to call
     * super.onViewCreated(View, Bundle) at the beginning.</p>
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ensureRecycler()
    }

    /**
     * Default implementation builds the layout in code. Subclasses can override
     * to create their own custom layout. It must have:
     * <p>A ProgressBar with id `R.id.progress`</p>
     * <p>A TextView for the empty view with id `R.id.status`</p>
     * <p>A RecyclerView with id `R.id.recycler_view` <b>(MUST HAVE)</b></p>
     * <p>A parent container layout that contains both the RecyclerView and empty view
     * with id `R.id.recycler_container`</p>
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return UI {
            frameLayout {
                progressBar {
                    id = R.id.progress
                    // The indicator starts hidden and only appears through the delayed hide.
                    visibility = View.GONE
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = Gravity.CENTER
                }

                relativeLayout {
                    id = R.id.recycler_container

                    textView("No Results found.") {
                        id = R.id.status
                        textSize = 16f
                        typeface = Typeface.MONOSPACE
                    }.lparams(width = wrapContent, height = wrapContent) {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }

                    verticalLayout {
                        if (shouldShowHeader) {
                            relativeLayout {
                                textView {
                                    id = R.id.header_subtitle
                                    text = getString(R.string.explore_header_subtitle)
                                    textSizeDimen = R.dimen.text_size_caption
                                }.lparams(width = wrapContent, height = wrapContent) {
                                    margin = dip(INFPadding.half)
                                }
                                // This requires the fragment to be attached to an activity while
                                // building the view.
                                background = ContextCompat.getDrawable(activity!!
                                        , R.drawable.bottom_border)
                            }.lparams(width = matchParent, height = wrapContent)
                        }

                        recyclerView {
                            id = R.id.recycler_view

                            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                            adapter = mAdapter
                            if (shouldAddDividerItemDecoration) {
                                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                            }
                        }.lparams(width = matchParent, height = matchParent)

                    }.lparams(width = matchParent, height = matchParent)
                }.lparams(width = matchParent, height = matchParent)

            }
        }.view
    }

    override fun onDestroyView() {
        // The adapter may outlive this view; unregistering keeps the observer from touching views
        // of a destroyed layout.
        unregisterEmptyStateObserver(mAdapter)
        // The runnables dereference mRecyclerContainer and mProgress with !!, so they must not run
        // after those references are nulled below.
        mHandler.removeCallbacks(mDelayedShow)
        mHandler.removeCallbacks(mDelayedHide)
        mPostedShow = false
        mPostedHide = false
        // A null mRecycler makes ensureRecycler look up the views again in the next content view.
        mRecycler = null
        mProgress = null
        mEmptyView = null
        mRecyclerContainer = null
        super.onDestroyView()
    }

    /**
     * RecyclerView.LayoutManager has the responsibility to measure and layout the child items.
     */
    fun setLayoutManager(manager: RecyclerView.LayoutManager) {
        ensureRecycler()
        mRecycler!!.setLayoutManager(manager)
    }

    private fun setEmptyShown(b: Boolean) {
        // R.id.status is optional (it is looked up without a check), so without it the empty state
        // is never toggled.
        if (mEmptyView != null) {
            // The empty view replaces the RecyclerView inside the container, not the container
            // itself. mRecycler must already be resolved by ensureRecycler.
            mRecycler!!.setVisibility(if (b) View.GONE else View.VISIBLE)
            mEmptyView!!.setVisibility(if (b) View.VISIBLE else View.GONE)
        }
    }

    private fun registerEmptyStateObserver(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?) {
        if (adapter != null && !mObserverRegistered) {
            adapter.registerAdapterDataObserver(mEmptyStateObserver)
            mObserverRegistered = true
        }
    }

    private fun unregisterEmptyStateObserver(oldAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?) {
        if (oldAdapter != null && mObserverRegistered) {
            oldAdapter.unregisterAdapterDataObserver(mEmptyStateObserver)
            mObserverRegistered = false
        }
    }

    private val mEmptyStateObserver = object : RecyclerView.AdapterDataObserver() {

        // Only count changes matter here, so item changes and moves are not handled. Nothing
        // happens once the view is destroyed.
        override fun onChanged() {
            if (mRecycler != null) {
                var isEmpty = false
                if (mAdapter != null) {
                    isEmpty = mAdapter!!.itemCount == 0
                }
                setEmptyShown(isEmpty)
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }
    }

    private val mDelayedShow = object : Runnable {
        override fun run() {
            // The start time is reset so the next show is not delayed by an old timestamp.
            mPostedShow = false
            mStartTime = -1
            setRecyclerShownImmediate(true)
        }
    }

    private val mDelayedHide = object : Runnable {
        override fun run() {
            mPostedHide = false
            if (!mDismissed) {
                mStartTime = System.currentTimeMillis()
                setRecyclerShownImmediate(false)
            }
        }
    }

    /**
     * Control whether the recyclerview is being displayed.  You can make it not
     * displayed if you are waiting for the initial data to show in it.  During
     * this time an progress indicator will be shown, and the empty TextView view (if any) will be gone.
     *
     * @param shown If true, the recyclerview view is shown; if false,
     * the progress indicator (and possibly empty view) is shown.
     */
    fun setRecyclerShown(shown: Boolean) {
        ensureRecycler()
        if (shown) {
            // This is set before the pending hide is cancelled, so a hide runnable that still runs
            // leaves the recycler visible and does not reset the start time.
            mDismissed = true
            mPostedHide = false
            mHandler.removeCallbacks(mDelayedHide)
            // The user is interested in the recyclerview, so we will cancel the
            // delayed hide in case it was just about to be executed.
            val diff = System.currentTimeMillis() - mStartTime
            // Once the progress indicator is on screen, showing the recycler waits until it has
            // been visible for MIN_SHOW_TIME. For example, shown at t=1000 and data arriving at
            // t=1200 gives diff=200, so the show runs 300 ms later. A start time of -1 means the
            // indicator never appeared, so the recycler shows at once.
            if (diff < MIN_SHOW_TIME && mStartTime != -1L) {
                // The progressbar hasn't been shown long enough yet. Wait a bit to hide it.
                if (!mPostedShow) {
                    mHandler.postDelayed(mDelayedShow, MIN_SHOW_TIME - diff)
                    mPostedShow = true
                }
            } else {
                setRecyclerShownImmediate(true)
            }
        } else {
            // The start time is cleared so that a show request arriving before the delayed hide
            // has run skips the minimum-show wait.
            mStartTime = -1L
            mDismissed = false
            mPostedShow = false
            mHandler.removeCallbacks(mDelayedShow)
            // The user hasn't requested for the recyclerview just yet, so we will delay it.
            if (!mPostedHide) {
                // The indicator only appears if loading lasts longer than MIN_DELAY, so fast loads
                // never flash it. A second hide request while one is pending does not restart the
                // delay.
                mHandler.postDelayed(mDelayedHide, MIN_DELAY)
                mPostedHide = true
            }
        }
    }

    private fun setRecyclerShownImmediate(shown: Boolean) {
        if (shown) {
            mRecyclerContainer!!.visibility = View.VISIBLE
            mProgress!!.visibility = View.GONE
        } else {
            mRecyclerContainer!!.visibility = View.GONE
            mProgress!!.visibility = View.VISIBLE
        }
    }

    // Looks up the progress indicator, the recycler container, the RecyclerView
    // and the empty view in the content view and keeps references to them.

    private fun ensureRecycler() {
        if (mRecycler != null) {
            return
        }
        // This is thrown when the method is called before onCreateView has returned or after the
        // view is destroyed.
        val root = view ?: throw IllegalStateException("Content view not yet created")


        mProgress = root.findViewById(R.id.progress)
                ?: throw RuntimeException(
                        "Your content must have a View with id 'R.id.progress' to be displayed when RecyclerView is not shown")

        mRecyclerContainer = root.findViewById(R.id.recycler_container)
                ?: throw RuntimeException(
                        "Your content must have a ViewGroup whose id attribute is " +
                                "'R.id.recycler_container'")

        val rawRecycler = root.findViewById<RecyclerView>(R.id.recycler_view)
        if (rawRecycler !is RecyclerView) {
            if (mRecycler == null) {
                throw RuntimeException(
                        "Your content must have a RecyclerView whose id attribute is " +
                                "'R.id.recycler' and child of R.id.recycler_container")
            }
            throw RuntimeException(
                    "Content has view with id attribute 'R.id.recycler'" +
                            "that is not a RecyclerView")
        }
        mRecycler = rawRecycler

        mEmptyView = root.findViewById(R.id.status)
        val adapter = mAdapter
        if (adapter != null) {
            // Clearing mAdapter makes setting it again count as the first one, so the recycler
            // gets the adapter and setRecyclerShown(true) runs.
            mAdapter = null
            this.adapter = adapter
            setEmptyShown(adapter.itemCount == 0)
        } else {
            setRecyclerShown(false) // We are starting without an adapter, so assume we won't have our data right away and start with the recycler cleared
            setEmptyShown(false) // Hide the empty view at first
        }
    }
}
