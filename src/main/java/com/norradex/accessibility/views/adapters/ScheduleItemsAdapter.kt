/*
 * Feeds a RecyclerView with a fixed edit-schedule button row followed by the current theme's
 * schedule items. getItemViewType marks position 0 as the button, and every other position as a
 * schedule item offset by one. refresh() must run before the list shows any items, because it is
 * the only place scheduleItems is filled. Button clicks are forwarded to the OnButtonClickListener
 * passed to the constructor.
 */
package com.norradex.accessibility.views.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiScheduleItem
import com.norradex.accessibility.models.api.INFApiTheme
import io.realm.Sort
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.onClick

open class ScheduleItemsAdapter(open val context: Context, private val onButtonClickListener: OnButtonClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled only by refresh(); the item at index i is shown at adapter position i + 1.
     */
    protected var scheduleItems: MutableList<INFApiScheduleItem> = arrayListOf()

    enum class INFScheduleViewType {
        ScheduleItem, EditScheduleButton;

        companion object {
            /**
             * Position 0 is always the button. For example, position 3 becomes ScheduleItem and is
             * bound to scheduleItems[2].
             */
            fun forPosition(position: Int): INFScheduleViewType {
                return if (position == 0) {
                    EditScheduleButton
                } else {
                    ScheduleItem
                }
            }
        }
    }

    open class INFButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val button: Button by lazy {
            itemView.findViewById(com.norradex.accessibility.R.id.button) as Button
        }

        /**
         * Each bind sets a new click handler on the button, replacing the one set before.
         */
        fun bind(listener: OnButtonClickListener) {
            button.onClick {
                listener.onButtonClick(button)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is chosen when the holder is created. Profile level 1 gets the easy component
        // and any other level gets the advanced one, so a recycled holder keeps the layout it was
        // created with.
        return if (viewType == INFScheduleViewType.EditScheduleButton.ordinal) {
            INFButtonViewHolder(INFButtonComponent().createView(AnkoContext.create(parent.context, parent, false)))
        } else {
            //level 1 (easy)
            if (INFProfile.current(this.context).level == 1) {
                ScheduleItemViewHolder(ScheduleItemEasyComponent().createView(AnkoContext.create(parent.context, parent, false)))
            } else {
                ScheduleItemViewHolder(ScheduleItemAdvancedComponent().createView(AnkoContext.create(parent.context, parent, false)))
            }

        }

    }

    override fun getItemCount(): Int {
        // The extra one is the button row, so an empty list still yields one row.
        return scheduleItems.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return (INFScheduleViewType.forPosition(position)).ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == INFScheduleViewType.EditScheduleButton.ordinal) {
            (holder as? INFButtonViewHolder)?.bind(onButtonClickListener)
        } else if (holder is ScheduleItemViewHolder) {
            // Subtracting one skips the button row, so position 1 maps to index 0.
            val item = scheduleItems[position - 1]
            holder.bind(context, item)
        }
    }

    public fun refresh() {
        this.scheduleItems.clear()
        // Items are sorted by order ascending, then those with a null or non-positive order are
        // dropped. For example, orders [null, 0, 2, 1] become [1, 2].
        this.scheduleItems.addAll(INFApiTheme.current.scheduleItems.sort("order", Sort.ASCENDING).filter({ schedItem -> schedItem.order?.let { it > 0 } ?: false}))
    }

    interface OnButtonClickListener {
        fun onButtonClick(button: Button)
    }
}
