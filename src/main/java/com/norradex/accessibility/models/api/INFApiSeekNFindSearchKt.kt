@file:JvmName("INFApiSeekNFindSearchKt")

package com.norradex.accessibility.models.api

/**
 * Default sizes: 512x512 square, 640x960 for the portrait image.
 */
val INFImageSize.Companion.seekNFindSearchDefault get () = INFImageSize._512x512
val INFImageSize.Companion.portraitSeekNFindSearchDefault get () = INFImageSize._640x960
