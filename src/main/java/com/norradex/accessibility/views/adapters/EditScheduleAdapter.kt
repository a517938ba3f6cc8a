/*
 * Drives an editable schedule list backed by Realm: an actions row at position 0, the scheduled
 * items in order, a header row, then the unscheduled items sorted by name. refresh() splits the
 * current theme's items into two in-memory lists by their order value. View types, ids, getItem
 * and moves all do position arithmetic against those two lists, so until refresh() runs only the
 * actions and header rows appear. Dragging starts only from a handle on item rows, and a move
 * rewrites order values in a Realm transaction and then refreshes. Adding writes a PNG and creates
 * the item asynchronously, while deleting is synchronous.
 */
package com.norradex.accessibility.views.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.EditScheduleFragment
import com.norradex.accessibility.models.api.INFApiImage
import com.norradex.accessibility.models.api.INFApiScheduleItem
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.INFStyleColor
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_cacheDir
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.inf_hitTest
import com.norradex.accessibility.utils.inf_setPreferredFont
import io.realm.Realm
import io.realm.Sort
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import org.jetbrains.anko.UI
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class EditScheduleAdapter(private val editScheduleFragment: EditScheduleFragment, private val onActionClickListener: EditScheduleAdapter.OnActionClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>()
    , DraggableItemAdapter<EditScheduleAdapter.EditScheduleViewHolder> {

    /**
     * Non-null asserted, so the fragment must be attached to a context when the adapter is
     * constructed, or construction throws.
     */
    var context = editScheduleFragment.context!!
    var realm: Realm = inf_Realm()

    /**
     * Items with an order above zero, ascending by order; index i is shown at adapter position i +
     * 1.
     */
    private val scheduleItems = mutableListOf<INFApiScheduleItem>()
    /**
     * Items with a null or zero order, ascending by name; index i is shown at adapter position
     * scheduleItems.size + 2 + i.
     */
    private val additionalScheduleItems = mutableListOf<INFApiScheduleItem>()

    /**
     * Callbacks for the two buttons of the actions row; the clicked button is passed along.
     */
    interface OnActionClickListener {
        fun onAddCustomItemClicked(button: Button)
        fun onDoneEditingClicked(button: Button)
    }

    class INFActionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val addItemButton by lazy { itemView.findViewById(R.id.button_add_item) as Button }
        private val doneButton by lazy { itemView.findViewById(R.id.button_done) as Button }

        /**
         * Listeners are set on every bind, replacing those left on a recycled holder.
         */
        fun bind(listener: EditScheduleAdapter.OnActionClickListener) {
            addItemButton.onClick { listener.onAddCustomItemClicked(addItemButton) }
            doneButton.onClick { listener.onDoneEditingClicked(doneButton) }
        }
    }

    class INFHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView by lazy { itemView.findViewById(R.id.text_view) as TextView }

        fun bind(context: Context, title: String) {
            textView.inf_setPreferredFont(context, INFFont.TextStyle.Headline)
            textView.text = title
        }
    }

    /**
     * Each constant's ordinal is the Int view type handed to RecyclerView, which is why creation
     * and binding compare against ordinals.
     */
    private enum class INFEditScheduleViewType {
        ScheduleItem
        , Actions
        , Header
        ;

        companion object {
            /**
             * Example with 3 scheduled items: 0 is Actions, 4 is Header, and 1 to 3 and 5 onward
             * are ScheduleItem. The unscheduled list's size is not needed because every row past
             * the header is an item.
             */
            fun forPosition(position: Int, itemsSize: Int) = when (position) {
                0 -> Actions
                itemsSize + 1 -> Header
                else -> ScheduleItem
            }
        }
    }

    private interface Draggable : DraggableItemConstants

    init {
        // Stable ids let RecyclerView match rows to items across the full notifyDataSetChanged
        // calls made after every edit.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long =
    when {
        // The actions and header rows carry no item, so they report NO_ID.
        INFEditScheduleViewType.forPosition(position, scheduleItems.size) != INFEditScheduleViewType.ScheduleItem -> RecyclerView.NO_ID
        else -> getItem(position)!!.id
    }

    override fun getItemViewType(position: Int): Int {
        return INFEditScheduleViewType.forPosition(position, scheduleItems.size).ordinal
    }

    /**
     * Example: orders 2, null, 1, 0 and 5 give a scheduled list ordered 1, 2, 5, and the null and
     * 0 items go to the other list by name. Items with a negative order fall into neither list.
     */
    fun refresh() {
        scheduleItems.clear()
        scheduleItems += INFApiTheme.current.scheduleItems
                .sort("order", Sort.ASCENDING)
                .filter { it.order != null && it.order!! > 0 }

        additionalScheduleItems.clear()
        additionalScheduleItems += INFApiTheme.current.scheduleItems
                .sort("name", Sort.ASCENDING)
                .filter { it.order == null || it.order == 0 }
    }

    fun addItem(name: String, bitmap: Bitmap) {
        // The uuid is both the primary key passed to createObject and the PNG file name, which
        // ties the record to its image.
        val uuid = "userCreated_${UUID.randomUUID()}"

        val file = File(context.inf_cacheDir(), "$uuid.png")
        // The file is written before the transaction starts. On IOException the trace is printed
        // and the item is still created with this path.
        try {
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e : IOException) {
            e.printStackTrace()
        }

        // The write runs off the calling thread, so theme and item are looked up in the
        // transaction's own realm and not in the adapter's field. The success callback then
        // rebuilds both lists and redraws.
        realm.executeTransactionAsync({ realm ->
            val theme = realm.where(INFApiTheme::class.java).equalTo("id", INFApiTheme.currentID).findFirst() as INFApiTheme
            val item = realm.createObject(INFApiScheduleItem::class.java, uuid)
            item.name = name

            item.userCreated = true
            item.theme_id = INFApiTheme.currentID
            item.image = INFApiImage.localImage(realm, uuid, name, file.path)
            // The new item goes at the end of the schedule.
            item.order = (theme.scheduleItems.mapNotNull { it.order }.maxOrNull() ?: 0) + 1

            // Linking the item to the theme is what lets refresh() find it. With existing orders
            // 1, 2, 0 and null the max is 2, so it joins the scheduled section with order 3.
            theme.scheduleItems.add(item)
        }, {
            refresh()
            notifyDataSetChanged()
        }, { error ->
            Log.d("ERROR", error.toString())
        })
    }

    private fun deleteItem(item: INFApiScheduleItem) {
        // Runs synchronously on the adapter's realm, so the lists are rebuilt only after the row
        // is gone. The match is by current theme and uuid, and the cast throws if no such item
        // exists.
        realm.executeTransaction({
            (realm.where(INFApiScheduleItem::class.java)
                    .equalTo("theme_id", INFApiTheme.currentID)
                    .equalTo("uuid", item.uuid)
                    .findFirst() as INFApiScheduleItem).deleteFromRealm()
        })
        refresh()
        notifyDataSetChanged()
    }

    /**
     * Maps adapter positions onto the two lists. With 3 scheduled and 2 unscheduled items: 0 gives
     * null, 1 to 3 give scheduleItems[0..2], 5 and 6 give additionalScheduleItems[0] and [1], and
     * 7 gives null.
     */
    fun getItem(position: Int): INFApiScheduleItem? {
        val size = scheduleItems.size
        val shouldReturnScheduleItem = position - 1 < size

        return when {
            position < 1 -> null
            shouldReturnScheduleItem -> scheduleItems[position - 1]
            position - 2 - size < additionalScheduleItems.size -> additionalScheduleItems[position - 2 - size]
            else -> null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows get no bind here: their text is fixed when the view is built in
        // onCreateViewHolder.
        when {
            holder.itemViewType == INFEditScheduleViewType.Actions.ordinal -> (holder as? INFActionsViewHolder)?.bind(onActionClickListener)
            holder.itemViewType == INFEditScheduleViewType.ScheduleItem.ordinal -> {
                val item = getItem(position)!!
                val vh = holder as EditScheduleAdapter.EditScheduleViewHolder

                vh.bind(item)
                // The click listener is reassigned on each bind so that a recycled holder deletes
                // the item it now shows.
                vh.deleteButton.onClick { deleteItem(item) }
            }
        }
    }

    /**
     * Views are built with Anko. The ids set here are the ones the holders look up lazily, so
     * changing one side means changing the other.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        viewType == INFEditScheduleViewType.Actions.ordinal ->
            INFActionsViewHolder(parent.context.UI {
                relativeLayout {
                    background = ContextCompat.getDrawable(context, R.drawable.background_cell)

                    linearLayout {
                        button {
                            id = R.id.button_add_item
                            text = context.getString(R.string.text_add_custom_item)
                            inf_setPreferredFont(context)
                            background = ContextCompat.getDrawable(context, R.drawable.background_button_secondary)
                            setTextColor(INFApiTheme.intForCurrentStyleColor(INFStyleColor.Primary))
                        }.lparams {
                            margin = context.dip(INFPadding.half)
                            topMargin = context.dip(INFPadding.default)
                            // Zero width with weight 0.5 on both buttons splits the row evenly
                            // between them.
                            width = context.dip(0)
                            weight = 0.5f
                        }

                        button {
                            id = R.id.button_done
                            text = context.getString(R.string.text_done_editing)
                            inf_setPreferredFont(context)
                            background = ContextCompat.getDrawable(context, R.drawable.background_button_secondary)
                            setTextColor(INFApiTheme.intForCurrentStyleColor(INFStyleColor.Primary))
                        }.lparams {
                            margin = context.dip(INFPadding.half)
                            topMargin = context.dip(INFPadding.default)
                            width = context.dip(0)
                            weight = 0.5f
                        }
                    }.lparams {
                        width = matchParent
                        height = matchParent
                        minimumHeight = context.dip(INFRowHeight.comfortable)
                    }
                }
            }.view)

        viewType == INFEditScheduleViewType.Header.ordinal -> {
            INFHeaderViewHolder(parent.context.UI {
                relativeLayout {
                    textView(context.getString(R.string.items_not_in_schedule)) {
                        id = R.id.text_view
                    }.lparams {
                        width = matchParent
                        topMargin = context.dip(INFPadding.default)
                        bottomMargin = context.dip(INFPadding.half)
                        leftMargin = context.dip(INFPadding.half)
                        rightMargin = context.dip(INFPadding.half)

                        verticalGravity = Gravity.CENTER_VERTICAL
                    }
                }
            }.view)
        }
        else -> {
            EditScheduleViewHolder(parent.context.UI {
                relativeLayout {
                    setBackgroundColor(Color.WHITE)
                    linearLayout {
                        id = R.id.layout

                        imageView {
                            id = R.id.image_view
                        }.lparams(height = context.dip(INFRowHeight.default - INFPadding.quarter), width = context.dip(INFRowHeight.default - INFPadding.quarter)) {
                            leftMargin = context.dip(INFPadding.half)
                            verticalGravity = Gravity.CENTER_VERTICAL
                        }

                        // Zero width with weight 1 lets the name fill whatever space the image,
                        // delete button and handle leave.
                        textView {
                            id = R.id.text_view
                            inf_setPreferredFont(context)
                        }.lparams(width = context.dip(0), weight = 1f, height = wrapContent) {
                            verticalGravity = Gravity.CENTER_VERTICAL

                            leftMargin = context.dip(INFPadding.half)
                            rightMargin = context.dip(INFPadding.half)
                        }

                        button("Delete") {
                            id = R.id.delete_button

                            setTextColor(Color.RED)
                            textSizeDimen = R.dimen.text_size_button
                            setBackgroundColor(Color.TRANSPARENT)
                            inf_setPreferredFont(context)
                        }

                        // This handle is the only area onCheckCanStartDrag accepts for starting a
                        // drag.
                        imageView {
                            id = R.id.drag_handle
                            imageResource = R.drawable.ic_icon_vertical_arrows
                        }.lparams(height = context.dip(INFRowHeight.default - INFPadding.quarter), width = context.dip(INFRowHeight.default - INFPadding.quarter)) {
                            leftMargin = context.dip(INFPadding.half)
                            verticalGravity = Gravity.CENTER_VERTICAL
                        }
                    }.lparams {
                        width = matchParent
                        height = matchParent
                        minimumHeight = context.dip(INFRowHeight.default)
                        verticalPadding = context.dip(INFPadding.half)
                    }
                }
            }.view)
        }
    }

    override fun getItemCount(): Int {
        // Two extra rows, the actions row and the header, so an empty theme still shows both.
        return scheduleItems.size + additionalScheduleItems.size + 2
    }

    /**
     * containerLayout and dragHandleView are exposed for the drag hit test, and deleteButton is
     * exposed so the adapter can attach the delete action.
     */
    class EditScheduleViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView) {
        val containerLayout by lazy { itemView.findViewById(R.id.layout) as LinearLayout }
        private val textView by lazy { containerLayout.findViewById(R.id.text_view) as TextView }
        private val imageView by lazy { containerLayout.findViewById(R.id.image_view) as ImageView }
        val dragHandleView by lazy { containerLayout.findViewById(R.id.drag_handle) as View }
        val deleteButton by lazy { containerLayout.findViewById(R.id.delete_button) as Button }

        fun bind(item: INFApiScheduleItem) {
            // The translated name is preferred, falling back to the stored name when it is null.
            // Only user-created items show the delete button, and INVISIBLE keeps its space so
            // that all rows line up.
            textView.text = item.t(INFTranslationKey.Name) ?: item.name
            deleteButton.visibility = if (item.userCreated) View.VISIBLE else View.INVISIBLE
            imageView.inf_fetch(item.image, INFImageSize.scheduleItemThumbnail)
        }
    }

    override fun onGetItemDraggableRange(holder: EditScheduleViewHolder, position: Int): ItemDraggableRange {
        // Excludes position 0, so nothing can be dropped above the actions row. The header
        // position lies inside the range, which lets items cross between the two sections.
        return ItemDraggableRange(1, itemCount - 1)
    }

    override fun onCheckCanStartDrag(holder: EditScheduleViewHolder?, position: Int, x: Int, y: Int): Boolean {
        // x, y --- relative from the itemView's top-left
        if (holder == null || holder.itemViewType != INFEditScheduleViewType.ScheduleItem.ordinal) { return false }
        val containerView = holder.containerLayout
        // The container's offset inside itemView, including translation, rounded by adding 0.5
        // before truncating. Example: left 10 with translation 3.6 gives 10 + 4 = 14.
        val containerLeft = containerView.left + (ViewCompat.getTranslationX(containerView) + 0.5f).toInt()
        val containerTop = containerView.top + (ViewCompat.getTranslationY(containerView) + 0.5f).toInt()

        val relativeX = x - containerLeft
        val relativeY = y - containerTop
        // The touch point is rebased to the container's coordinates before it is tested against
        // the handle.
        return inf_hitTest(holder.dragHandleView, relativeX, relativeY)
    }

    override fun onItemDragStarted(position: Int) {
        // Full redraws at the start and end of a drag; onMoveItem itself only updates Realm and
        // the in-memory lists.
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) { return }

        // Positions are adapter positions, one ahead of list indexes because of the actions row.
        // Example with 3 scheduled items: positions 1 to 3 are in the list and 5 onward are not.
        val isFromPositionInList = fromPosition - 1 < scheduleItems.size
        // An item from outside the schedule that takes the header's place lands just after the
        // last scheduled item.
        val isToPositionInList = toPosition - 1 < scheduleItems.size + if (isFromPositionInList) 0 else 1

        // Moves that stay inside the unscheduled section are ignored, since that section is always
        // sorted by name.
        when {
            (!isFromPositionInList && !isToPositionInList) -> return
            isToPositionInList -> {
                val item = getItem(fromPosition)!!

                var counter = 1

                realm.executeTransaction { localRealm ->
                    item.checked = false
                    // The adapter position doubles as the new order because scheduled items occupy
                    // positions 1 to size.
                    item.order = toPosition

                    val items = localRealm.where(INFApiScheduleItem::class.java)
                            .equalTo("theme_id", INFApiTheme.currentID)
                            .greaterThan("order", 0)
                            .findAllSorted("order")

                    // Renumbers every other scheduled item from 1, skipping the slot the moved
                    // item took. Example: A=1, B=2, C=3 and C dropped at position 1 gives C=1,
                    // A=2, B=3. The moved item is skipped by uuid (user-created items all have id 0)
                    // because its new order is already set inside the same transaction.
                    for (it in items) {
                        if (item.uuid == it.uuid) { continue }
                        if (counter == toPosition) { counter += 1 }
                        it.order = counter
                        counter += 1
                    }
                }

                // Only the lists are rebuilt here; the visible rows are redrawn by
                // onItemDragFinished.
                refresh()
            }
            else -> {
                val item = getItem(fromPosition)!!

                // Dropping a scheduled item into the unscheduled section sets its order to 0,
                // which moves it to the other list on refresh. The rest keep their numbers: A=1,
                // B=2 and C=3 with B moved out leave A=1 and C=3.
                realm.executeTransaction {
                    item.checked = false
                    item.order = 0
                }

                refresh()
            }
        }
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        // Any drop inside the draggable range is accepted.
        return true
    }
}
