package com.norradex.accessibility.views.adapters

import com.norradex.accessibility.models.api.INFApiSeekNFindSearch

/** Told which Seek 'N Find search card was tapped. */
interface OnSearchItemClickListener {
    fun onItemClick(search: INFApiSeekNFindSearch)
}
