package com.norradex.accessibility.views.adapters

import com.norradex.accessibility.models.api.INFApiSeekNFindObjective

/** Told when an objective of a Seek 'N Find search is checked, or its hint is asked for. */
interface OnSearchObjectiveItemClickListener {
    fun onSearchObjectiveItemClick(objective: INFApiSeekNFindObjective)
    fun onSearchObjectiveHintClick(objective: INFApiSeekNFindObjective)
}
