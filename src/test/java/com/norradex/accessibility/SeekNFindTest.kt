/*
 * Robolectric tests for the Seek 'N Find game, run with a fixed w360dp-h2000dp screen.
 * openSearches launches the synced app, opens the Games tab and taps the banner leading to the
 * list of searches. The tests then play a search: checking objectives, using hints, Find More,
 * zoom and reset. Each step is checked both on screen and in the Realm models that search() and
 * objective() read back. tapRow climbs from the matched text to its RecyclerView row before
 * clicking, and TestHost.idle() lets fragment changes finish before anything is asserted.
 */
package com.norradex.accessibility

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import com.norradex.accessibility.fragments.ImagesFragment
import com.norradex.accessibility.fragments.SeekNFindSearchFragment
import com.norradex.accessibility.fragments.SeekNFindSearchesFragment
import com.norradex.accessibility.models.api.INFApiSeekNFindSearch
import com.norradex.accessibility.utils.inf_Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class SeekNFindTest {
	@Test
	fun aSearchIsPlayedUntilEverythingShownIsFoundAndTheListCountsIt() {
		val main = openSearches()
		assertEquals("Seek 'N Find", main.supportActionBar!!.title)
		// Each list row shows the name, the checked count against the objectives shown (two at
		// first) and "Found".
		assertEquals(listOf("The Water Room", "0 of 2", "Found"), TestHost.texts(content(main)))

		tapRow(main, "The Water Room")
		assertEquals("The Water Room", main.supportActionBar!!.title)
		// "?" is the text of a hint button shown beside an objective; objectives() filters it out.
		assertEquals(listOf("The Water Room", "Can you find…", "A red fish", "?", "A blue boat", "Find More"), TestHost.texts(content(main)))
		tapRow(main, "A red fish")
		tapRow(main, "A blue boat")
		assertEquals(listOf(true, true), TestHost.views<CheckBox>(content(main)).map { it.isChecked })

		// Checking every shown objective starts the congratulations video for a result, with a raw
		// resource Uri in the FILE_PATH extra. The test answers it with RESULT_OK.
		val video = shadowOf(main).nextStartedActivityForResult
		assertEquals("android.resource://com.norradex.accessibility/raw/moxi_seek_n_find_congrats", video.intent.getStringExtra("FILE_PATH"))
		shadowOf(main).receiveResult(video.intent, Activity.RESULT_OK, null)
		// The star's animation is flagged in the store before the list is shown again.
		assertTrue(search("The Water Room").shouldAnimate)
		TestHost.idle()
		assertTrue(main.currentFragment is SeekNFindSearchesFragment)
		assertEquals(listOf("The Water Room", "2 of 2", "Found"), TestHost.texts(content(main)))
		// The list shows "2 of 2" and the seastar image is visible.
		assertEquals(View.VISIBLE, main.findViewById<ImageView>(R.id.seastar_image_view).visibility)
		// The list played the star's animation, which is shown once.
		assertFalse(search("The Water Room").shouldAnimate)
	}

	@Test
	fun onlyObjectivesWithAHintOfferOneAndItShowsInADialog() {
		val main = openSearches()
		tapRow(main, "The Water Room")
		// Rows are read in child order; the first objective's hint button is visible and the
		// second's is INVISIBLE, so the layout still reserves its space.
		val rows = TestHost.views<RecyclerView>(content(main)).single().let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
		val hints = rows.map { it.findViewById<View>(R.id.button) }
		assertEquals(listOf(View.VISIBLE, View.INVISIBLE), hints.map { it.visibility })

		hints[0].performClick()
		TestHost.idle()
		val dialog = ShadowAlertDialog.getLatestAlertDialog()
		assertEquals("Hint", shadowOf(dialog).title)
		assertEquals("Look near the bottom of the big tank.", shadowOf(dialog).message)
	}

	@Test
	fun findMoreRevealsTwoMoreObjectivesUpToTheTotal() {
		val main = openSearches()
		tapRow(main, "The Water Room")
		// Find More raises the shown count from 2 to 4, which is all of The Water Room's
		// objectives, so the button is hidden.
		TestHost.find(content(main), "Find More").performClick()
		TestHost.idle()
		assertEquals(listOf("A red fish", "A blue boat", "A yellow duck", "A green frog"), objectives(main))
		assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.find_more_button).visibility)
		main.onBackPressed()
		TestHost.idle()
		// The list's count now reads "0 of 4", because it counts against the objectives shown, not
		// a fixed 2.
		assertEquals(listOf("The Water Room", "0 of 4", "Found"), TestHost.texts(content(main)).take(3))

		// The scroll lays out The Light Lab's row so that TestHost.find can reach it.
		TestHost.views<RecyclerView>(content(main)).single().scrollToPosition(1)
		TestHost.idle()
		tapRow(main, "The Light Lab")
		assertEquals(listOf("A rainbow", "Your shadow"), objectives(main))
		TestHost.find(content(main), "Find More").performClick()
		TestHost.idle()
		// The Light Lab has three objectives, so Find More from 2 adds only one. The stored count
		// stops at the total, 3, instead of going to 4.
		assertEquals(listOf("A rainbow", "Your shadow", "A purple lamp"), objectives(main))
		assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.find_more_button).visibility)
		assertEquals(3, search("The Light Lab").numberOfObjectivesToShow)
	}

	@Test
	fun onlyCheckingEveryShownObjectiveWinsAndATapUnchecksAgain() {
		val main = openSearches()
		tapRow(main, "The Water Room")
		tapRow(main, "A red fish")
		// A second tap on a checked objective unchecks it, both on screen and in the store.
		tapRow(main, "A red fish")
		assertFalse(TestHost.views<CheckBox>(content(main))[0].isChecked)
		assertFalse(objective("A red fish"))
		tapRow(main, "A red fish")
		assertTrue(objective("A red fish"))
		TestHost.find(content(main), "Find More").performClick()
		TestHost.idle()
		tapRow(main, "A blue boat")
		tapRow(main, "A yellow duck")
		// With four shown and three checked, no video starts yet.
		assertNull(shadowOf(main).nextStartedActivityForResult)

		tapRow(main, "A green frog")
		// Only when the last shown objective is checked does the app start VideoPlayerActivity.
		assertEquals(VideoPlayerActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
	}

	@Test
	fun zoomShowsTheSearchsPortraitPictureInTheImageViewer() {
		val main = openSearches()
		tapRow(main, "The Water Room")
		// The search screen's only ImageButton is the zoom, which opens ImagesFragment with the
		// action bar hidden.
		TestHost.views<ImageButton>(content(main)).single().performClick()
		TestHost.idle()

		assertTrue(main.currentFragment is ImagesFragment)
		assertFalse(main.supportActionBar!!.isShowing)
		val pager = TestHost.views<ViewPager>(content(main)).single()
		assertEquals(1, pager.adapter!!.count)
		val picture = (TestHost.views<ImageView>(pager).single().drawable as BitmapDrawable).bitmap
		// The portrait picture is 2:3, the search's own picture square.
		assertEquals(picture.width * 3, picture.height * 2)
		main.onBackPressed()
		TestHost.idle()
		// Back returns to the search and shows the action bar again.
		assertTrue(main.currentFragment is SeekNFindSearchFragment)
		assertTrue(main.supportActionBar!!.isShowing)
	}

	@Test
	fun resetAsksFirstThenClearsEveryObjectiveOfEverySearch() {
		val main = openSearches()
		tapRow(main, "The Water Room")
		TestHost.find(content(main), "Find More").performClick()
		TestHost.idle()
		tapRow(main, "A yellow duck")
		main.onBackPressed()
		TestHost.idle()
		// This objective is checked in the store, not on screen. The reset below must clear it as
		// well.
		inf_Realm().executeTransaction { search("The Light Lab").objectives[2].checked = true }
		assertEquals(listOf("The Water Room", "1 of 4", "Found"), TestHost.texts(content(main)))

		TestHost.find(main.findViewById(R.id.toolbar), "Reset").performClick()
		TestHost.idle()
		var dialog = ShadowAlertDialog.getLatestAlertDialog()
		assertEquals("Reset Game", shadowOf(dialog).title)
		// The neutral button dismisses the dialog and leaves "1 of 4" unchanged.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
		TestHost.idle()
		assertEquals(listOf("The Water Room", "1 of 4", "Found"), TestHost.texts(content(main)))

		TestHost.find(main.findViewById(R.id.toolbar), "Reset").performClick()
		TestHost.idle()
		dialog = ShadowAlertDialog.getLatestAlertDialog()
		// The negative button performs the reset. Every search goes back to two shown objectives,
		// with none checked.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
		TestHost.idle()
		assertEquals(listOf("The Water Room", "0 of 2", "Found"), TestHost.texts(content(main)))
		val searches = inf_Realm().where(INFApiSeekNFindSearch::class.java).findAll()
		assertEquals(listOf(2, 2), searches.map { it.numberOfObjectivesToShow })
		assertTrue(searches.flatMap { it.objectives }.none { it.checked })
	}

	private fun openSearches(): MainActivity {
		val main = TestHost.launchSynced()
		TestHost.tapTab(main, "Games")
		TestHost.idle()
		// The second ImageView in the Games content is the Seek 'N Find banner; its RecyclerView
		// row is the one clicked.
		var banner: View = TestHost.views<ImageView>(content(main))[1]
		while (banner.parent !is RecyclerView) banner = banner.parent as View
		banner.performClick()
		TestHost.idle()
		return main
	}

	private fun content(main: MainActivity): View = main.findViewById(R.id.contentContainer)

	/** Taps the list row showing [text]. */
	private fun tapRow(main: MainActivity, text: String) {
		var row: View = TestHost.find(content(main), text)
		// The loop stops at the first RecyclerView parent, which is the list's row.
		while (row.parent !is RecyclerView) row = row.parent as View
		row.performClick()
		TestHost.idle()
	}

	/** The objectives the search screen shows. */
	private fun objectives(main: MainActivity): List<String> =
		TestHost.views<RecyclerView>(content(main)).single().let { list -> TestHost.texts(list).filter { it != "?" } }

	private fun search(name: String): INFApiSeekNFindSearch = inf_Realm().where(INFApiSeekNFindSearch::class.java).equalTo("name", name).findFirst()!!

	/**
	 * The objective is read from The Water Room's stored objectives; single() fails if the name is
	 * missing or appears twice.
	 */
	private fun objective(name: String): Boolean = search("The Water Room").objectives.single { it.name == name }.checked
}
