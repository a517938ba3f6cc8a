/*
 * Robolectric tests of the Communicate tab. Each test launches the tab screen through TestHost,
 * switches tabs by title and taps grid cells. It then reads the results from the views, the
 * shadowed text-to-speech engine, the local Realm store and the events the test backend received.
 * Tests that need different data change the served content with TestHost.serve before launching.
 * They then wait until the synced rows show the change.
 */
package com.norradex.accessibility

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.norradex.accessibility.fragments.CommunicationFragment
import com.norradex.accessibility.models.api.INFApiCommunication
import com.norradex.accessibility.models.api.INFApiReminder
import com.norradex.accessibility.utils.inf_Realm
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommunicateTest {
	@After
	fun serveTheSeedAgain() {
		// Without this, one test's TestHost.serve change would stay in the served content for the
		// tests after it.
		TestHost.seed.copyTo(TestHost.content, overwrite = true)
	}

	@Test
	fun tapSpeaksTheNameAndZoomsThePictureWithTheToolbarHidden() {
		val activity = TestHost.launchTabs()
		// The count is taken before any tap, so the later checks only look at events sent after
		// this point.
		val events = TestHost.backend.events().size
		tab(activity, "Communicate")
		assertFalse(activity.supportActionBar!!.isShowing)
		assertEquals(listOf("I need a break", "Bathroom", "Too loud", "All done"), labels(activity))
		assertEquals(2, grid(activity).numColumns)
		// Every cell of the seeded grid has a picture.
		assertEquals(listOf(true, true, true, true), TestHost.views<ImageView>(grid(activity)).map { it.drawable != null })

		tap(activity, "Too loud")
		assertEquals("Too loud", speech(activity).lastSpokenText)
		// The profile's language is set once the engine is ready.
		speech(activity).onInitListener.onInit(TextToSpeech.SUCCESS)
		assertEquals("en", speech(activity).currentLanguage.language)
		val full = activity.findViewById<ImageView>(R.id.communication_full_image_view)
		assertEquals(View.VISIBLE, full.visibility)
		assertNotNull(full.drawable)
		assertEquals(0xFFE8F3FB.toInt(), (full.background as ColorDrawable).color)
		// Events arrive asynchronously, so the test idles up to 3000 ms or until the Tapped event
		// is there. It then asserts, so a timeout still fails the test.
		TestHost.idle(3000) { TestHost.backend.events().drop(events).any { it.contains("Tapped 'Too loud' Communication") } }
		assertTrue(TestHost.backend.events().drop(events).any { it.contains("Tapped 'Too loud' Communication") })

		full.performClick()
		// Advancing the main looper by a second lets delayed main-thread work run before the
		// visibility check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
		assertEquals(View.GONE, full.visibility)
		tab(activity, "Explore")
		assertTrue(activity.supportActionBar!!.isShowing)
	}

	@Test
	fun remindTabListsTheRemindersInTheirOrderAndColours() {
		// Setting the first served reminder's order to 9 makes the expected label list depend on
		// the order field rather than on the served order.
		TestHost.serve { it.getJSONArray("reminders").getJSONObject(0).put("order", 9) }
		val activity = TestHost.launchTabs()
		// Waits until the sync has stored the changed order, so the tab opens with the new data.
		TestHost.idle(5000) { reminder(1).order == 9 }
		tab(activity, "Communicate")

		// The Remind label's parent is the control that takes the click, so the click is sent to
		// it.
		TestHost.find(activity.window.decorView, "Remind").let { (it.parent as View).performClick() }
		TestHost.idle()
		assertEquals("Tap a picture to remember how to act.", activity.findViewById<TextView>(R.id.header_subtitle).text.toString())
		assertEquals(listOf("Quiet voice", "Wait my turn", "Gentle hands", "Walking feet"), labels(activity))
		val colour = ContextCompat.getColor(activity, R.color.colorRemindersForeground)
		// distinct() collapses the colours, so a one-element list means every label uses the
		// reminders foreground colour.
		assertEquals(listOf(colour), TestHost.views<TextView>(grid(activity)).map { it.currentTextColor }.distinct())
		tap(activity, "Gentle hands")
		assertEquals("Gentle hands", speech(activity).lastSpokenText)
		// The zoomed picture's background is compared as a raw ARGB value, different from the one
		// the Communicate test expects.
		assertEquals(0xFFFFF4E5.toInt(), (activity.findViewById<View>(R.id.communication_full_image_view).background as ColorDrawable).color)
	}

	@Test
	@Config(qualifiers = "land")
	fun gridHasThreeColumnsInLandscape() {
		val activity = TestHost.launchTabs()
		tab(activity, "Communicate")
		// Only the landscape qualifier differs from the portrait test, which expects 2 columns.
		assertEquals(3, grid(activity).numColumns)
	}

	@Test
	@Config(qualifiers = "large-port")
	fun gridHasThreeColumnsOnATablet() {
		val activity = TestHost.launchTabs()
		tab(activity, "Communicate")
		assertEquals(3, grid(activity).numColumns)
	}

	@Test
	fun backZoomsOutThenLeavesAndAPictureLessItemDoesNotZoom() {
		// The second served communication loses its picture. The test then waits until
		// communication 2 is stored with no image.
		TestHost.serve { it.getJSONArray("communications").getJSONObject(1).put("image", JSONObject.NULL) }
		val activity = TestHost.launchTabs()
		TestHost.idle(5000) { communication(2).image == null }
		tab(activity, "Communicate")
		val full = activity.findViewById<ImageView>(R.id.communication_full_image_view)

		tap(activity, "Bathroom")
		assertEquals("Bathroom", speech(activity).lastSpokenText)
		// A picture-less cell still speaks its name, but the full image view is not shown.
		assertEquals(View.INVISIBLE, full.visibility)

		tap(activity, "All done")
		assertEquals(View.VISIBLE, full.visibility)
		// The first back press only closes the zoomed picture. The second one finishes the
		// activity.
		activity.onBackPressed()
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
		assertEquals(View.GONE, full.visibility)
		assertFalse(activity.isFinishing)

		activity.onBackPressed()
		assertTrue(activity.isFinishing)
	}

	private fun tab(activity: MainActivity, title: String) {
		TestHost.tapTab(activity, title)
		TestHost.idle()
	}

	private fun grid(activity: MainActivity) = activity.findViewById<GridView>(R.id.grid_view)

	private fun labels(activity: MainActivity) = TestHost.texts(grid(activity))

	private fun tap(activity: MainActivity, label: String) {
		val grid = grid(activity)
		// Finds the cell whose only text is the label. first throws if no laid-out cell has it.
		val cell = (0 until grid.childCount).first { TestHost.texts(grid.getChildAt(it)) == listOf(label) }
		// performItemClick calls the grid's item click listener as a tap would, passing the
		// adapter's item id.
		grid.performItemClick(grid.getChildAt(cell), cell, grid.adapter.getItemId(cell))
		TestHost.idle()
	}

	/**
	 * Reads the Robolectric shadow of the fragment's TextToSpeech. The shadow records the last
	 * spoken text and the init listener that the first test calls by hand.
	 */
	private fun speech(activity: MainActivity) = Shadow.extract<ShadowTextToSpeech>((activity.currentFragment as CommunicationFragment).textToSpeech)

	/**
	 * The !! makes the test fail at once when the row is not stored.
	 */
	private fun reminder(id: Long) = inf_Realm().where(INFApiReminder::class.java).equalTo("id", id).findFirst()!!

	private fun communication(id: Long) = inf_Realm().where(INFApiCommunication::class.java).equalTo("id", id).findFirst()!!
}
