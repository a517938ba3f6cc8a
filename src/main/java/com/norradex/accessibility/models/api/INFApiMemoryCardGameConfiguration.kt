/*
 * Adds the default image size for memory card game images.
 */
package com.norradex.accessibility.models.api

val INFImageSize.Companion.memoryCardGameDefault: INFImageSize
    get() {
        return INFImageSize._256x256
    }
