package com.norradex.accessibility.models.api

/**
 * Declared on the companion, so it reads as INFImageSize.seekNFindSearchObjectiveDefault.
 */
val INFImageSize.Companion.seekNFindSearchObjectiveDefault: INFImageSize get() = INFImageSize._128x128
