/*
 * Backs a drag-to-reorder list of the current theme's progress skills, which it reads from Realm.
 * The rows are the skills with a positive order, sorted by order, then one header row, then the
 * remaining skills, sorted by name. getItem, getItemViewType, getItemId and getItemCount all map
 * positions around progressSkills.size. A drag may only start on a row's handle and ends in
 * onMoveItem. onMoveItem writes new order values in Realm transactions and then re-queries both
 * lists. The drag start and finish callbacks then rebind every row so the views match those lists.
 */
package com.norradex.accessibility.fragments.Progress

import android.content.Context
import android.graphics.Color
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiProgressSkill
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.progressSkillDefault
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.inf_hitTest
import com.norradex.accessibility.utils.inf_setPreferredFont

import io.realm.Realm

import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalPadding

class EditProgressAdapter(private val editProgressFragment: EditProgressFragment) : RecyclerView.Adapter<EditProgressAdapter.EditProgressViewHolder>(), DraggableItemAdapter<EditProgressAdapter.EditProgressViewHolder> {

    var context: Context
    var realm: Realm
    /**
     * Skills shown above the header row, ordered by their 1-based order value. Position i maps to
     * index i.
     */
    private var progressSkills: List<INFApiProgressSkill>
    /**
     * Skills shown below the header row. Position p maps to index p - progressSkills.size - 1.
     */
    private var additionalProgressItems: List<INFApiProgressSkill>
    private val GROUP_ITEM_VIEW_TYPE_SECTION_ITEM = 1
    private var GROUP_ITEM_VIEW_TYPE_SECTION_HEADER = 0

    init {
        // Needs the fragment to be attached when the adapter is built, or the !! throws.
        this.context = editProgressFragment.context!!
        this.realm = inf_Realm()
        this.progressSkills = realm.where(INFApiProgressSkill::class.java).equalTo("theme_id", INFApiTheme.currentID).greaterThan("order", 0).findAllSorted("order").toList()
        // Uses the same theme as the query above. Skills whose order is zero, negative or null
        // land here, so setting order to 0 moves a skill into this list.
        this.additionalProgressItems = realm.where(INFApiProgressSkill::class.java).equalTo("theme_id", INFApiTheme.currentID).lessThanOrEqualTo("order", 0).or().isNull("order").findAllSorted("name").toList()

        // Stable ids let the RecyclerView keep each skill's view identity across the full rebinds
        // that drags trigger.
        setHasStableIds(true)
    }

    ///////////////////////////////////////////////////
    //region AdapterDatasource
    ///////////////////////////////////////////////////
    override fun getItemId(position: Int): Long {
        // The header row is not a skill, so it gets a fixed id of -1.
        if (isDivider(position)) {
            return -1
        }

        return getItem(position)!!.id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        if (isDivider(position)) {
            return GROUP_ITEM_VIEW_TYPE_SECTION_HEADER
        }
        return GROUP_ITEM_VIEW_TYPE_SECTION_ITEM
    }

    private fun isDivider(position: Int): Boolean {
        // There is exactly one divider, right after the last ordered skill. With 3 ordered skills
        // it sits at position 3, and with none it sits at position 0.
        return position == progressSkills.size
    }

    private fun reloadProgressItems() {
        this.progressSkills = realm.where(INFApiProgressSkill::class.java).equalTo("theme_id", INFApiTheme.currentID).greaterThan("order", 0).findAllSorted("order").toList()
        this.additionalProgressItems = realm.where(INFApiProgressSkill::class.java).equalTo("theme_id", INFApiTheme.currentID).lessThanOrEqualTo("order", 0).or().isNull("order").findAllSorted("name").toList()
    }

    fun getItem(position: Int): INFApiProgressSkill? {
        return when {
            isDivider(position) -> null
            // With 3 ordered skills, position 4 gives 4 - 3 - 1 = 0, the first additional item.
            position > progressSkills.size -> additionalProgressItems.get(position - progressSkills.size - 1)
            else -> progressSkills[position]
        }
    }
    ///////////////////////////////////////////////////

    ///////////////////////////////////////////////////
    //region onCreate/onBind
    ///////////////////////////////////////////////////
    override fun onBindViewHolder(holder: EditProgressViewHolder, position: Int) {
        // Header rows are built without the layout, text or image views, so they have nothing to
        // bind.
        if (!isDivider(position)) {
            val progressItem = getItem(position)!!

            holder.mPosition = position
            holder.mTitleTextView?.text = progressItem.name

            holder.mImageView?.let { it.inf_fetch(progressItem.image, INFImageSize.progressSkillDefault) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditProgressViewHolder {
        return with(parent.context) {
            if (viewType == GROUP_ITEM_VIEW_TYPE_SECTION_HEADER) {
                // Header row, whose only child is a text view with the fixed label for skills that
                // are not in progress.
                val ui = UI {
                    relativeLayout {
                        textView {
                            inf_setPreferredFont(context, INFFont.TextStyle.Headline)

                            text = getString(R.string.skills_not_in_progress)
                        }.lparams(matchParent) {
                            topMargin = dip(INFPadding.default)
                            bottomMargin = dip(INFPadding.half)
                            leftMargin = dip(INFPadding.half)
                            rightMargin = dip(INFPadding.half)
                            verticalGravity = Gravity.CENTER_VERTICAL
                        }
                    }
                }
                EditProgressViewHolder(ui.view)
            } else {
                val ui = UI {
                    relativeLayout {
                        backgroundColor = Color.WHITE

                        linearLayout {
                            // This id, and the ids below, are the ones EditProgressViewHolder
                            // looks up, so the holder's views stay null for header rows.
                            id = R.id.layout

                            imageView { id = R.id.image_view }.lparams(dip(INFRowHeight.default - INFPadding.quarter), dip(INFRowHeight.default - INFPadding.quarter)) {
                                leftMargin = dip(INFPadding.half)

                                verticalGravity = Gravity.CENTER_VERTICAL
                            }

                            textView {
                                id = R.id.text_view

                                inf_setPreferredFont(context)
                            }.lparams(width = dip(0), weight = 1.0f) {
                                verticalGravity = Gravity.CENTER_VERTICAL

                                leftMargin = dip(INFPadding.half)
                                rightMargin = dip(INFPadding.half)
                            }

                            imageView {
                                id = R.id.drag_handle

                                imageResource = R.drawable.ic_icon_vertical_arrows
                            }.lparams(dip(INFRowHeight.default - INFPadding.quarter), dip(INFRowHeight.default - INFPadding.quarter)) {
                                leftMargin = dip(INFPadding.half)

                                verticalGravity = Gravity.CENTER_VERTICAL
                            }
                        }.lparams(matchParent, matchParent) {
                            minimumHeight = dip(INFRowHeight.default)

                            verticalPadding = dip(INFPadding.half)
                        }
                    }
                }

                EditProgressViewHolder(ui.view)
            }
        }
    }

    override fun getItemCount(): Int {
        // The 1 is the header row. For example, 3 ordered and 2 additional skills give 6 rows.
        return progressSkills.size + 1 + additionalProgressItems.size
    }
    ///////////////////////////////////////////////////

    ///////////////////////////////////////////////////
    //region DraggableItemAdapter
    ///////////////////////////////////////////////////
    override fun onCheckCanStartDrag(holder: EditProgressViewHolder?, position: Int, x: Int, y: Int): Boolean {
        // Must come before the !! below, because header holders have null container and handle
        // views.
        if (holder?.itemViewType == GROUP_ITEM_VIEW_TYPE_SECTION_HEADER) {
            return false
        }

        val mContainer = holder!!.mContainer!!
        val mDragHandle = holder.mDragHandle!!

        // Converts the touch point into the container's coordinates. The container's translation
        // is rounded by adding 0.5 before truncating, so only a touch that lands on the handle
        // starts a drag.
        val containerDraggingPositionX = x - (mContainer.left + (ViewCompat.getTranslationX(mContainer) + 0.5f).toInt())
        val containerDraggingPositionY = y - (mContainer.top + (ViewCompat.getTranslationY(mContainer) + 0.5f).toInt())

        return mDragHandle.inf_hitTest(containerDraggingPositionX, containerDraggingPositionY)
    }

    override fun onGetItemDraggableRange(holder: EditProgressViewHolder?, position: Int): ItemDraggableRange? {
        // Returns no range, so no limit is placed on where a row may be dragged.
        return null
    }

    override fun onItemDragStarted(position: Int) {
        // Rebinds all rows, because onMoveItem replaces both lists and the old positions may no
        // longer match.
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) {
            return
        }
        // Both positions are compared with the list size from before the move, since the lists are
        // only re-queried at the end.
        val fromAdditionalItems = fromPosition > progressSkills.size
        val toAdditionalItems = toPosition > progressSkills.size

        // The additional list is sorted by name, so a move within it stores nothing.
        if (fromAdditionalItems && toAdditionalItems) {
            return
        }

        // A drop onto the divider slot itself is not greater than the size, so it goes to the else
        // branch with order size + 1.
        if (toAdditionalItems) {
            val item = getItem(fromPosition)!!
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    // An order of 0 makes the next query place the skill among the additional
                    // items.
                    item.order = 0
                }
            })
            item.resetTrials()
            reloadProgressItems()
        } else {
            val item = getItem(fromPosition)!!
            val oldOrder = item.order
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    // Orders are 1-based, so position 0 becomes order 1.
                    item.order = toPosition + 1
                }
            })
            item.resetTrials()

            // Moving up, the skills from the new slot on move down one; moving down, the skills
            // the dragged one passed move up one.
            val movingDown = oldOrder != null && item.order != null && oldOrder < item.order!!
            // Reads the pre-move list while item already holds its new order. For orders 1 to 4,
            // dragging order 2 to position 3 gives order 4, so moving down selects orders 3 and 4
            // to shift by -1. Dragging order 4 to position 0 gives order 1, so it selects orders
            // 1, 2 and 3 to shift by +1.
            val skillsToMove = progressSkills.filter { skill ->
                (skill.order != null && item.order != null && skill != item &&
                        if (movingDown) skill.order!! in (oldOrder!! + 1)..item.order!! else skill.order!! >= item.order!!)
            }
            // Move the skills, real DB operations
            for (skillToMove: INFApiProgressSkill in skillsToMove) {
                if (skillToMove.order != null) {
                    // Each shifted skill is written in its own transaction.
                    realm.executeTransaction(object : Realm.Transaction { override fun execute(realm: Realm) { skillToMove.order = skillToMove.order!! + if (movingDown) -1 else 1 } })
                }
            }
            // Re-queries so positions reflect the new order values before the rows are rebound in
            // onItemDragFinished.
            reloadProgressItems()
        }
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        // Any drop target is accepted, including the header row and the additional section,
        // because onMoveItem handles each case.
        return true
    }
    ///////////////////////////////////////////////////

    private interface Draggable : DraggableItemConstants

    ///////////////////////////////////////////////////
    //region Class: EditProgressViewHolder
    ///////////////////////////////////////////////////
    class EditProgressViewHolder(v: View) : AbstractDraggableItemViewHolder(v) {
        var mPosition: Int? = null
        /**
         * Looked up once per holder. For header views there is no R.id.layout, so this and the
         * three views below stay null.
         */
        var mContainer: LinearLayout? = v.findViewById<View>(R.id.layout) as? LinearLayout
        var mTitleTextView: TextView? = mContainer?.findViewById<View>(R.id.text_view) as? TextView
        var mImageView: ImageView? = mContainer?.findViewById<View>(R.id.image_view) as? ImageView
        var mDragHandle: View? = mContainer?.findViewById<View>(R.id.drag_handle)
    }
}
