/*
 * Drives the jigsaw puzzle from the Games tab under Robolectric, faking each signal its web page
 * would send. Each test opens the puzzle through the third banner. pageFinished then calls the
 * WebView client's onPageFinished, after which the fragment must evaluate a start call carrying
 * the profile level. startClock advances the main looper one second until the title shows the
 * running time, and showWin calls the JavaScript bridge's showWin by reflection. Fastest times are
 * read back from default shared preferences under a key ending in the level.
 */
package com.norradex.accessibility

import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.norradex.accessibility.fragments.GamesFragment
import com.norradex.accessibility.fragments.Games.INFJigsawPuzzleWebFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class JigsawTest {
	/**
	 * Runs both before and after each test, so no test starts with a profile cached by an earlier
	 * one.
	 */
	@Before @After
	fun forgetProfile() = TestHost.forgetCachedProfile()

	@Test
	fun thePuzzlePageStartsAtTheProfilesLevelAndItsWinShowsGreatJob() {
		val main = openPuzzle()
		assertEquals("Puzzle", main.supportActionBar!!.title)
		val page = webView(main)
		assertEquals("file:///android_asset/puzzle/index.html", shadowOf(page).lastLoadedUrl)
		assertTrue(page.settings.javaScriptEnabled)

		pageFinished(page)
		// No level is written to preferences in this test, so the start call carries 2, and the
		// record below is kept under the key ending in 2.
		assertEquals("window.start({ profileLevel: 2 });", shadowOf(page).lastEvaluatedJavascript)
		startClock(main)
		showWin(page)

		val alert = ShadowAlertDialog.getLatestAlertDialog()
		assertEquals("Great Job!", shadowOf(alert).title)
		// The alert message must be exactly this sentence; with no record stored for level 2,
		// there is no "faster" line, and the reported seconds become the stored fastest time.
		val seconds = Regex("You finished in (\\d+) seconds!").matchEntire(shadowOf(alert).message)!!.groupValues[1].toLong()
		assertEquals(seconds, prefs().getLong("puzzle_fastest_time_2", 0))
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		TestHost.idle()
		// Confirming the alert leaves the puzzle and shows the Games list again.
		assertTrue(main.currentFragment is GamesFragment)
	}

	@Test
	fun aWinShowsOnceKeepsAFasterRecordPerLevelAndAReloadDoesNotRestartTheClock() {
		// Level 1 holds a slow record of 1000 s and level 2 a 5 s one; only the level-1 record can
		// be beaten here, and the level-2 key must come out unchanged.
		prefs().edit().putInt("profile.level", 1).putLong("puzzle_fastest_time_1", 1000).putLong("puzzle_fastest_time_2", 5).commit()
		val main = openPuzzle()
		val page = webView(main)
		pageFinished(page)
		assertEquals("window.start({ profileLevel: 1 });", shadowOf(page).lastEvaluatedJavascript)
		startClock(main)

		showWin(page)
		showWin(page)
		// The second showWin for the same finished game must not add a second dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size)
		val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
		val (seconds, faster) = Regex("You finished in (\\d+) seconds!\\s+(\\d+) seconds faster than your best time.\\s+That's a new record!").matchEntire(message)!!.destructured
		// Worked example: a finish in 3 s against the stored 1000 s must report 997 seconds
		// faster, and 3 becomes the new level-1 record.
		assertEquals(1000 - seconds.toLong(), faster.toLong())
		assertEquals(seconds.toLong(), prefs().getLong("puzzle_fastest_time_1", 0))
		assertEquals(5, prefs().getLong("puzzle_fastest_time_2", 0))

		// The page loads again: the finished game's clock is not started anew.
		pageFinished(page)
		// Gives the clock its one-second delay again after the reload; the dialog count must still
		// be one afterwards.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
		TestHost.idle()
		assertEquals(1, ShadowDialog.getShownDialogs().size)
	}

	@Test
	fun leavingThePuzzleUnsolvedStopsItsClockAlsoBeforeItStarts() {
		var main = openPuzzle()
		pageFinished(webView(main))
		// Leaves the puzzle before the clock's one-second delay is up, then lets that second pass
		// with the puzzle gone, covering a stop that comes before the start.
		main.onBackPressed()
		TestHost.idle()
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
		TestHost.idle()

		main = openPuzzle()
		val puzzle = main.currentFragment as INFJigsawPuzzleWebFragment
		pageFinished(webView(main))
		startClock(main)
		main.onBackPressed()
		TestHost.idle()
		// Keeps the fragment and its seconds value from after leaving; the sleep passes wall-clock
		// time rather than looper time, and seconds must not move during it.
		val seconds = puzzle.seconds
		Thread.sleep(1500)
		assertEquals(seconds, puzzle.seconds)
	}

	private fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

	private fun openPuzzle(): MainActivity {
		val main = TestHost.launchSynced()
		// Clears the dialogs recorded so far, so the shown-dialog counts in the tests start from
		// this game only.
		ShadowDialog.reset()
		TestHost.tapTab(main, "Games")
		TestHost.idle()
		// The puzzle is the third banner image; climbing parents until the next one up is the
		// RecyclerView reaches the row itself, which is what gets clicked.
		var banner: View = TestHost.views<ImageView>(main.findViewById(R.id.contentContainer))[2]
		while (banner.parent !is RecyclerView) banner = banner.parent as View
		banner.performClick()
		TestHost.idle()
		return main
	}

	private fun webView(main: MainActivity): WebView = TestHost.views<WebView>(main.findViewById(R.id.contentContainer)).single()

	/** What the WebView tells its client once the page has loaded. */
	private fun pageFinished(page: WebView) {
		// Passes the last loaded URL as the finished one, as the WebView would report it.
		shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
		TestHost.idle()
	}

	/** The clock starts a second after the page, and shows in the title. */
	private fun startClock(main: MainActivity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
		// Idles with the title starting with "Time: " as the condition; the assertion after it
		// checks the title holds only "Time: " and digits.
		TestHost.idle(5000) { "${main.supportActionBar!!.title}".startsWith("Time: ") }
		assertTrue("${main.supportActionBar!!.title}".matches(Regex("Time: \\d+")))
	}

	/** The page's call Android.showWin(), through the object the fragment gave the WebView. */
	private fun showWin(page: WebView) {
		val bridge = shadowOf(page).getJavascriptInterface("Android")
		// getJavascriptInterface hands the bridge back as a plain Object, so showWin is looked up
		// by name on its runtime class and invoked through reflection.
		bridge.javaClass.getMethod("showWin").apply { isAccessible = true }.invoke(bridge)
		TestHost.idle()
	}
}
