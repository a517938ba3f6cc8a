/*
 * Plays the memory card game from the Games tab under Robolectric, reading each card's state from
 * the grid's item views. pairs groups positions by adapter item id, and the tests treat each group
 * of two as one matching picture. flip clicks a grid item, afterTheDelay advances the main looper
 * one second so two turned cards get judged, and faces names each card from its alpha and
 * drawable. The first flip starts the clock shown in the title. Matching every pair starts a
 * congratulation video for result, and win hands its result back to reach the alert, whose fastest
 * time is kept per level in preferences.
 */
package com.norradex.accessibility

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import com.norradex.accessibility.fragments.GamesFragment
import com.norradex.accessibility.views.adapters.MemoryGameCardsAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class MemoryGameTest {
	@Before @After
	fun forgetProfile() = TestHost.forgetCachedProfile()

	@Test
	fun matchingEveryPairEndsTheGameWithTheCongratulationVideoAndGreatJob() {
		val main = openMemoryGame()
		val grid = grid(main)
		// With no level stored, the board deals 12 cards in 3 columns, all face down; the record
		// below goes to the level-2 key.
		assertEquals(12, grid.adapter.count)
		assertEquals(3, grid.numColumns)
		assertEquals(List(12) { "down" }, faces(grid))

		flip(grid, 0)
		// The first turned card starts the clock, which replaces the title with "Time: " and the
		// seconds.
		TestHost.idle(5000) { "${main.supportActionBar!!.title}".startsWith("Time: ") }
		assertTrue("${main.supportActionBar!!.title}".matches(Regex("Time: \\d+")))
		// Turns card 0's partner next, so the first two flips make a match.
		flip(grid, pairs(grid).first { 0 in it }.last())
		afterTheDelay()
		pairs(grid).filter { 0 !in it }.forEach { (a, b) ->
			flip(grid, a)
			// Every other pair is matched the same way, with the delay after each pair so it is
			// judged before the next flips.
			flip(grid, b)
			afterTheDelay()
		}
		assertEquals(List(12) { "matched" }, faces(grid))

		val message = win(main)
		val seconds = Regex("You finished in (\\d+) seconds!").matchEntire(message)!!.groupValues[1].toLong()
		// With no level set, the finish time is stored under the level-2 key.
		assertEquals(seconds, prefs().getLong("fastest_time_2", 0))
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		TestHost.idle()
		assertTrue(main.currentFragment is GamesFragment)
	}

	@Test
	fun levelOneDealsThreePairsInTwoColumnsFromTheThemesCardImages() {
		// Level 1 must deal 6 cards in 2 columns, making 3 pairs.
		prefs().edit().putInt("profile.level", 1).commit()
		val grid = grid(openMemoryGame())
		val adapter = grid.adapter as MemoryGameCardsAdapter

		assertEquals(6, grid.adapter.count)
		assertEquals(2, grid.numColumns)
		val pairs = pairs(grid)
		assertEquals(3, pairs.size)
		assertTrue(pairs.all { it.size == 2 })
		// Each pair must share one image path, and the 3 pairs must use 3 different images.
		val images = pairs.map { pair -> pair.map { adapter.getItem(it).imagePath }.distinct().single() }
		assertEquals(3, images.distinct().size)
		images.forEach {
			assertTrue(it, it.matches(Regex("Themes/moxi_/memory/moxi_memory_\\d+\\.png")))
			// Opening and closing each path in the assets proves the image is bundled, not just
			// named.
			RuntimeEnvironment.getApplication().assets.open(it).close()
		}
	}

	@Test
	fun aMismatchTurnsBackAfterTheDelayAMatchLeavesTheBoardAndOtherTapsAreIgnored() {
		val main = openMemoryGame()
		val grid = grid(main)
		val pairs = pairs(grid)
		// a and b are one pair, while c and d come from two other pairs, so turning a then c is a
		// mismatch.
		val (a, b) = pairs[0]
		val c = pairs[1][0]
		val d = pairs[2][0]

		flip(grid, a)
		TestHost.idle(5000) { "${main.supportActionBar!!.title}".startsWith("Time: ") }
		// Tapping the card that is already up does nothing; it stays up and is not counted twice.
		flip(grid, a)
		assertEquals("up", faces(grid)[a])
		flip(grid, c)
		// d is a third tap while two cards are up, so it is ignored and stays down.
		flip(grid, d)
		assertEquals(listOf("up", "up", "down"), faces(grid).slice(listOf(a, c, d)))
		afterTheDelay()
		// After the delay the mismatch turns back, and all 12 cards are down again.
		assertEquals(List(12) { "down" }, faces(grid))

		flip(grid, a)
		flip(grid, b)
		assertEquals(listOf("up", "up"), faces(grid).slice(listOf(a, b)))
		afterTheDelay()
		assertEquals(listOf("matched", "matched"), faces(grid).slice(listOf(a, b)))
		// Matched cards ignore taps: after the delay both stay matched, and 10 of the 12 cards are
		// still down.
		flip(grid, a)
		flip(grid, b)
		afterTheDelay()
		assertEquals(listOf("matched", "matched"), faces(grid).slice(listOf(a, b)))
		assertEquals(10, faces(grid).count { it == "down" })

		// Leaving right after turning the last pair ends the game with nothing to show.
		pairs.drop(1).forEach { (x, y) ->
			flip(grid, x)
			flip(grid, y)
			// The wait is skipped only after the last pair, so its match is still pending when
			// Back is pressed.
			if (x != pairs.last()[0]) afterTheDelay()
		}
		main.onBackPressed()
		TestHost.idle()
		// Letting the pending delay run after leaving must neither bring the game back nor start
		// the video.
		afterTheDelay()
		assertTrue(main.currentFragment is GamesFragment)
		assertNull(shadowOf(main).nextStartedActivityForResult)
	}

	@Test
	fun onlyAFasterFinishReplacesTheLevelsFastestTime() {
		// Level 2, the default, holds a slow 1000 s record; level 1 holds a 7 s one that must not
		// change.
		prefs().edit().putLong("fastest_time_2", 1000).putLong("fastest_time_1", 7).commit()
		val main = openMemoryGame()
		playAll(main)
		val first = win(main)
		val seconds = Regex("You finished in (\\d+) seconds!\\s+(\\d+) seconds faster than your best time.\\s+That's a new record!").matchEntire(first)!!
			.groupValues.let { assertEquals(1000 - it[1].toLong(), it[2].toLong()); it[1].toLong() }
		assertEquals(seconds, prefs().getLong("fastest_time_2", 0))
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		TestHost.idle()

		// Lowering the record to 1 s means the second game, with its one-second delays, is not
		// faster, so the message has no record line and the key keeps 1.
		prefs().edit().putLong("fastest_time_2", 1).commit()
		// After the first alert the Games list is back, so the first banner reopens the memory
		// game.
		tapBanner(main, 0)
		playAll(main)
		val second = win(main)
		assertTrue(second, second.matches(Regex("You finished in \\d+ seconds!")))
		assertEquals(1, prefs().getLong("fastest_time_2", 0))
		assertEquals(7, prefs().getLong("fastest_time_1", 0))
	}

	private fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

	private fun openMemoryGame(): MainActivity {
		val main = TestHost.launchSynced()
		TestHost.tapTab(main, "Games")
		TestHost.idle()
		tapBanner(main, 0)
		return main
	}

	private fun tapBanner(main: MainActivity, index: Int) {
		// Banner images sit inside a row; the row is the RecyclerView's direct child and is what
		// gets clicked.
		var row: View = TestHost.views<ImageView>(main.findViewById(R.id.contentContainer))[index]
		while (row.parent !is RecyclerView) row = row.parent as View
		row.performClick()
		TestHost.idle()
	}

	private fun grid(main: MainActivity): GridView = TestHost.views<GridView>(main.findViewById(R.id.contentContainer)).single()

	/** Taps the card at [position]. */
	private fun flip(grid: GridView, position: Int) {
		// Clicks through the grid's item listener as a tap would; getChildAt takes the position as
		// the child index, which matches while the first card is child 0.
		grid.performItemClick(grid.getChildAt(position), position, grid.adapter.getItemId(position))
		TestHost.idle()
	}

	/** Lets the game's one-second look at two turned cards pass. */
	private fun afterTheDelay() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
		TestHost.idle()
	}

	/** The positions of the cards that show the same picture, two by two. */
	private fun pairs(grid: GridView): List<List<Int>> = (0 until grid.adapter.count).groupBy { grid.adapter.getItemId(it) }.values.toList()

	/** What each card shows: its back ("down"), its picture ("up"), or nothing once matched. */
	private fun faces(grid: GridView): List<String> {
		// Face-down cards show this exact drawable object, so identity (===) is compared rather
		// than equality.
		val back = (grid.adapter as MemoryGameCardsAdapter).memoryCardBackDrawable
		return (0 until grid.childCount).map {
			val card = TestHost.views<ImageView>(grid.getChildAt(it)).single()
			when {
				// A fully transparent card counts as matched, whatever drawable it still holds.
				card.alpha == 0f -> "matched"
				card.drawable === back -> "down"
				else -> "up"
			}
		}
	}

	/** Matches every pair, letting the clock start after the first card. */
	private fun playAll(main: MainActivity) {
		val grid = grid(main)
		pairs(grid).forEachIndexed { index, (a, b) ->
			flip(grid, a)
			// Waits for the clock only after the very first flip, where it starts.
			if (index == 0) TestHost.idle(5000) { "${main.supportActionBar!!.title}".startsWith("Time: ") }
			flip(grid, b)
			afterTheDelay()
		}
	}

	/** Checks the congratulation video was started, finishes it, and returns the message of the alert that follows. */
	private fun win(main: MainActivity): String {
		val started = shadowOf(main).nextStartedActivityForResult
		// The video activity must be the started one, with its resource address passed in the
		// FILE_PATH extra.
		assertEquals(VideoPlayerActivity::class.java.name, started.intent.component!!.className)
		assertEquals("android.resource://com.norradex.accessibility/raw/moxi_memory_congrats", started.intent.getStringExtra("FILE_PATH"))
		// Returns RESULT_OK for the video as if it played to the end; the alert is expected only
		// after this.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
		TestHost.idle()
		val alert = ShadowAlertDialog.getLatestAlertDialog()
		assertTrue(alert.isShowing)
		assertEquals("Great Job!", shadowOf(alert).title)
		return shadowOf(alert).message.toString()
	}
}
