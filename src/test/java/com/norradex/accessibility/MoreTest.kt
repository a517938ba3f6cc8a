/*
 * Checks the More tab and the screens and outside apps it opens, under Robolectric after a synced
 * launch. tapRow clicks through a ListView when the content holds one and otherwise climbs to a
 * RecyclerView row, so one helper serves the More list and list screens such as Tips and
 * Notifications. Outside links are checked on the next started activity's intent. Some tests
 * change Realm data after launch but before the tab is built, or have TestHost serve altered
 * backend data, so the rows and map floors built from that data change. Analytics events posted by
 * taps are read back from the test backend.
 */
package com.norradex.accessibility

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.preference.PreferenceManager
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ListView
import com.norradex.accessibility.fragments.HtmlFragment
import com.norradex.accessibility.fragments.ImagesPagerAdapter
import com.norradex.accessibility.fragments.InformationFragment
import com.norradex.accessibility.fragments.MapsFragment
import com.norradex.accessibility.fragments.MoreFragment
import com.norradex.accessibility.fragments.NotificationsFragment
import com.norradex.accessibility.fragments.ProfileFragment
import com.norradex.accessibility.fragments.TipsFragment
import com.norradex.accessibility.models.api.INFApiApp
import com.norradex.accessibility.models.api.INFApiAppNotification
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFApiThemeIDEnum
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.inf_Realm
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class MoreTest {
	/**
	 * Also called mid-test in the font test, so a preferred font written to preferences is read
	 * afresh rather than taken from the cached profile.
	 */
	@Before @After
	fun forgetProfile() = TestHost.forgetCachedProfile()

	@Test
	fun moreListsItsRowsUnderTheirHeadersAndARowOpensItsRouteAndPostsItsEvent() {
		val main = openMore()
		assertEquals("More", main.supportActionBar!!.title)
		// Headers and rows in list order, ending with the version row's text; the logo row after
		// it has no text.
		assertEquals(listOf(
			"Personalize", "Profile",
			"Experience", "Sensory Friendly Map", "Tips", "Our Mission", "Notifications",
			"Plan Your Visit", "Admission & Hours", "Directions", "Event Calendar", "Website",
			"Connect With Us", "Call Us", "Meet Our Staff", "Facebook", "Instagram", "Twitter",
			"Support", "Feedback", "Contact Support", "Rate the App", "Share the App", "Replay Introduction",
			"v1.77 (1920100601)"
		), TestHost.texts(list(main)))
		val poweredBy = poweredBy(main)
		// The logo must sit at the last adapter position of the list.
		assertEquals(list(main).adapter.count - 1, list(main).getPositionForView(poweredBy))
		assertTrue(poweredBy.drawable != null)

		// Counts the events already on the backend, so only those posted after the tap are
		// searched.
		val from = TestHost.backend.events().size
		tapRow(main, "Website")
		val browser = shadowOf(main).nextStartedActivity
		assertEquals(Intent.ACTION_VIEW, browser.action)
		assertEquals("http://www.coastlinelab.example/", browser.dataString)
		// Idles with the arrival of an event named for the tap as the condition; its properties
		// must give the component type and the place.
		TestHost.idle(10_000) { events(from).any { it.getString("name") == "Tapped 'Website'" } }
		val event = events(from).last { it.getString("name") == "Tapped 'Website'" }
		assertEquals("Website", event.getJSONObject("properties").getString("component_type"))
		assertEquals("More", event.getJSONObject("properties").getString("place"))

		tapRow(main, "Tips")
		assertTrue(main.currentFragment is TipsFragment)
	}

	@Test
	fun rowsNeedingAPageOrTheMarketingAddressShowOnlyWhenItExists() {
		val main = launch()
		// The mission page id and marketing address are cleared after launch but before the More
		// tab is built, so the rows needing them must be left out.
		inf_Realm().executeTransaction {
			INFApiTheme.current.mission_page_id = null
			INFApiApp.current.marketing_url = null
		}
		tapTab(main, "More")
		val rows = TestHost.texts(list(main))
		assertFalse(rows.contains("Our Mission"))
		assertFalse(rows.contains("Share the App"))
		// Rows that do not depend on those two values must still be listed.
		assertTrue(rows.containsAll(listOf("Notifications", "Meet Our Staff", "Replay Introduction")))
	}

	@Test
	fun headerAndVersionRowsIgnoreTaps() {
		val main = openMore()
		ShadowDialog.reset()
		val order = INFDataEventManager.eventOrder
		// Header and version rows must leave the fragment, started activities, dialogs and
		// eventOrder exactly as they were.
		for (row in listOf("Personalize", "Experience", "Support", "v1.77 (1920100601)")) tapRow(main, row)

		assertTrue(main.currentFragment is MoreFragment)
		assertNull(shadowOf(main).nextStartedActivity)
		assertTrue(ShadowDialog.getShownDialogs().isEmpty())
		assertEquals(order, INFDataEventManager.eventOrder)
	}

	@Test
	fun screenRowsOpenTheirScreens() {
		val main = openMore()
		val screens = listOf("Profile", "Sensory Friendly Map", "Tips", "Our Mission", "Notifications", "Meet Our Staff").map { row ->
			tapRow(main, row)
			// HtmlFragment serves more than one row, so its title is recorded next to the class;
			// Back returns to More before the next row.
			val screen = main.currentFragment!!.javaClass to (main.currentFragment as? HtmlFragment)?.title
			main.onBackPressed()
			TestHost.idle()
			screen
		}
		assertEquals(listOf(
			ProfileFragment::class.java to null,
			MapsFragment::class.java to null,
			TipsFragment::class.java to null,
			HtmlFragment::class.java to "Our Mission",
			NotificationsFragment::class.java to null,
			HtmlFragment::class.java to "Meet Our Staff"
		), screens)
		assertTrue(main.currentFragment is MoreFragment)
	}

	@Test
	fun outsideRowsOpenTheirAppsByIntent() {
		val main = openMore()
		val views = listOf("Admission & Hours", "Event Calendar", "Website", "Facebook", "Instagram", "Twitter", "Feedback", "Call Us", "Contact Support", "Rate the App").map { row ->
			tapRow(main, row)
			// Every outside row must start an ACTION_VIEW intent, and its data string shows where
			// it leads.
			shadowOf(main).nextStartedActivity.also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString
		}
		assertEquals(listOf(
			"http://www.coastlinelab.example/visit-and-learn/hours-admission",
			"http://www.coastlinelab.example/programs-and-events/activity-calendar",
			"http://www.coastlinelab.example/",
			"https://www.facebook.com/CoastlineLab",
			"https://www.instagram.com/coastlinelab/",
			"https://twitter.com/coastlinelab",
			"https://goo.gl/forms/exampleCoastlineLab",
			"tel:5550100121",
			"mailto:info@brightpath.example?subject=Coastline Lab App Support",
			"market://details?id=com.norradex.accessibility"
		), views)

		tapRow(main, "Directions")
		val maps = shadowOf(main).nextStartedActivity
		assertEquals("http://maps.google.com/maps?daddr=34.413437,-119.691698", maps.dataString)
		// Robolectric does not check by default that a started intent resolves, so the directions
		// intent keeps its maps package here.
		assertEquals("com.google.android.apps.maps", maps.`package`)

		tapRow(main, "Share the App")
		val chooser = shadowOf(main).nextStartedActivity
		assertEquals(Intent.ACTION_CHOOSER, chooser.action)
		assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
		// The chooser wraps the plain-text send intent as its EXTRA_INTENT.
		val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
		assertEquals(Intent.ACTION_SEND, share.action)
		assertEquals("text/plain", share.type)
		assertEquals("Check out the Coastline Lab Accessibility Guide app! https://www.coastlinelab.example/app", share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())

		tapRow(main, "Replay Introduction")
		val onboarding = shadowOf(main).nextStartedActivity
		assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)
		// The isReplay extra marks the introduction as started from More.
		assertTrue(onboarding.getBooleanExtra("isReplay", false))
	}

	@Test
	fun rateAndDirectionsFallBackToTheBrowserWhenTheirAppIsMissing() {
		val main = openMore()
		val app = RuntimeEnvironment.getApplication()
		val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
		// Registers one outside activity that takes http VIEW intents only; market links and
		// maps-pinned intents have no match.
		shadowOf(app.packageManager).addActivityIfNotPresent(browser)
		shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
			addCategory(Intent.CATEGORY_DEFAULT)
			addDataScheme("http")
		})
		// With checking on, starting an intent that no activity resolves fails, so each of the two
		// rows must end up starting its browser form instead.
		shadowOf(app).checkActivities(true)

		tapRow(main, "Rate the App")
		assertEquals("http://play.google.com/store/apps/details?id=com.norradex.accessibility", shadowOf(main).nextStartedActivity.dataString)
		tapRow(main, "Directions")
		val maps = shadowOf(main).nextStartedActivity
		assertEquals("http://maps.google.com/maps?daddr=34.413437,-119.691698", maps.dataString)
		// The directions retry carries no package, and nothing further was started, so each tap
		// started exactly one activity.
		assertNull(maps.`package`)
		assertNull(shadowOf(main).nextStartedActivity)
	}

	@Test
	fun poweredByAsksBeforeOpeningTheMakersPage() {
		val main = openMore()
		// tapRow with the logo view finds its list position like any other row.
		tapRow(main, poweredBy(main))
		var dialog = ShadowAlertDialog.getLatestAlertDialog()
		assertEquals("Powered by Brightpath", shadowOf(dialog).title)
		assertTrue(shadowOf(dialog).message.startsWith("Brightpath makes apps"))
		// Cancelling the dialog must start nothing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
		TestHost.idle()
		assertNull(shadowOf(main).nextStartedActivity)

		tapRow(main, poweredBy(main))
		dialog = ShadowAlertDialog.getLatestAlertDialog()
		assertEquals("Visit website", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		TestHost.idle()
		assertEquals("https://brightpath.example/apps", shadowOf(main).nextStartedActivity.dataString)
	}

	@Test
	fun theMapShowsTheDataFloorsAsSwipeableTabsWithoutTheToolbar() {
		val main = openMore()
		tapRow(main, "Sensory Friendly Map")
		assertTrue(main.currentFragment is MapsFragment)
		assertEquals("Map", main.supportActionBar!!.title)
		// The map screen sets its title but hides the action bar and the floating button; Back
		// shows the bar again.
		assertFalse(main.supportActionBar!!.isShowing)
		val tabs = TestHost.views<TabLayout>(content(main)).single()
		val pager = TestHost.views<ViewPager>(content(main)).single()
		assertEquals(listOf("First Floor", "Second Floor"), TestHost.texts(tabs))
		assertEquals(2, pager.adapter!!.count)
		assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.floating_action_button).visibility)

		// Changing the pager's page must select the matching tab.
		pager.currentItem = 1
		TestHost.idle()
		assertEquals(1, tabs.selectedTabPosition)
		(tabs.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
		TestHost.idle()
		assertEquals(0, pager.currentItem)

		main.onBackPressed()
		TestHost.idle()
		assertTrue(main.supportActionBar!!.isShowing)
	}

	@Test
	fun withoutImagesInTheDataTheMapShowsTheBundledFloors() {
		val main = launch()
		// With every floor's portrait images removed from the data, the three bundled floors show
		// instead of the data's two.
		inf_Realm().executeTransaction { INFApiTheme.current.imageMaps.forEach { it.portrait_images.clear() } }
		tapTab(main, "More")
		tapRow(main, "Sensory Friendly Map")
		assertEquals(listOf("First Floor", "Second Floor", "Third Floor"), TestHost.texts(TestHost.views<TabLayout>(content(main)).single()))
		assertEquals(3, TestHost.views<ViewPager>(content(main)).single().adapter!!.count)
	}

	@Test
	fun aFloorServedOnlyByTheBackEndShowsAsItsOwnTabWithItsPicture() {
		// Copies a seeded test picture into TestHost.media under the third floor's file name, so
		// the served floor has a picture to load.
		File(TestHost.seed.parentFile, "Images.wolfmuseumofexplorationinnovation/page_mission.png").copyTo(File(TestHost.media, "map_third_floor.png"), overwrite = true)
		TestHost.serve { data ->
			val floors = data.getJSONArray("image_maps").getJSONObject(0).getJSONArray("portrait_images")
			floors.put(JSONObject(floors.getJSONObject(1).toString().replace("second", "third").replace("Second", "Third")
				.replace("127.0.0.1:8089", "127.0.0.1:${TestHost.backend.port()}")).put("id", 36))
		}
		try {
			val main = openMore()
			tapRow(main, "Sensory Friendly Map")
			assertEquals(listOf("First Floor", "Second Floor", "Third Floor"), TestHost.texts(TestHost.views<TabLayout>(content(main)).single()))
			val third = ((TestHost.views<ViewPager>(content(main)).single().adapter as ImagesPagerAdapter).drawables[2] as BitmapDrawable).bitmap
			// The decoded bitmap's 128 by 96 size shows the copied picture was loaded for the
			// third tab.
			assertEquals(128 to 96, third.width to third.height)
		} finally {
			// Copies the seed back over the content, so the altered data does not reach later
			// tests.
			TestHost.seed.copyTo(TestHost.content, overwrite = true)
		}
	}

	@Test
	fun aThemeWithoutItsOwnAdmissionAndHoursListsNone() {
		// Fresh fragments with no view are enough here; for the Default theme both lookups return
		// empty maps rather than another theme's entries.
		assertEquals(emptyMap<String, String>(), InformationFragment().admission(INFApiThemeIDEnum.Default))
		assertEquals(emptyMap<String, String>(), InformationFragment().hours(INFApiThemeIDEnum.Default))
	}

	@Test
	fun missionAndStaffPagesShowThePagesHtmlInThePreferredFont() {
		val main = openMore()
		tapRow(main, "Our Mission")
		var page = shadowOf(webView(main)).lastLoadDataWithBaseURL
		// Pages load as HTML with the asset folder as the base URL, so the relative stylesheet
		// link resolves there; with no preferred font, no font-family rule is added.
		assertEquals("file:///android_asset/", page.baseUrl)
		assertTrue(page.data, page.data.contains("<h1>Our Mission</h1><p>We spark curiosity"))
		assertTrue(page.data, page.data.contains("<link rel=\"stylesheet\" href=\"webview.css\""))
		assertFalse(page.data, page.data.contains("font-family"))
		main.onBackPressed()
		TestHost.idle()

		// The font is set in preferences and the cached profile forgotten, so the next page must
		// carry a font-family rule naming that font with sans-serif as fallback.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putString("profile.preferredFont", "ComicNeue").commit()
		forgetProfile()
		tapRow(main, "Meet Our Staff")
		assertEquals("Meet Our Staff", main.supportActionBar!!.title)
		page = shadowOf(webView(main)).lastLoadDataWithBaseURL
		assertTrue(page.data, page.data.contains("<h1>Meet Our Staff</h1>"))
		assertTrue(page.data, page.data.contains("font-family:\"ComicNeue\", sans-serif !important;"))
	}

	@Test
	fun tipsOpenTheirLinkOrTheirPageWithItsPicturesInlined() {
		val main = openMore()
		tapRow(main, "Tips")
		// The screen's intro line comes first, then each tip's title in order.
		assertEquals(listOf("Tips to make the most of your visit.", "Find a quiet room", "Visit when it is calm", "Check hours and admission"), TestHost.texts(content(main)))
		assertEquals(listOf("Tips"), TestHost.texts(main.findViewById(R.id.toolbar)))

		// A tip with a link opens it outside and stays on Tips; a tip with a page opens it in a
		// WebView under its own title.
		tapRow(main, "Check hours and admission")
		assertEquals("http://www.coastlinelab.example/visit-and-learn/hours-admission", shadowOf(main).nextStartedActivity.dataString)
		assertTrue(main.currentFragment is TipsFragment)

		tapRow(main, "Find a quiet room")
		assertEquals("Find a quiet room", main.supportActionBar!!.title)
		val page = shadowOf(webView(main)).lastLoadDataWithBaseURL.data
		// The page's picture tag must be replaced by an img whose PNG is inlined as base64 data,
		// with no Image tag left.
		assertTrue(page, page.contains("<p>The quiet room is next to the front desk. It has soft lights and comfy seats.</p><img width=\"100%\" src='data:image/png;base64,"))
		assertFalse(page, page.contains("<Image"))
	}

	@Test
	fun aTappedNotificationOpensItsRouteAndIsReadASecondLaterAndEditMarksAllRead() {
		val main = openMore()
		tapRow(main, "Notifications")
		val first = "Sensory-friendly mornings are back! Tap to see the dates."
		val second = "The Sound Studio is closed for repairs this month."
		assertEquals(listOf(first, second), TestHost.texts(content(main)))
		// Both notifications start unread, and unread ones show in bold.
		assertEquals(listOf(true, true), listOf(first, second).map { bold(main, it) })

		tapRow(main, first)
		assertEquals("http://www.coastlinelab.example/programs-and-events/activity-calendar", shadowOf(main).nextStartedActivity.dataString)
		// Reading is delayed: the tapped notification stays bold right away, then turns plain one
		// second of looper time later, when notification 1 is stored as read.
		assertTrue(bold(main, first))
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
		TestHost.idle()
		assertEquals(listOf(false, true), listOf(first, second).map { bold(main, it) })
		assertTrue(notification(1).isRead)

		tapRow(main, second)
		// The second notification has no route, so tapping it starts nothing.
		assertNull(shadowOf(main).nextStartedActivity)

		// Edit in the toolbar opens a dialog whose neutral button marks every notification read,
		// both on screen and in Realm.
		TestHost.find(main.findViewById(R.id.toolbar), "Edit").performClick()
		TestHost.idle()
		val dialog = ShadowAlertDialog.getLatestAlertDialog()
		assertEquals("Mark all read", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text)
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
		TestHost.idle()
		assertEquals(listOf(false, false), listOf(first, second).map { bold(main, it) })
		assertTrue(notification(1).isRead && notification(2).isRead)
	}

	/** Starts the app after a finished sync, with the notification prompt of the first list closed. */
	private fun launch(): MainActivity {
		val main = TestHost.launchSynced()
		return main
	}

	private fun openMore(): MainActivity = launch().also { tapTab(it, "More") }

	private fun tapTab(main: MainActivity, label: String) {
		TestHost.tapTab(main, label)
		TestHost.idle()
	}

	private fun content(main: MainActivity): View = main.findViewById(R.id.contentContainer)

	private fun list(main: MainActivity): ListView = TestHost.views<ListView>(content(main)).single()

	/** The last row: the maker's logo. */
	private fun poweredBy(main: MainActivity): ImageView = TestHost.views<ImageView>(list(main)).single { it.contentDescription == "powered by Brightpath" }

	/** Taps the row showing [text], in the More list or in a screen's list. */
	private fun tapRow(main: MainActivity, text: String) = tapRow(main, TestHost.find(content(main), text))

	private fun tapRow(main: MainActivity, view: View) {
		val more = TestHost.views<ListView>(content(main)).singleOrNull()
		if (more != null) {
			// getPositionForView gives the adapter position of the row holding the view;
			// subtracting firstVisiblePosition turns it into the child index performItemClick
			// needs.
			val position = more.getPositionForView(view)
			more.performItemClick(more.getChildAt(position - more.firstVisiblePosition), position, more.adapter.getItemId(position))
		} else {
			// Without a ListView the screen's rows are RecyclerView items, so the view's ancestor
			// that is a direct child of the RecyclerView is clicked.
			var row = view
			while (row.parent !is RecyclerView) row = row.parent as View
			row.performClick()
		}
		TestHost.idle()
	}

	private fun webView(main: MainActivity): WebView = TestHost.views<WebView>(content(main)).single()

	/**
	 * A row counts as unread when its text is set in bold.
	 */
	private fun bold(main: MainActivity, text: String): Boolean = TestHost.find(content(main), text).typeface.style == Typeface.BOLD

	private fun notification(id: Long): INFApiAppNotification = inf_Realm().where(INFApiAppNotification::class.java).equalTo("id", id).findFirst()!!

	/**
	 * Each backend event is a JSON string whose data_event object holds the name and properties;
	 * the first from events are skipped.
	 */
	private fun events(from: Int): List<JSONObject> = TestHost.backend.events().drop(from).map { JSONObject(it).getJSONObject("data_event") }
}
