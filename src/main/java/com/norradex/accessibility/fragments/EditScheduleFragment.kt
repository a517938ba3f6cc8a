/*
 * Shows the schedule as a list the user can reorder by dragging, and adds custom items to it. The
 * list view is built in code, then wrapped by a drag-and-drop manager whose adapter, animator and
 * manager are torn down again in onDestroyView. Adding an item takes two dialogs in a row: a name
 * dialog passes the text to pickPhoto, which stores it in customItemName and offers camera or
 * library. updatePhoto later pairs that stored name with the bitmap. The name is written to the
 * saved state so it outlasts the fragment being rebuilt between those steps.
 */
package com.norradex.accessibility.fragments

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.norradex.accessibility.R
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFEventView
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.views.adapters.EditScheduleAdapter
import org.jetbrains.anko.alert
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.singleLine
import siclo.com.ezphotopicker.api.models.PhotoSource
import kotlin.collections.mapOf

/**
 * Acts as the adapter's listener, so the list's add and done buttons call back into this fragment.
 */
class EditScheduleFragment : INFFragment(), EditScheduleAdapter.OnActionClickListener {
    /**
     * Lazy, because getString needs an attached context, which is only there once the title is
     * first read.
     */
    override val title: String by lazy {getString(R.string.text_editing_schedule)}
    override val screenName: String get() = "Edit Schedule"

    private var mRecyclerViewDragDropManager: RecyclerViewDragDropManager? = null
    private var mAdapter: EditScheduleAdapter? = null
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null
    private var mRecyclerView: RecyclerView? = null
    private var mLayoutManager: LinearLayoutManager? = null

    /**
     * Null until pickPhoto runs. updatePhoto reads it with !!, so it must only be called after a
     * name was chosen.
     */
    private var customItemName: String? = null

    /**
     * Builds a header with a caption and a bottom border, above the recycler view that
     * onViewCreated looks up by id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UI{
            verticalLayout {
                verticalLayout{
                    textView {
                        id = R.id.header_subtitle
                        text = getString(R.string.edit_schedule_header_subtitle)
                        inf_setPreferredFont(context, INFFont.TextStyle.Caption)
                    }.lparams {
                        leftMargin = context.dip(INFPadding.half)
                        rightMargin = context.dip(INFPadding.half)
                        bottomMargin = context.dip(INFPadding.half)
                        topMargin = context.dip(INFPadding.half)
                    }
                    background = ContextCompat.getDrawable(activity!!, R.drawable.bottom_border)
                }.lparams(width = matchParent)

                recyclerView {
                    // This id is what onViewCreated passes to findViewById, so the two must match.
                    id = R.id.recycler_view
                }
            }
        }.view
    }

    override fun onStart() {
        super.onStart()
        // Reloads the items each time the screen starts. Before onViewCreated or after
        // onDestroyView the adapter is null, and the safe call does nothing.
        mAdapter?.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A photo picked while the screen was made again still finds its item's name.
        savedInstanceState?.getString("customItemName")?.let { customItemName = it }

        view.let {

            mRecyclerView = it.findViewById(R.id.recycler_view) as RecyclerView
            mLayoutManager = LinearLayoutManager(context)

            //Drag & Drop Manager
            mRecyclerViewDragDropManager = RecyclerViewDragDropManager()

            //adapter
            val myItemAdapter = EditScheduleAdapter(this, this)
            mAdapter = myItemAdapter
            // The recycler view gets this wrapper, not the raw adapter, so the manager can handle
            // drag events around the item adapter.
            mWrappedAdapter = mRecyclerViewDragDropManager?.createWrappedAdapter(myItemAdapter)

            val animator = DraggableItemAnimator()

            mRecyclerView?.let {rv ->
                rv.layoutManager = mLayoutManager
                rv.adapter = mWrappedAdapter
                rv.itemAnimator = animator
                rv.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

                // Attached only after layout manager, adapter and animator are set on the view.
                mRecyclerViewDragDropManager?.attachRecyclerView(rv)
            }
        }
    }

    override fun onPause() {
        // Cancels any drag still in progress before the fragment leaves the foreground.
        mRecyclerViewDragDropManager?.cancelDrag()
        super.onPause()
    }

    /**
     * Releases the drag manager first, then detaches animator and adapter from the view, then
     * releases the wrapper chain. All fields are then set to null so nothing holds the destroyed
     * views.
     */
    override fun onDestroyView() {
        mRecyclerViewDragDropManager?.let {
            it.release()
            mRecyclerViewDragDropManager = null
        }

        mRecyclerView?.let {rv ->
            rv.itemAnimator = null
            rv.adapter = null
            mRecyclerView = null
        }

        mWrappedAdapter?.let {
            WrapperAdapterUtils.releaseAll(it)
            mWrappedAdapter = null
        }

        mAdapter = null
        mLayoutManager = null

        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws if the host is not an AppCompatActivity. Home and up are both hidden
        // while this fragment is attached.
        val myactivity =  activity as AppCompatActivity
        myactivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        myactivity.supportActionBar?.setDisplayShowHomeEnabled(false)
    }

    override fun onAddCustomItemClicked(button: Button) {
        INFDataEventManager.queueTapped("Add Custom Item",
                null, INFEventControl.NavBarButton,
                inf_defaultEventProperties())
        addCustomItem()
    }

    override fun onDoneEditingClicked(button: Button) {
        INFDataEventManager.queueTapped("Done Editing",
                null, INFEventControl.NavBarButton,
                inf_defaultEventProperties())
        dismiss()
    }

    /**
     * Second step of adding an item. The name is stored before the dialog opens, because the photo
     * comes back later, through updatePhoto.
     */
    internal fun pickPhoto(itemName: String) {
        this.customItemName = itemName

        activity!!.alert("Update Photo", null) {
            positiveButton("Take a Photo") {
                INFDataEventManager.queueViewed("Image Picker", INFEventView.Screen,
                        inf_defaultEventProperties(mapOf("source" to "camera")))
                changePhoto(PhotoSource.CAMERA)}
            neutralButton("Choose from Library") {
                INFDataEventManager.queueViewed("Image Picker", INFEventView.Screen,
                        inf_defaultEventProperties(mapOf("source" to "galery")))
                changePhoto(PhotoSource.GALLERY)}
            cancelButton()

        }.show()
    }

    /**
     * Adds the item under the name stored by pickPhoto, then logs that same name.
     */
    public fun updatePhoto(bitmap: Bitmap) {
        this.mAdapter?.addItem(customItemName!!, bitmap)

        //log
        INFDataEventManager.queue(
                "Created Custom Schedule Item",
                inf_defaultEventProperties(mapOf("schedule_item_name" to customItemName!!)))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onViewCreated. A null name is written as null and restores
        // nothing.
        outState.putString("customItemName", customItemName)
    }

    private fun dismiss() {
        // If mFragmentNavigation is null, the safe call does nothing and the screen stays open.
        this.mFragmentNavigation?.restoreTabFragment()
    }

    private fun addCustomItem() {
        // Shows the naming dialog. The name is not checked, so an empty string also goes on to
        // pickPhoto.
        activity!!.runOnUiThread(Runnable {
            activity!!.alert("e.g. 'Take a family picture'", "Name your custom item") {
                // Set inside customView while the dialog is built. This happens before the dialog
                // is shown, so okButton reads a value that is set.
                var textField: EditText? = null
                customView {
                    relativeLayout {
                        textField = editText {
                            singleLine = true
                        }.lparams(width = matchParent) {
                            leftMargin = context.dip(INFPadding.default)
                            rightMargin = context.dip(INFPadding.default)
                        }
                    }
                }
                okButton {
                    pickPhoto(textField!!.text.toString())
                }
                cancelButton()
            }.show()
        })
    }
}
