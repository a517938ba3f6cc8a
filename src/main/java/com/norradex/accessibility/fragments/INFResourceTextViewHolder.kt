/*
 * Fills the text_view child for header rows: a String is shown as is, an INFSectionHeader by its
 * name, and any other resource leaves the text unchanged.
 */
package com.norradex.accessibility.fragments

import android.view.View
import android.widget.TextView

import com.norradex.accessibility.R

internal class INFResourceTextViewHolder(itemView: View) : INFResourceViewHolder(itemView) {

    private val textView: TextView = itemView.findViewById(R.id.text_view)

    /**
     * False, so the base bind attaches no click listener to header rows.
     */
    override var isClickable = false

    override fun bind(resource: Any, position: Int, listener: ResourceAdapterListener) {
        super.bind(resource, position, listener)

        if (resource is String) {
            textView.text = resource
        } else if (resource is INFSectionHeader) {
            textView.text = resource.name
        }

    }

}
