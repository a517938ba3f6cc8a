/*
 * Runs a web-based jigsaw puzzle in the inherited WebView, counting elapsed seconds and keeping a
 * best time per profile level in shared preferences. When the page first finishes loading, it
 * calls the page's window.start with the profile level, and one second later starts a Timer that
 * counts seconds into the action bar title. The page reports a solve through showWin on the
 * "Android" JavaScript bridge. That call stops the timer and, if this fragment is current, shows a
 * single congratulation dialog on the UI thread.
 */
package com.norradex.accessibility.fragments.Games

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import com.norradex.accessibility.fragments.HtmlFragment
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.utils.INFDataEventManager

import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.alert
import org.jetbrains.anko.defaultSharedPreferences

class INFJigsawPuzzleWebFragment: HtmlFragment() {

  /**
   * Incremented on the Timer's own thread and read by showWinAlert as the finishing time.
   */
  var seconds: Long = 0
  var timerStarted = false
  /**
   * Ensures repeated showWin calls produce only one dialog.
   */
  private var winAlertShown = false
  /**
   * A cancelled Timer rejects new tasks, so once stopTimer runs this instance cannot be restarted.
   */
  var timer = Timer()
  // Best time is stored separately for each profile level
  private var fastestTime: Long
    get() {
      val prefs = context!!.defaultSharedPreferences
      // A stored 0 means no recorded time yet. For example, level 2 uses the key
      // "puzzle_fastest_time_2".
      return prefs.getLong("puzzle_fastest_time_${ INFProfile.current(context!!).level}", 0)
    }
    set(value) { context!!.defaultSharedPreferences.edit().apply {
      putLong("puzzle_fastest_time_${INFProfile.current(context!!).level}", value)
      commit()
    } }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    val view = super.onCreateView(inflater, container, savedInstanceState)
    webView.addJavascriptInterface(object {

      @JavascriptInterface
      fun showWin() {

        stopTimer()

        // Bridge methods run off the UI thread, so the dialog is posted through runOnUiThread.
        if (mFragmentNavigation?.currentFragment == this@INFJigsawPuzzleWebFragment) {
          activity?.runOnUiThread {
            showWinAlert()
          }
        }
      }
    }, "Android")

    webView.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        // onPageFinished may fire more than once, and this flag makes the start call and the timer
        // happen only once.
        if (!timerStarted)
        {
          webView.evaluateJavascript("window.start({ profileLevel: ${INFProfile.current(context!!).level} });", null)
          // The isAdded check skips starting the timer if the fragment was removed during the
          // delay.
          Handler().postDelayed({ if (isAdded) startTimer() }, 1000)
          timerStarted = true
        }
      }
    }

    return view;
  }

  override fun inf_defaultEventProperties(additionalProperties: Map<String, Any>?): Map<String, Any> {
    return  super.inf_defaultEventProperties(additionalProperties) + mapOf(
      "high_score" to fastestTime
    )
  }

  internal fun startTimer() {

    val timerTask = object : TimerTask() {
      override fun run() {
        seconds++
        if (mFragmentNavigation?.currentFragment == this@INFJigsawPuzzleWebFragment) {
          activity?.runOnUiThread {
            inf_updateActionBarTitle(activity!!, "Time: $seconds")
          }
        }
      }
    }

    INFDataEventManager.queue("Started Game", inf_defaultEventProperties())
    // With zero delay, the first tick runs at once, so seconds reaches 1 immediately and then
    // rises by 1 each second.
    timer.scheduleAtFixedRate(timerTask, 0, 1000)
  }

  // Leaving the puzzle unsolved ends its clock with it.
  override fun onDestroy() {
    stopTimer()
    super.onDestroy()
  }

  fun stopTimer() {
    timer.cancel()
    timer.purge()
  }

  fun showWinAlert() {

    if (winAlertShown)
    {
      return
    }

    var congrats = "You finished in $seconds seconds!"
    // For example, with a best of 90 and a finish of 75, the message says 15 seconds faster and
    // the best becomes 75. An equal or slower finish leaves the best unchanged.
    if (fastestTime > 0 && fastestTime > seconds)
    {
      congrats = congrats + "\n\n " + (fastestTime - seconds)  + " seconds faster than your best time.\n\nThat's a new record!"
      fastestTime = seconds
    }
    else if (fastestTime == 0L){
      fastestTime = seconds
    }

    activity?.alert(congrats, "Great Job!") {
      cancellable(false)
      positiveButton("Awesome!") { this@INFJigsawPuzzleWebFragment.mFragmentNavigation?.popFragment() }
    }?.show()

    winAlertShown = true
  }

  companion object {
    fun newInstance(title: String, assetPath: String): INFJigsawPuzzleWebFragment {
      val args = Bundle(1)
      args.putString("asset_path", assetPath)
      args.putString("title", title)

      val fragment = INFJigsawPuzzleWebFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
