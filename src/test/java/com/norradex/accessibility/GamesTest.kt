/*
 * Checks the Games tab: one banner per game, the screen each game type opens, and banner order
 * following the stored games order. Each test starts from a finished sync, switches to the Games
 * tab and finds banners as the ImageViews under the content container. tap clicks the list row
 * that holds a banner. Each tap and back press is followed by an idle, so the fragment change is
 * done before the next check.
 */
package com.norradex.accessibility

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.norradex.accessibility.fragments.GamesFragment
import com.norradex.accessibility.fragments.MemoryGameFragment
import com.norradex.accessibility.fragments.SeekNFindSearchesFragment
import com.norradex.accessibility.fragments.Games.INFJigsawPuzzleWebFragment
import com.norradex.accessibility.models.api.INFApiGame
import com.norradex.accessibility.utils.inf_Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class GamesTest {
	@Test
	fun theGamesTabShowsABannerPerGameAndATapOpensIt() {
		val main = openGames()
		assertEquals("Games", main.supportActionBar!!.title)
		assertEquals(listOf("Play a game before or during your visit."), TestHost.texts(content(main)))
		assertEquals(3, banners(main).size)
		banners(main).forEach { assertNotNull(it.drawable) }

		// Each banner is opened in turn; the fragment class and title are recorded, then back
		// returns to Games before the next one.
		val opened = (0 until 3).map { index ->
			tap(banners(main)[index])
			val screen = main.currentFragment!!.javaClass to main.supportActionBar!!.title
			main.onBackPressed()
			TestHost.idle()
			screen
		}
		assertEquals(listOf(
			MemoryGameFragment::class.java to "Memory Game",
			SeekNFindSearchesFragment::class.java to "Seek 'N Find",
			INFJigsawPuzzleWebFragment::class.java to "Puzzle"
		), opened)
	}

	@Test
	fun bannersFollowTheGamesOrderAndAGameOfUnknownTypeOpensNothing() {
		val main = launch()
		// Within a single write, the puzzle moves to order 0 and Seek 'N Find gets a type that
		// opens no screen. This happens before the tab opens, so the list is built from the
		// changed data.
		inf_Realm().executeTransaction {
			game("Jigsaw Puzzle").order = 0
			game("Seek 'N Find").game_type = "Unknown"
		}
		tapTab(main, "Games")

		tap(banners(main)[0])
		assertTrue(main.currentFragment is INFJigsawPuzzleWebFragment)
		main.onBackPressed()
		TestHost.idle()
		tap(banners(main)[1])
		assertTrue(main.currentFragment is MemoryGameFragment)
		main.onBackPressed()
		TestHost.idle()

		// Banner 2 is now Seek 'N Find, whose unknown type leaves the Games screen and its title
		// in place.
		tap(banners(main)[2])
		assertTrue(main.currentFragment is GamesFragment)
		assertEquals("Games", main.supportActionBar!!.title)
	}

	/** Starts the app after a finished sync, with the notification prompt of the first list closed. */
	private fun launch(): MainActivity {
		val main = TestHost.launchSynced()
		return main
	}

	private fun openGames(): MainActivity = launch().also { tapTab(it, "Games") }

	private fun game(name: String): INFApiGame = inf_Realm().where(INFApiGame::class.java).equalTo("name", name).findFirst()!!

	private fun content(main: MainActivity): View = main.findViewById(R.id.contentContainer)

	/** The game banners on the screen, top to bottom. */
	private fun banners(main: MainActivity): List<ImageView> = TestHost.views<ImageView>(content(main))

	/** Taps the list row that holds [view]. */
	private fun tap(view: View) {
		var row = view
		// Climbs from the banner to the list's direct child, the row that handles the click.
		while (row.parent !is RecyclerView) row = row.parent as View
		row.performClick()
		TestHost.idle()
	}

	private fun tapTab(main: MainActivity, label: String) {
		TestHost.tapTab(main, label)
		TestHost.idle()
	}
}
