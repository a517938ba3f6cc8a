/*
 * Base row holder whose bind sends the resource and its position to the listener on each click,
 * unless a subclass turns isClickable off.
 */
package com.norradex.accessibility.fragments

import android.support.v7.widget.RecyclerView
import android.view.View

import org.jetbrains.anko.onClick

open class INFResourceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open var isClickable = true

    open fun bind(resource: Any, position: Int, listener: ResourceAdapterListener) {
        if (isClickable) {
            itemView.onClick {
                listener.onResourceClicked(resource, position)
            }
        }
    }

}
