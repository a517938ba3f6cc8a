/*
 * Holds a card's fixed card index, an adjustable index and a status, with flipped and found
 * checks.
 */
package com.norradex.accessibility.fragments.Games

data class MemoryCardViewModel(val cardIndex: Int, var index: Int = 0, var status: INFMemoryCardViewModelStatus = INFMemoryCardViewModelStatus.Unflipped) {

  val isFlipped: Boolean
    get() = status == INFMemoryCardViewModelStatus.Flipped

  val isFound: Boolean
    get() = status == INFMemoryCardViewModelStatus.Found
}
