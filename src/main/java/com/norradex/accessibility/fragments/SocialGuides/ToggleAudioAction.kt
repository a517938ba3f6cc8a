/*
 * Loads an audio path into the fragment's shared media player and starts it. The path is first
 * opened as a bundled asset; if that does not set a source, it is passed to the player as is.
 * Playback then resets and resizes the fragment's progress bar, marks the fragment Playing and
 * updates the play button. On completion, the bar flashes and the fragment either scrolls to the
 * next slide or, on the last slide, is marked Finished.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.media.MediaPlayer
import android.os.Handler
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.norradex.accessibility.utils.letNotNull
import java.io.FileNotFoundException

class ToggleAudioAction(private val fragment: GuidePresentationFragment) : (String?) -> Unit {
    override fun invoke(audioPath: String?) {
        // A null path does nothing and leaves any current playback as it is.
        if (audioPath == null) return
        // Resetting returns the player to its idle state, which setDataSource requires.
        fragment.mediaPlayer?.reset()
        var dataSourceSet = false
        try {
            with(fragment) {
                letNotNull(activity?.assets?.openFd(audioPath.replace("file:///android_asset/", ""))) {
                    mediaPlayer?.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                    it.close()
                    dataSourceSet = true
                }
            }
        } catch (e: FileNotFoundException) {
            // Not a bundled asset; handled by the fallback below
        } finally {
            // Hand the path to the player directly when no asset could be used
            if (!dataSourceSet) {
                fragment.mediaPlayer?.setDataSource(audioPath)
            }
        }
        // This prepare call blocks until the source is ready; the duration read below depends on
        // it.
        fragment.mediaPlayer?.prepare()
        with(fragment) {
            progressBar.progress = 0
            mediaPlayer?.start()
            this.isMuted = isMuted
            if (mediaPlayer != null) {
                // getDuration is in milliseconds, so a 3000 ms clip gives a max of 300000.
                progressBar.max = mediaPlayer!!.duration * 100
            } else {
                progressBar.max = 0
            }
            updatePlayerState(GuidePresentationFragment.INFMediaPlayerState.Playing)
            updatePlayButton(false)
        }
        fragment.mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                with(fragment) {
                    // The position is captured now; the next slide is still computed from
                    // currentItemPosition when the delay fires.
                    val position = currentItemPosition
                    progressBar.progress = progressBar.max
                    val animation = AlphaAnimation(0f, 1f)
                    animation.duration = 500
                    animation.repeatMode = Animation.REVERSE
                    // With REVERSE and one repeat, the bar fades in for 500 ms and back out for
                    // 500 ms.
                    animation.repeatCount = 1
                    progressBar.startAnimation(animation)
                    Handler().postDelayed({
                        // Nothing happens if the fragment is no longer visible when the delay
                        // ends.
                        if (this.isVisible) {
                            if (position == mAdapter.getItemCount() - 1) {
                                mediaPlayerState = GuidePresentationFragment.INFMediaPlayerState.Finished
                                progressBar.progress = 0
                                progressBar.max = 0
                                updatePlayButton(true)
                            } else {
                                smoothScrollToSlide(currentItemPosition + 1)
                            }
                        }
                    }, 500)
                }
            }
        })

        fragment.mediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
                // Returning true marks the error as handled, so the player does not go on to call
                // the completion listener.
                return true
            }
        })
    }
}
