/*
 * Lists every search in a RecyclerView and passes each row its position, so the holder can cycle
 * star images from the one TypedArray that all holders share. reset clears every search inside a
 * single Realm transaction and then redraws all rows.
 */
package com.norradex.accessibility.views.adapters

import android.content.res.TypedArray
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.norradex.accessibility.models.api.INFApiSeekNFindSearch
import com.norradex.accessibility.utils.inf_Realm

import org.jetbrains.anko.AnkoContext

class SeekNFindSearchesAdapter(
        val list: List<INFApiSeekNFindSearch>,
        private val listener: OnSearchItemClickListener,
        val starResources: TypedArray?
) : RecyclerView.Adapter<SeekNFindSearchViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeekNFindSearchViewHolder {
        return SeekNFindSearchViewHolder(
                SeekNFindSearchComponent().createView(AnkoContext.create(parent.context, parent)), starResources)
    }

    override fun onBindViewHolder(holder: SeekNFindSearchViewHolder, position: Int) {
        holder.bind(list[position], listener, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The shared star array is released here, once the list no longer shows this adapter.
        starResources?.recycle()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int = list.size

    fun reset() {
        // One transaction covers the whole list, so all resets commit together before the redraw.
        inf_Realm().executeTransaction {
            for (search in list) {
                search.reset()
            }
        }
        notifyDataSetChanged()
    }
}
