/*
 * Binds one objective to a row built by SeekNFindSearchObjectiveComponent, finding its four child
 * views once by id. RecyclerView reuses holders, so bind sets the image, name, checked state, hint
 * visibility and click listeners again on every call.
 */
package com.norradex.accessibility.views.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiSeekNFindObjective
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.seekNFindSearchObjectiveDefault
import com.norradex.accessibility.utils.inf_fetch
import org.jetbrains.anko.onClick

class SeekNFindSearchObjectiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageView: ImageView = itemView.findViewById(R.id.image_view) as ImageView
    val nameTextView: TextView = itemView.findViewById(R.id.search_name_text_view) as TextView
    val checkBox: CheckBox = itemView.findViewById(R.id.checkmark) as CheckBox
    val hintButton: Button = itemView.findViewById(R.id.button) as Button

    fun bind(objective: INFApiSeekNFindObjective, listener: OnSearchObjectiveItemClickListener) {
        imageView.inf_fetch(objective.image, INFImageSize.seekNFindSearchObjectiveDefault)
        nameTextView.text = objective.name
        checkBox.isChecked = objective.checked

        // The checkbox is read again after the listener runs, so a change the listener makes to
        // objective.checked shows at once without rebinding.
        itemView.onClick {
            listener.onSearchObjectiveItemClick(objective)
            checkBox.isChecked = objective.checked
        }
        if (objective.hint != null) {
            hintButton.visibility = View.VISIBLE
            // Set again on each bind, so a reused holder reports its current objective.
            hintButton.onClick {
                listener.onSearchObjectiveHintClick(objective)
            }
        } else {
            // INVISIBLE rather than GONE keeps the 48dp slot, so checkboxes line up across rows
            // with and without hints.
            hintButton.visibility = View.INVISIBLE
        }
    }
}
