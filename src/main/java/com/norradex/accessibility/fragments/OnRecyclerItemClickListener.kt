package com.norradex.accessibility.fragments

/** Told the position of a tapped RecyclerView row. */
interface OnRecyclerItemClickListener {
    fun onItemClick(position: Int) {}
}
