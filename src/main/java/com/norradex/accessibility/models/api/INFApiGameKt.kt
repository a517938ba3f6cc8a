package com.norradex.accessibility.models.api

/**
 * Games default to 256x256 images.
 */
internal val INFImageSize.Companion.gameDefault: INFImageSize
    get() = INFImageSize._256x256
