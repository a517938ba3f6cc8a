/*
 * Exercises the onboarding activity: paging with Next, Back and Skip, ending into MainActivity,
 * per-theme pages, and its page objects' Parcel form. walk clicks Next until the pager's last
 * item, applying a look function to each page's view. page gets that view by asking the pager
 * adapter for the current item's fragment. Started activities are read from the application's
 * shadow, so started() is null when the activity finished without opening anything. Theme tests
 * first write a theme to Realm and set INFApiTheme.currentID, then build a fresh activity.
 */
package com.norradex.accessibility

import android.app.Activity
import android.os.Parcel
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.v4.app.Fragment
import android.support.v4.graphics.ColorUtils
import android.support.v4.view.ViewPager
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.utils.inf_Realm
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class OnboardingTest {
	@Test
	fun onboardingWalksThroughTheThemesPagesInItsColoursAndGetStartedOpensTheTabs() {
		val activity = TestHost.launch()
		// The theme's primary colour, expected both in the picture tint and in the title spans
		// below.
		val primary = 0xFF1B75BC.toInt()
		val pages = walk(activity) { page ->
			val pictures = TestHost.views<ImageView>(page).filter { it.drawable != null }
			// A feature page's picture has a tint layer on top, drawn in the theme's primary colour.
			if (pictures.size == 2 && TestHost.texts(page).isNotEmpty()) {
				// SRC_IN paints the primary colour only where the top picture is opaque.
				assertEquals(PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_IN), pictures[1].drawable.colorFilter)
			}
			TestHost.texts(page) to pictures.size
		}
		// Each page is described by its texts and its count of visible pictures; the first page
		// has only pictures, the second only a title.
		assertEquals(listOf(
			emptyList<String>() to 2, // the logo and "powered by"
			listOf("Accessible experiences for all at Coastline Lab") to 0,
			listOf("Get ready with Guides", "Guides show, step by step, what happens at each place you visit.") to 2,
			listOf("Plan your day with a Schedule", "Check off each part of your visit as you go, and add your own items.") to 2,
			listOf("Communicate with pictures", "Tap a picture to say what you need. The app reads it out loud.") to 2,
			listOf("Have fun with Games", "Play memory, seek and find, and puzzle games.") to 2,
			listOf("Find More", "A sensory-friendly map, tips, your profile and ways to reach us.") to 2
		), pages)

		// The organisation's name and "for all" stand out in the theme's primary colour.
		walkBack(activity, 1)
		val title = TestHost.find(page(activity), "Accessible experiences for all at Coastline Lab").text as Spanned
		// Each colour span's covered text is paired with its colour, and both highlighted parts
		// must use the primary colour.
		assertEquals(listOf("Coastline Lab" to primary, "for all" to primary), title.getSpans(0, title.length, ForegroundColorSpan::class.java)
			.map { title.subSequence(title.getSpanStart(it), title.getSpanEnd(it)).toString() to it.foregroundColor })
		// The Next button's white text is readable on its fill.
		val next = activity.findViewById<Button>(R.id.next_button)
		// The fill comes from the theme's colorButtonNormal, and the contrast ratio of white text
		// on it must reach at least 4.5.
		val fill = next.context.obtainStyledAttributes(intArrayOf(android.R.attr.colorButtonNormal)).getColor(0, 0)
		assertTrue(ColorUtils.calculateContrast(next.currentTextColor, fill) >= 4.5)

		// Walks on from page 1 to the last page without looking, where Next has become Get
		// started.
		walk(activity) { }
		assertEquals("Get started", next.text.toString())
		next.performClick()
		// Get started must finish onboarding and start MainActivity.
		assertTrue(activity.isFinishing)
		assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
	}

	@Test
	fun backStepsBackAndLeavesFromTheFirstPageAndSkipOpensTheTabsOnce() {
		val activity = TestHost.launch()
		val next = activity.findViewById<Button>(R.id.next_button)
		// Two Nexts reach page 2, and each Back steps one page back; Back on page 0 finishes
		// without starting anything.
		next.performClick()
		next.performClick()
		activity.onBackPressed()
		assertEquals(listOf("Accessible experiences for all at Coastline Lab"), TestHost.texts(page(activity)))
		activity.onBackPressed()
		assertEquals(0, pager(activity).currentItem)
		activity.onBackPressed()
		assertTrue(activity.isFinishing)
		assertNull(started())

		// A fresh activity, so Skip is tried apart from the first run's state.
		val again = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
		again.findViewById<Button>(R.id.next_button).performClick()
		again.findViewById<Button>(R.id.skip_button).performClick()
		assertTrue(again.isFinishing)
		assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
		// Neither button can be tapped again to open a second MainActivity.
		assertFalse(again.findViewById<Button>(R.id.next_button).isEnabled)
		assertFalse(again.findViewById<Button>(R.id.skip_button).isEnabled)
	}

	@Test
	@Config(qualifiers = "w360dp-h3000dp")
	fun replayingTheIntroductionFromMoreFinishesBackToMore() {
		val main = TestHost.launchTabs()
		TestHost.tapTab(main, "More")
		TestHost.idle()
		val list = TestHost.views<ListView>(main.findViewById(R.id.contentContainer)).single()
		var row: View = TestHost.find(list, "Replay Introduction")
		// Climbs to the ListView's direct child holding the text, which is the row
		// performItemClick expects.
		while (row.parent !== list) row = row.parent as View
		list.performItemClick(row, list.getPositionForView(row), 0)

		val intent = started()!!
		assertEquals(OnboardingActivity::class.java.name, intent.component!!.className)
		// Builds the onboarding from the intent More started, so it carries the replay flag.
		val replay = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
		// A replay's first page shows no texts.
		assertEquals(emptyList<String>(), TestHost.texts(page(replay)))
		replay.findViewById<Button>(R.id.skip_button).performClick()
		assertTrue(replay.isFinishing)
		// Skip in a replay finishes without starting MainActivity, and the MainActivity already
		// open stays.
		assertNull(started())
		assertFalse(main.isFinishing)
	}

	@Test
	fun otherThemesGetTheirOwnPagesAndTheNoMapVariant() {
		TestHost.launchTabs()
		val titles = mapOf(
			14 to listOf("Communicate with pictures", "Track Progress", "Find More", "Tips, your profile and ways to reach us."),
			7 to listOf("Helpful Tools", "Have fun with Games", "Find More", "A sensory-friendly map, tips, your profile and ways to reach us."),
			19 to listOf("Communicate with pictures", "Visuals to help", "Find More", "A sensory-friendly map, tips, your profile and ways to reach us.")
		)
		for ((theme, expected) in titles) {
			// Creates a bare theme with that id and makes it current, so the next activity builds
			// that theme's pages.
			inf_Realm().executeTransaction { it.createOrUpdateObjectFromJson(INFApiTheme::class.java, JSONObject("{\"id\": $theme}")) }
			INFApiTheme.currentID = theme
			// This build ships the pictures of its own pages only, so the list is read, not walked.
			val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
			val pages = (pager(activity).adapter as OnboardingPagerAdapter).data
			assertEquals(7, pages.size)
			// The titles of pages 4 to 6 plus the last page's subtitle set the themes apart; for
			// theme 14 that subtitle leaves out the map.
			assertEquals(expected, pages.slice(4..6).map { it.title } + pages.last().subtitle)
		}
	}

	@Test
	fun pagesReadBackFromTheirParcelKeepTheirTintAndPlaceholder() {
		val parcel = Parcel.obtain()
		// Writes two pages into one parcel and reads them back in order; the logo's skipTint must
		// come back as no tint asset path, and the switcher's placeholder type must survive.
		INFOnboardingPage(title = null, subtitle = null, assetPath = "App/logo.png").apply { skipTint = true }.writeToParcel(parcel, 0)
		INFOnboardingPage(INFOnboardingPage.INFOnboardingPlaceholderType.ThemeSwitcher).writeToParcel(parcel, 0)
		parcel.setDataPosition(0)
		val (logo, switcher) = List(2) { INFOnboardingPage.CREATOR.createFromParcel(parcel) }
		assertNull(logo.tintAssetPath)
		assertEquals(INFOnboardingPage.INFOnboardingPlaceholderType.ThemeSwitcher, switcher.placeholderType)
	}

	private fun pager(activity: Activity) = activity.findViewById<ViewPager>(R.id.view_pager)

	/** The view of the page on screen. */
	private fun page(activity: Activity): View {
		val pager = pager(activity)
		// Asks the adapter for the current item's fragment and returns its view, the page on
		// screen.
		return (pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment).view!!
	}

	/** Taps Next up to the last page, looking at each page from the current one on. */
	private fun <T> walk(activity: Activity, look: (View) -> T): List<T> {
		val next = activity.findViewById<Button>(R.id.next_button)
		val seen = mutableListOf(look(page(activity)))
		// Stops at count minus 1, the last page; look has already run on the page showing before
		// any click.
		while (pager(activity).currentItem < pager(activity).adapter!!.count - 1) {
			assertEquals("Next", next.text.toString())
			next.performClick()
			TestHost.idle()
			seen += look(page(activity))
		}
		return seen
	}

	/** Presses Back until page [index] is on screen. */
	private fun walkBack(activity: Activity, index: Int) {
		// Each Back steps one page down while the pager is above index.
		while (pager(activity).currentItem > index) activity.onBackPressed()
		TestHost.idle()
	}

	private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
