/*
 * Robolectric tests of MainActivity's bottom-tab shell: the tab titles and root screens, each
 * tab's own back stack, Up, Back, the selectedTabIndex launch extra and night-mode colours. Each
 * test starts the app through TestHost, clicks views found among those shown, and runs the main
 * looper so fragment changes and posts take effect. Tap analytics are read back from the loopback
 * back end's event list. Each test first notes that list's size and counts only events after it,
 * so events from earlier tests are ignored.
 */
package com.norradex.accessibility

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.design.internal.BottomNavigationItemView
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class TabShellTest {
	@Test
	fun theTabsShowTheirRootsKeepTheirStacksAndPostTheirTaps() {
		// Events posted by earlier tests are skipped by counting from this size.
		val from = TestHost.backend.events().size
		val main = TestHost.launchTabs()
		val tabs = TestHost.views<BottomNavigationItemView>(main.findViewById(R.id.bottomNavigationView))
		assertEquals(listOf("Explore", "Schedule", "Communicate", "Games", "More"), tabs.map { it.itemData.title.toString() })
		assertTrue(tabs.all { it.itemData.icon != null })

		// Each tab shows its root screen (Communicate hides the toolbar).
		for ((label, shows) in listOf("Schedule" to "Edit Schedule", "Communicate" to "I need a break", "Games" to "Play a game before or during your visit.", "More" to "Profile")) {
			tab(main, label)
			assertTrue(content(main).toString(), content(main).contains(shows))
			// Communicate hides the toolbar, so its title is not checked.
			if (label != "Communicate") assertEquals(label, main.supportActionBar!!.title)
		}
		// Its tap is posted to the back end as a data event.
		TestHost.idle(10_000) { events(from).any { it.getString("name") == "Tapped 'Schedule'" } }
		val tapped = events(from).first { it.getString("name") == "Tapped 'Schedule'" }.getJSONObject("properties")
		assertEquals("Tab Bar Button", tapped.getString("control"))
		// Position counts from 0, so Schedule, the second tab, is 1.
		assertEquals(1, tapped.getInt("position"))

		// A guide pushed on Explore shows Up, and stays when another tab is visited.
		tab(main, "Explore")
		assertFalse(upShown(main))
		openGuide(main, "Buying Tickets")
		assertEquals("Buying Tickets", main.supportActionBar!!.title)
		assertTrue(upShown(main))
		tab(main, "Games")
		// Up shows only for the tab that is showing, and Games is at its root.
		assertFalse(upShown(main))
		tab(main, "Explore")
		// Explore's pushed guide is still on its stack after the visit to Games.
		assertEquals("Buying Tickets", main.supportActionBar!!.title)
		assertTrue(upShown(main))

		// Up pops it; reselecting the tab returns to the root too.
		val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
		// The Up button is the toolbar's ImageButton whose description matches
		// navigationContentDescription.
		TestHost.views<ImageButton>(toolbar).single { it.contentDescription == toolbar.navigationContentDescription }.performClick()
		TestHost.idle()
		assertEquals("Explore", main.supportActionBar!!.title)
		assertFalse(upShown(main))
		openGuide(main, "The Light Lab")
		// Reselecting the current tab pops to its root even with a guide pushed.
		tab(main, "Explore")
		assertEquals("Explore", main.supportActionBar!!.title)
		assertFalse(upShown(main))
		// Back at the root, the guide list shows again.
		assertTrue(content(main).contains("The Light Lab"))
	}

	@Test
	fun backPopsThenRestoresTheReplacedScreenThenAsksTheScreen() {
		val main = TestHost.launchTabs()
		openGuide(main, "Buying Tickets")
		// The first Back pops the pushed guide.
		main.onBackPressed()
		TestHost.idle()
		assertEquals("Explore", main.supportActionBar!!.title)
		assertFalse(upShown(main))

		// Editing the schedule replaces the tab's root; Back puts the schedule back.
		tab(main, "Schedule")
		// Edit Schedule first asks a sum in a dialog.
		TestHost.find(main.findViewById(R.id.contentContainer), "Edit Schedule").performClick()
		TestHost.idle()
		val gate = ShadowAlertDialog.getLatestAlertDialog()
		// Reads the two addends from the message; for "3 + 4 = " the answer typed is "7".
		val (a, b) = Regex("""(\d+) \+ (\d+) = """).matchEntire(shadowOf(gate).message.toString())!!.destructured
		TestHost.views<EditText>(gate.window!!.decorView).single().setText("${a.toInt() + b.toInt()}")
		gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		TestHost.idle()
		// The editor has replaced the tab's root.
		assertFalse(content(main).contains("Edit Schedule"))
		main.onBackPressed()
		TestHost.idle()
		assertTrue(content(main).contains("Edit Schedule"))
		// Back here restores a screen and does not close the app.
		assertFalse(main.isFinishing)

		// A zoomed picture on Communicate takes Back to zoom out; the next Back leaves.
		tab(main, "Communicate")
		val grid = TestHost.views<GridView>(main.findViewById(R.id.contentContainer)).single()
		// Tapping the first picture shows it zoomed.
		grid.performItemClick(grid.getChildAt(0), 0, grid.adapter.getItemId(0))
		val zoomed = main.findViewById<ImageView>(R.id.communication_full_image_view)
		assertEquals(View.VISIBLE, zoomed.visibility)
		main.onBackPressed()
		// Advances the looper clock two seconds so the delayed work of zooming out runs.
		shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(2))
		assertFalse(zoomed.visibility == View.VISIBLE)
		assertFalse(main.isFinishing)
		main.onBackPressed()
		// With nothing left to pop or zoom out, Back finishes the activity.
		assertTrue(main.isFinishing)
	}

	@Test
	fun theSelectedTabIndexExtraOpensThatTabWithoutPostingATap() {
		val from = TestHost.backend.events().size
		// A first start that is closed at once; the splash start below then routes through its own
		// activities.
		TestHost.launchTabs().finish()
		val app = RuntimeEnvironment.getApplication()
		// Index 4 is the fifth tab, More.
		val main = follow(Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("selectedTabIndex", 4)).setup().get()) as MainActivity
		assertEquals(R.id.tab_more, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
		assertEquals("More", main.supportActionBar!!.title)
		assertTrue(content(main).contains("Profile"))

		tab(main, "Games")
		TestHost.idle(10_000) { events(from).any { it.getString("name") == "Tapped 'Games'" } }
		// Opening More through the extra posted no tap event; only the tap on Games since the
		// count began was posted.
		assertEquals(listOf("Tapped 'Games'"), events(from).map { it.getString("name") }.filter { it.startsWith("Tapped") })
	}

	@Test
	@Config(qualifiers = "w360dp-h2000dp-night")
	fun theNightModeUsesTheThemesDarkAppearance() {
		val main = TestHost.launchTabs()
		// The toolbar's colour under the night qualifier.
		assertEquals(0xFF5FA8E0.toInt(), (main.findViewById<Toolbar>(R.id.toolbar).background as ColorDrawable).color)
	}

	/**
	 * Taps the tab, then idles so the fragment change is applied.
	 */
	private fun tab(main: MainActivity, label: String) {
		TestHost.tapTab(main, label)
		TestHost.idle()
	}

	/**
	 * The texts shown in the tab's content area, in view order.
	 */
	private fun content(main: MainActivity) = TestHost.texts(main.findViewById(R.id.contentContainer))

	/**
	 * Up is shown exactly when the toolbar has a navigation icon.
	 */
	private fun upShown(main: MainActivity) = main.findViewById<Toolbar>(R.id.toolbar).navigationIcon != null

	private fun openGuide(main: MainActivity, name: String) {
		// Climbs from the title text to the row view that is a direct child of the RecyclerView,
		// and clicks that row.
		var row: View = TestHost.find(main.findViewById(R.id.contentContainer), name)
		while (row.parent !is RecyclerView) row = row.parent as View
		row.performClick()
		TestHost.idle()
	}

	/** Follows the activities that [activity] starts, as the launcher start does. */
	private fun follow(activity: Activity): Activity {
		// Takes each activity the application started, builds it and sets it up, until none is
		// left, then returns the last one.
		var current = activity
		while (true) {
			val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return current
			current = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
			TestHost.idle()
		}
	}

	/** The data events the server got since [from]. */
	private fun events(from: Int) = TestHost.backend.events().drop(from).map { JSONObject(it).getJSONObject("data_event") }
}
