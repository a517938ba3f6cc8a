@file:JvmName("INFApiPageKt")

package com.norradex.accessibility.models.api

/**
 * Default image size for pages. htmlWithImages still defaults to 256x256 unless given this.
 */
val INFImageSize.Companion.PageDefault: INFImageSize
    get() = INFImageSize._640x360
