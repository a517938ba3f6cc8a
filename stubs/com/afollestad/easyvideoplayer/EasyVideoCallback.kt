// Stands in for EasyVideoPlayer's EasyVideoCallback: what the player reports to its owner.
package com.afollestad.easyvideoplayer

import android.net.Uri

interface EasyVideoCallback {
    fun onStarted(player: EasyVideoPlayer)

    fun onPaused(player: EasyVideoPlayer)

    fun onPreparing(player: EasyVideoPlayer)

    fun onPrepared(player: EasyVideoPlayer)

    fun onBuffering(percent: Int)

    fun onError(player: EasyVideoPlayer, e: Exception)

    fun onCompletion(player: EasyVideoPlayer)

    fun onRetry(player: EasyVideoPlayer, source: Uri)

    fun onSubmit(player: EasyVideoPlayer, source: Uri)
}
