// Stands in for EasyVideoPlayer: a view that plays a Uri with MediaPlayer, with a small play/pause and submit bar.
package com.afollestad.easyvideoplayer

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Shows the video on a [TextureView]. Playback starts as soon as the source is prepared. The bar at
 * the bottom toggles play/pause and, with the submit right action (the default), offers a submit
 * button that reports [EasyVideoCallback.onSubmit].
 */
class EasyVideoPlayer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), TextureView.SurfaceTextureListener {

    companion object {
        const val RIGHT_ACTION_NONE = 3
        const val RIGHT_ACTION_SUBMIT = 4
    }

    private var callback: EasyVideoCallback? = null
    private var source: Uri? = null
    private var mediaPlayer: MediaPlayer? = null
    private var prepared = false
    private var surface: Surface? = null

    private val playPauseButton = Button(context)
    private val submitButton = Button(context)
    private val controls = LinearLayout(context)

    init {
        addView(TextureView(context).also { it.surfaceTextureListener = this },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))

        playPauseButton.text = "Pause"
        playPauseButton.setOnClickListener { togglePlayPause() }
        submitButton.text = "Submit"
        submitButton.setOnClickListener { source?.let { callback?.onSubmit(this, it) } }
        // Only the play/pause and submit buttons are built here. The library's left actions, such
        // as retry, which reports onRetry, are absent, so onRetry is never called.
        controls.addView(playPauseButton)
        controls.addView(View(context), LinearLayout.LayoutParams(0, 0, 1f))
        controls.addView(submitButton)
        addView(controls, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun setCallback(callback: EasyVideoCallback) {
        this.callback = callback
    }

    /** Prepares [source] in a new MediaPlayer and starts it once prepared; failures go to onError. */
    fun setSource(source: Uri) {
        release()
        this.source = source
        callback?.onPreparing(this)
        val player = MediaPlayer()
        mediaPlayer = player
        player.setOnPreparedListener {
            prepared = true
            callback?.onPrepared(this)
            // Playback starts as soon as the source is prepared. The library starts on prepare
            // only when auto-play is turned on.
            it.start()
            playPauseButton.text = "Pause"
            callback?.onStarted(this)
        }
        player.setOnBufferingUpdateListener { _, percent -> callback?.onBuffering(percent) }
        player.setOnCompletionListener {
            playPauseButton.text = "Play"
            callback?.onCompletion(this)
        }
        player.setOnErrorListener { _, what, extra ->
            callback?.onError(this, Exception("MediaPlayer error $what ($extra)"))
            true
        }
        try {
            player.setDataSource(context, source)
            surface?.let { player.setSurface(it) }
            player.prepareAsync()
        } catch (e: Exception) {
            callback?.onError(this, e)
        }
    }

    /** Hides the control bar. */
    fun disableControls() {
        controls.visibility = View.GONE
    }

    /** [RIGHT_ACTION_SUBMIT] shows the submit button; any other action hides it. */
    fun setRightAction(action: Int) {
        submitButton.visibility = if (action == RIGHT_ACTION_SUBMIT) View.VISIBLE else View.GONE
    }

    private fun togglePlayPause() {
        val player = mediaPlayer ?: return
        if (!prepared) return
        if (player.isPlaying) {
            player.pause()
            playPauseButton.text = "Play"
            callback?.onPaused(this)
        } else {
            player.start()
            playPauseButton.text = "Pause"
            callback?.onStarted(this)
        }
    }

    private fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        val newSurface = Surface(texture)
        surface = newSurface
        mediaPlayer?.setSurface(newSurface)
    }

    /**
     * The picture stretches to fill the view here. The library keeps the video's aspect ratio when
     * the size changes.
     */
    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        mediaPlayer?.setSurface(null)
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
