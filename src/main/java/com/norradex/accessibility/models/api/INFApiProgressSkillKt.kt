@file:JvmName("INFApiProgressSkillKt")

package com.norradex.accessibility.models.api

/**
 * Default image size for progress skills: a 256x256 square.
 */
val INFImageSize.Companion.progressSkillDefault: INFImageSize
    get() = INFImageSize._256x256
