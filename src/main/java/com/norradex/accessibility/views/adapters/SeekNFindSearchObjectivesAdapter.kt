/*
 * Feeds a RecyclerView with the first numberOfObjectivesToShow objectives of one search, each row
 * built from an Anko component and bound with the shared click listener. The adapter works from
 * its own copy of that slice, so later changes to the search appear only after refresh rebuilds
 * the copy and redraws.
 */
package com.norradex.accessibility.views.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.norradex.accessibility.models.api.INFApiSeekNFindObjective
import com.norradex.accessibility.models.api.INFApiSeekNFindSearch

import org.jetbrains.anko.AnkoContext

class SeekNFindSearchObjectivesAdapter(
        val search: INFApiSeekNFindSearch,
        private val listener: OnSearchObjectiveItemClickListener
) : RecyclerView.Adapter<SeekNFindSearchObjectiveViewHolder>() {

    /**
     * subList needs numberOfObjectivesToShow within 0 to objectives.size, or it throws.
     */
    var objectives = search.objectives.subList(0, search.numberOfObjectivesToShow).toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeekNFindSearchObjectiveViewHolder {
        return SeekNFindSearchObjectiveViewHolder(SeekNFindSearchObjectiveComponent().createView(AnkoContext.create(parent.context, parent)))
    }

    override fun onBindViewHolder(holder: SeekNFindSearchObjectiveViewHolder, position: Int) {
        holder.bind(objectives[position], listener)
    }

    override fun getItemCount(): Int = objectives.size

    fun refresh() {
        objectives.clear()
        objectives.addAll(this.search.objectives.subList(0, this.search.numberOfObjectivesToShow))
        notifyDataSetChanged()
    }
}
