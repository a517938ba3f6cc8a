/*
 * Checks the data events the app posts to the test backend when Explore guide rows are tapped. The
 * test notes how many events the backend already holds and loads the seed content. It then
 * launches the tabs, backdates the session start and taps two rows in turn. tap waits until the
 * event counter has advanced and the server holds the matching event. events reads only what
 * arrived after the noted count, so from must be set before either helper is called.
 */
package com.norradex.accessibility

import android.support.v7.widget.RecyclerView
import android.view.View
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFDateFormatter
import hirondelle.date4j.DateTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class DataEventTest {
	@Test
	fun aTapPostsADataEventThatTheServerKeepsInOrder() {
		from = TestHost.backend.events().size
		TestHost.seed.copyTo(TestHost.content, overwrite = true)
		val main = TestHost.launchTabs()
		// The date4j arguments are years, months, days, hours, minutes, seconds and nanoseconds,
		// so this moves the start back 1 minute 30 seconds. That is why seconds_into_session must
		// be at least 90 below.
		INFDataEventManager.sessionStartDate = INFDateFormatter.now().minus(0, 0, 0, 0, 1, 30, 0, DateTime.DayOverflow.Spillover)
		val first = tap(main, "Buying Tickets")
		// Back returns to the guide list, and the idle lets it settle before the second row is
		// looked up.
		main.onBackPressed()
		TestHost.idle()
		val second = tap(main, "The Sound Studio")

		assertEquals("Tapped 'The Sound Studio' Social Guide", second.getString("name"))
		assertEquals("tapped", second.getString("event_type"))
		assertEquals(false, second.getBoolean("passive"))
		assertEquals(12, second.getInt("theme_id"))
		assertEquals(10, second.getInt("app_id"))
		val properties = second.getJSONObject("properties")
		assertEquals("The Sound Studio", properties.getString("name"))
		assertEquals("Row", properties.getString("control"))
		assertEquals("SocialGuide", properties.getString("resource_type"))
		assertEquals(3, properties.getInt("resource_id"))
		assertTrue(second.getString("created_at"), second.getString("created_at").matches(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z")))
		// Tapped events share one session and are numbered one after another: if the first carries
		// order n, the second must carry n + 1.
		assertEquals(first.getInt("event_order") + 1, second.getInt("event_order"))
		assertEquals(first.getString("session_uuid"), second.getString("session_uuid"))
		assertTrue(properties.toString(), properties.getInt("seconds_into_session") >= 90)

		// Passive events (the guide's screen being viewed) carry no order and don't advance it.
		TestHost.idle(10_000) { events().count { it.getString("name") == "Viewed 'Social Guide' Screen" } == 2 }
		// last picks the most recent view of the guide screen, the one logged after the second
		// tap.
		val viewed = events().last { it.getString("name") == "Viewed 'Social Guide' Screen" }
		assertTrue(viewed.getBoolean("passive"))
		assertTrue(viewed.isNull("event_order"))
	}

	/** Taps the Explore row showing [name] and returns the data event that the server then holds for it. */
	private fun tap(main: MainActivity, name: String): JSONObject {
		// The counter is read before the click so the wait below can tell this tap's event from
		// earlier ones.
		val order = INFDataEventManager.eventOrder
		var row: View = TestHost.find(main.window.decorView, name)
		// Climbs from the text view to the list's direct child, the row view that handles the
		// click.
		while (row.parent !is RecyclerView) row = row.parent as View
		row.performClick()
		val title = "Tapped '$name' Social Guide"
		// Both conditions must hold: the local counter moved by exactly one, and the backend
		// already holds an event with this title.
		TestHost.idle(10_000) { INFDataEventManager.eventOrder == order + 1 && events().any { it.getString("name") == title } }
		return events().last { it.getString("name") == title }
	}

	/** The data events the server got since this test began. */
	private var from = 0
	/**
	 * Each stored body is parsed and unwrapped from its data_event key; entries before from were
	 * received before this test began.
	 */
	private fun events(): List<JSONObject> = TestHost.backend.events().drop(from).map { JSONObject(it).getJSONObject("data_event") }
}
