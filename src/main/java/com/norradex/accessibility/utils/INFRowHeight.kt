/*
 * Four fixed row height values, shared through a companion object.
 */
package com.norradex.accessibility.utils

class INFRowHeight {
    companion object {
        val default: Float = 54f
        val comfy: Float = 64f
        val comfortable: Float = 84f
        val featured: Float = 180f
    }
}
