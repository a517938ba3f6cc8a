/*
 * Covers the Explore tab: the guide list, its rebuild after a sync, the feedback prompt that
 * depends on app opens, and the notification popup. Tests launch the tabs through TestHost and
 * read the list's attached children as rows of joined texts. Some tests change the content the
 * backend serves through TestHost.serve, so serveTheSeedAgain copies the seed back after each
 * test. launchAfterSync starts from the splash activity with hasLoaded set and waits for the
 * notifications to be stored. It then builds the main activity from the intent the splash started.
 */
package com.norradex.accessibility

import android.app.AlertDialog
import android.content.Intent
import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.norradex.accessibility.fragments.SocialGuideFragment
import com.norradex.accessibility.models.api.INFApiAppNotification
import com.norradex.accessibility.utils.INFSyncManager
import com.norradex.accessibility.utils.inf_Realm
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ExploreTest {
	private val app get() = RuntimeEnvironment.getApplication()

	@After
	fun serveTheSeedAgain() {
		TestHost.seed.copyTo(TestHost.content, overwrite = true)
	}

	@Test
	fun guideListShowsSectionsFeaturedCardAndClosedBannerAndOpensAGuide() {
		val activity = TestHost.launchTabs()

		assertEquals(listOf("Read a guide before you visit to know what to expect.", "Getting Started", "Start here before your visit",
				"Buying Tickets", "Exhibits", "The Sound Studio", "The Light Lab"), rows(activity).map { TestHost.texts(it).joinToString() })
		val featured = row(activity, "Start here before your visit")
		assertNotNull(featured.findViewById<ImageView>(R.id.featured_image_view).drawable)
		// Of all the rows, only The Sound Studio shows its banner.
		assertEquals(listOf("The Sound Studio"), rows(activity).filter { it.findViewById<View>(R.id.image_view_banner)?.visibility == View.VISIBLE }
				.map { TestHost.texts(it).joinToString() })

		row(activity, "Buying Tickets").performClick()
		TestHost.idle()
		assertTrue(activity.currentFragment is SocialGuideFragment)
		assertEquals("Buying Tickets", activity.supportActionBar!!.title)
	}

	@Test
	fun guidesAreGroupedBySectionInOrderWithFeaturedFirstWhenASyncEnds() {
		val activity = TestHost.launchTabs()
		// Waits for the first sync to store both notifications and for the list to show seven
		// rows, so the changes below start from a settled list.
		TestHost.idle(5000) { inf_Realm().where(INFApiAppNotification::class.java).count() == 2L && rows(activity).size == 7 }
		TestHost.serve { data ->
			val sections = data.getJSONArray("sections")
			// The first section hides its name. The second moves to order 0, ahead of the first. A
			// copy of the second becomes section 3, named Gift Shop. The fourth guide becomes
			// featured with a caption.
			sections.getJSONObject(0).put("hide_name", true)
			sections.getJSONObject(1).put("order", 0)
			sections.put(JSONObject(sections.getJSONObject(1).toString()).put("id", 3).put("order", 3).put("t_name", JSONObject().put("en", "Gift Shop")))
			data.getJSONArray("social_guides").getJSONObject(3).put("featured", true).put("featured_caption", "See the light")
		}
		INFSyncManager.sync()

		// The Exhibits section now comes first, with its featured card leading. Getting Started
		// follows without its name, and the Gift Shop section adds no row.
		val expected = listOf("Read a guide before you visit to know what to expect.", "Exhibits", "See the light", "The Sound Studio",
				"Start here before your visit", "Buying Tickets")
		// The rows may change several times while the sync lands, so the test waits for a match
		// and then asserts it to get a readable failure.
		TestHost.idle(5000) { rows(activity).map { TestHost.texts(it).joinToString() } == expected }
		assertEquals(expected, rows(activity).map { TestHost.texts(it).joinToString() })
	}

	@Test
	fun feedbackPromptOnTheFourthOpenOpensTheFeedbackForm() {
		// With three opens already stored, this launch is the fourth.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("open_count", 3).commit()
		TestHost.launchTabs()

		val prompt = feedbackPrompts().single()
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
		TestHost.idle()
		val intent = shadowOf(app).nextStartedActivity
		assertEquals(Intent.ACTION_VIEW, intent.action)
		assertEquals("https://goo.gl/forms/exampleCoastlineLab", intent.dataString)
	}

	@Test
	fun feedbackPromptWaitsForFourOpensAndIsNotShownAgain() {
		TestHost.launchTabs()
		TestHost.launchTabs()
		// Two launches are not yet enough to show the prompt.
		assertEquals(0, feedbackPrompts().size)

		TestHost.launchTabs()
		val prompt = feedbackPrompts().single()
		assertEquals(listOf("Give feedback", "No thanks"), listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL).map { prompt.getButton(it).text.toString() })
		prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()

		TestHost.launchTabs()
		// Shown dialogs accumulate across launches, so a count still at 1 means No thanks kept the
		// prompt from appearing on the fourth launch.
		assertEquals(1, feedbackPrompts().size)
	}

	@Test
	fun notificationPopupMoreInfoOpensItsRouteAndMarksItRead() {
		launchAfterSync()

		// The most recent dialog after the start is the notification popup.
		val popup = ShadowDialog.getLatestDialog() as AlertDialog
		assertTrue(TestHost.texts(popup.window!!.decorView).contains("Sensory-friendly mornings are back! Tap to see the dates."))
		popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
		TestHost.idle()
		assertEquals("http://www.coastlinelab.example/programs-and-events/activity-calendar", shadowOf(app).nextStartedActivity.dataString)
		// The read flag is checked on the stored record.
		assertTrue(notification(1).isRead)
	}

	@Test
	fun notificationPopupShowsTheFirstUnreadStartedUnexpiredUnpromptedOnce() {
		// Note 1 will be marked read, note 2 starts far in the future, note 3 has expired and note
		// 4 has no start; only notes 5 and 6 remain.
		TestHost.serve { data ->
			data.put("app_notifications", JSONArray(listOf(
					note(1, "Read before", "2020-01-01T00:00:00.000Z", null),
					note(2, "Not started", "2999-01-01T00:00:00.000Z", null),
					note(3, "Expired", "2020-02-01T00:00:00.000Z", "2021-01-01T00:00:00.000Z"),
					note(4, "No start", null, null),
					note(5, "Second", "2021-06-01T00:00:00.000Z", null),
					note(6, "First", "2021-03-01T00:00:00.000Z", null))))
		}
		// Six notifications must be stored; note 1 is marked read before the tabs come up.
		launchAfterSync(6) { inf_Realm().executeTransaction { notification(1).isRead = true } }
		// The first launch shows only note 6, though note 5 also qualifies.
		assertEquals(listOf("First"), popupMessages())

		Robolectric.buildActivity(MainActivity::class.java).setup()
		TestHost.idle()
		// A second launch shows note 5 only; note 6 has been prompted and is not shown again, and
		// showing it did not mark it read.
		assertEquals(listOf("First", "Second"), popupMessages())
		assertTrue(notification(6).hasPrompted)
		assertFalse(notification(6).isRead)
	}

	/** The rows the guide list shows, in order. */
	private fun rows(activity: MainActivity): List<View> {
		// Only attached children count as rows, so rows beyond the screen would be missed; the
		// tall screen qualifier keeps every row laid out.
		val list = TestHost.views<RecyclerView>(activity.window.decorView).single()
		return (0 until list.childCount).map { list.getChildAt(it) }
	}

	private fun row(activity: MainActivity, text: String) = rows(activity).first { TestHost.texts(it).contains(text) }

	private fun feedbackPrompts() = ShadowDialog.getShownDialogs().filter { TestHost.texts(it.window!!.decorView).contains("Enjoying the app?") }
			.map { it as AlertDialog }

	private fun popupMessages() = ShadowDialog.getShownDialogs().map { TestHost.texts(it.window!!.decorView) }
			.filter { it.contains("Notification") }.map { it[1] }

	private fun notification(id: Long) = inf_Realm().where(INFApiAppNotification::class.java).equalTo("id", id).findFirst()!!

	/**
	 * Absent dates are written as JSON null, not left out.
	 */
	private fun note(id: Int, text: String, startedAt: String?, expiresAt: String?) = JSONObject().put("id", id).put("route", "https://example.org/$id")
			.put("started_at", startedAt ?: JSONObject.NULL).put("expires_at", expiresAt ?: JSONObject.NULL).put("t_text", JSONObject().put("en", text))

	/** A later start where the sync ends (bringing [count] notifications) before the tabs come up; [before] runs then. */
	private fun launchAfterSync(count: Int = 2, before: () -> Unit = {}): MainActivity {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("hasLoaded", true).commit()
		// Accessed only for whatever accessing it does in TestHost, before the splash activity
		// starts.
		TestHost.backend
		Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
		TestHost.idle(5000) { inf_Realm().where(INFApiAppNotification::class.java).count() == count.toLong() }
		TestHost.idle()
		before()
		// The main activity is built from the intent the splash started, as on a real later start.
		val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
		TestHost.idle()
		return activity
	}
}
