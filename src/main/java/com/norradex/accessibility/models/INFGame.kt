/*
 * Holds a game's id, display name and image path.
 */
package com.norradex.accessibility.models

data class INFGame(
    val id: Long,
    val name: String,
    val imagePath: String
)
