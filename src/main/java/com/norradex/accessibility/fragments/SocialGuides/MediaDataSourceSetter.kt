/*
 * Loads an asset descriptor's byte range into the fragment's media player, marks the shared
 * BooleanRef, then closes the descriptor.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.content.res.AssetFileDescriptor

import kotlin.jvm.internal.Ref

internal class MediaDataSourceSetter(val fragment: GuidePresentationFragment, val dataSourceSet: Ref.BooleanRef) : Function1<AssetFileDescriptor, Unit> {
    override fun invoke(descriptor: AssetFileDescriptor) {
        fragment.mediaPlayer?.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
        // Set even when mediaPlayer is null, because the safe call skips only the load.
        dataSourceSet.element = true
        descriptor.close()
    }
}
