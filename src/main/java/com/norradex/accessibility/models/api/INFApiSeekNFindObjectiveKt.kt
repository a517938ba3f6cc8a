package com.norradex.accessibility.models.api

/**
 * Declared on the companion, so it reads as INFImageSize.SeekNFindSearchObjectiveDefault.
 */
val INFImageSize.Companion.SeekNFindSearchObjectiveDefault: INFImageSize get() = INFImageSize._128x128
