/*
 * Plays one video full screen with EasyVideoPlayer, taking a file path, a title and a one-off flag
 * from the launching intent, or from the saved bundle when the activity is recreated. The activity
 * registers itself as the player's callback, so the player's events decide when the screen closes.
 * An error or the submit action always ends it with RESULT_OK. Playback completion ends it only in
 * one-off mode, where the controls and the right action are also hidden.
 */
package com.norradex.accessibility

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Window
import android.view.WindowManager

import com.afollestad.easyvideoplayer.EasyVideoCallback
import com.afollestad.easyvideoplayer.EasyVideoPlayer

class VideoPlayerActivity : AppCompatActivity(), EasyVideoCallback {
    var player: EasyVideoPlayer? = null
    /**
     * When true, the player shows no controls and no right action, and completion closes the
     * activity.
     */
    var oneOff: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_video_player)

        var title: String? = null
        var path: String? = null
        // A first launch reads the intent extras. A recreation reads the keys that
        // onSaveInstanceState wrote, under the same names.
        if (savedInstanceState == null) {
            val extras = intent.extras
            if (extras != null) {
                path = extras.getString("FILE_PATH")
                title = extras.getString("TITLE")
                oneOff = extras.getBoolean("ONE_OFF", false)
            }

        } else {
            path = savedInstanceState.getSerializable("FILE_PATH") as String?
            title = savedInstanceState.getSerializable("TITLE") as String?
            oneOff = savedInstanceState.getBoolean("ONE_OFF", false)
        }

        // Without a path, player stays null and no source is set, but the screen still opens and
        // the title is still applied.
        if (path != null) {
            player = findViewById(R.id.player) as EasyVideoPlayer
            player?.setCallback(this)
            player?.setSource(Uri.parse(path))

            if (oneOff) {
                player?.disableControls()
                player?.setRightAction(EasyVideoPlayer.RIGHT_ACTION_NONE)
            }
        }

        setTitle(title)
    }

    // Kept for onCreate when the activity is recreated, e.g. when the device is turned.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Path and title are read again from the intent extras rather than from the values used in
        // onCreate. The one-off flag comes from the field.
        outState.putSerializable("FILE_PATH", intent.getStringExtra("FILE_PATH"))
        outState.putSerializable("TITLE", intent.getStringExtra("TITLE"))
        outState.putBoolean("ONE_OFF", oneOff)
    }

    override fun onStarted(player: EasyVideoPlayer) {

    }

    override fun onPaused(player: EasyVideoPlayer) {

    }

    override fun onPreparing(player: EasyVideoPlayer) {

    }

    override fun onPrepared(player: EasyVideoPlayer) {

    }

    override fun onBuffering(percent: Int) {

    }

    override fun onError(player: EasyVideoPlayer, e: Exception) {
        // A playback error reports RESULT_OK, the same result code as completion and submit.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCompletion(player: EasyVideoPlayer) {
        // Outside one-off mode the screen stays open after playback ends, so the user can replay
        // the video or submit.
        if (oneOff) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onRetry(player: EasyVideoPlayer, source: Uri) {

    }

    override fun onSubmit(player: EasyVideoPlayer, source: Uri) {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
