/*
 * Card in a memory game; isFlipped and isMatched start false and can be changed.
 */
package com.norradex.accessibility.models

data class INFMemoryGameCard(
    val id: Long,
    val name: String,
    val imagePath: String,
    var isFlipped: Boolean = false,
    var isMatched: Boolean = false
)
