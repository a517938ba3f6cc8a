/*
 * Robolectric tests that start the app or call INFSyncManager against the loopback BackendServer
 * from TestHost, then check the Realm store and the texts on screen. Tests that need other server
 * content rewrite it with TestHost.serve before syncing. The content file outlives each test, so
 * serveTheSeed puts the unchanged seed back afterwards. Some tests merge one list directly with
 * sync(class, array, realm) and need no request. Where a test waits for a full sync to end, it
 * registers a SyncedCounter on the default EventBus and always unregisters it in finally, so no
 * counter is left on the bus for later tests.
 */
package com.norradex.accessibility

import com.norradex.accessibility.models.api.INFApiAppNotification
import com.norradex.accessibility.models.api.INFApiAudio
import com.norradex.accessibility.models.api.INFApiCommunication
import com.norradex.accessibility.models.api.INFApiGame
import com.norradex.accessibility.models.api.INFApiGuideSlide
import com.norradex.accessibility.models.api.INFApiImage
import com.norradex.accessibility.models.api.INFApiProgressSkill
import com.norradex.accessibility.models.api.INFApiScheduleItem
import com.norradex.accessibility.models.api.INFApiSection
import com.norradex.accessibility.models.api.INFApiSocialGuide
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFApiTranslation
import com.norradex.accessibility.models.api.INFApiVideo
import com.norradex.accessibility.models.api.INFCheckmarkViewState
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.utils.INFApiManager
import com.norradex.accessibility.utils.INFApiRoute
import com.norradex.accessibility.utils.INFLocale
import com.norradex.accessibility.utils.INFNotificationSynced
import com.norradex.accessibility.utils.INFSeedManager
import com.norradex.accessibility.utils.INFSyncManager
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_cacheDir
import io.realm.Sort
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.Date

/**
 * The assertions read only views that are shown (TestHost.texts checks visibility), so the tall
 * 360x2000 dp screen qualifier decides which rows of a list are laid out and can be found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class SyncTest {
	/**
	 * Counts INFNotificationSynced posts while registered, so a test can assert that one sync
	 * posts exactly one, even when the server refuses the request.
	 */
	class SyncedCounter {
		var count = 0
		@Subscribe fun onSynced(event: INFNotificationSynced) { count++ }
	}

	@Test
	fun syncAddsUpdatesAndRemovesContentKeepingLocalStateAndRefreshesTheOpenScreen() {
		// Starts from the unchanged seed, so the start-up sync stores nothing beyond it.
		TestHost.serve { }
		// launchTabs sets hasLoaded, so the launcher routes straight to MainActivity with Explore
		// open.
		val main = TestHost.launchTabs()
		// The seed holds no notifications: once they are stored, the start's own sync is done.
		TestHost.idle(10_000) { inf_Realm().where(INFApiAppNotification::class.java).count() == 2L }
		// theme and the rows read through it are live, so the assertions after the sync see the
		// merged store through the same objects.
		val realm = inf_Realm()
		val theme = INFApiTheme.current
		// What the Schedule and notification screens store: an item checked off, the schedule put
		// in another order, a custom item, a notification read.
		realm.executeTransaction {
			// Only rows with an order above 0 form the schedule; an order-0 row is kept apart, as
			// the final check on "Visit the gift shop" shows.
			val items = theme.scheduleItems.sort("order", Sort.ASCENDING).filter { it.order!! > 0 }
			// Reverses the order: with 4 items, index 0 gets 4 and index 3 gets 1, so the first
			// seed item ends up last.
			items.forEachIndexed { index, item -> item.order = items.size - index }
			// This item is now at order 4, so after the sync it is schedule[3], renamed by the
			// server but still checked.
			items[0].checked = true
			// The primary key must not collide with a served item's key.
			val custom = it.createObject(INFApiScheduleItem::class.java, "userCreated_1")
			custom.name = "Eat lunch"
			custom.userCreated = true
			custom.theme_id = 12
			// Order 5 puts the custom item after the four served ones (orders 1 to 4).
			custom.order = 5
			theme.scheduleItems.add(custom)
			// The sync must keep isRead; the checks on notification 2 at the end read it back.
			it.where(INFApiAppNotification::class.java).equalTo("id", 2L).findFirst()!!.isRead = true
		}

		TestHost.serve { data ->
			val guides = data.getJSONArray("social_guides")
			// Both name and t_name change, because the stored name and the translated name are
			// asserted separately.
			guides.getJSONObject(1).put("name", "Buying Your Tickets").put("t_name", JSONObject().put("en", "Buying Your Tickets"))
			// Drops the fourth guide (id 4); the checks below expect it gone from both the screen
			// and the store.
			guides.remove(3)
			// A new guide is linked to theme 12 only through its theme_resources entry, so without
			// one it would not appear in theme.guides.
			guides.put(JSONObject().put("id", 5).put("name", "The Water Table").put("available", true).put("section_id", 2).put("order", 3)
				.put("theme_id", 12).put("t_name", JSONObject().put("en", "The Water Table"))
				.put("theme_resources", JSONArray().put(JSONObject().put("id", 50).put("resource_id", 5).put("resource_type", "SocialGuide").put("theme_id", 12))))
			val items = data.getJSONArray("schedule_items")
			items.getJSONObject(0).put("name", "Arrive at Coastline Lab").put("t_name", JSONObject().put("en", "Arrive at Coastline Lab"))
			// Removes the item that holds local order 2; the new item's server order 2 then falls
			// between the local orders 1 and 3.
			items.remove(2)
			items.put(JSONObject().put("id", 6).put("uuid", "schedule-item-6").put("name", "See a show").put("order", 2).put("theme_id", 12)
				.put("theme_resources", JSONArray().put(JSONObject().put("id", 60).put("resource_id", 6).put("resource_type", "ScheduleItem").put("theme_id", 12))))
			// Index 1 is notification id 2, which was marked read above.
			data.getJSONArray("app_notifications").getJSONObject(1).put("t_text", JSONObject().put("en", "The Sound Studio is open again."))
			val tips = data.getJSONArray("tips")
			// Copying through toString gives the new tip nested objects of its own, so the put
			// calls change only the copy and not tips[0].
			tips.put(JSONObject(tips.getJSONObject(0).toString()).put("id", 4).put("name", "Bring headphones").put("t_name", JSONObject().put("en", "Bring headphones"))
				.put("theme_resources", JSONArray().put(JSONObject().put("id", 70).put("resource_id", 4).put("resource_type", "Tip").put("theme_id", 12))))
		}
		val counter = SyncedCounter()
		EventBus.getDefault().register(counter)
		try {
			INFSyncManager.sync()
			// The wait ends only once the open Explore screen shows the new guide, which proves
			// the screen refreshed and did not only store the data.
			TestHost.idle(10_000) { TestHost.texts(main.window.decorView).contains("The Water Table") }
		} finally {
			EventBus.getDefault().unregister(counter)
		}

		// One sync call posts one synced event, not one per list.
		assertEquals(1, counter.count)
		val shown = TestHost.texts(main.window.decorView)
		assertTrue(shown.toString(), shown.containsAll(listOf("Buying Your Tickets", "The Sound Studio", "The Water Table")))
		// "Buying Tickets" must be gone from the screen, not merely shown alongside the new name.
		assertFalse(shown.toString(), shown.contains("The Light Lab") || shown.contains("Buying Tickets"))
		assertEquals(listOf("Going to the Museum", "Buying Your Tickets", "The Sound Studio", "The Water Table"), theme.guides.map { it.name })
		// The removed guide is deleted from the store, not only unlinked from the theme.
		assertEquals(0, realm.where(INFApiSocialGuide::class.java).equalTo("id", 4L).count())
		assertEquals("Bring headphones", theme.tips.last().name)

		// The local order stands (the seed's was the reverse), a new item takes the server's order,
		// the removed item is gone, the custom item and the check stay.
		val schedule = theme.scheduleItems.sort("order", Sort.ASCENDING).filter { it.order!! > 0 }
		assertEquals(listOf("Go home", "See a show", "Buy tickets", "Arrive at Coastline Lab", "Eat lunch"), schedule.map { it.name })
		// The translated name comes from the server while the row keeps its local order and check.
		assertEquals("Arrive at Coastline Lab", schedule[3].t(INFTranslationKey.Name))
		assertTrue(schedule[3].checked)
		// The order-0 item survives the sync with order 0, outside the ordered schedule.
		assertEquals(listOf("Visit the gift shop"), theme.scheduleItems.filter { it.order == 0 }.map { it.name })

		val notification = realm.where(INFApiAppNotification::class.java).equalTo("id", 2L).findFirst()!!
		assertTrue(notification.isRead)
		// The text is replaced even though the row's local isRead flag is kept.
		assertEquals("The Sound Studio is open again.", notification.t(INFTranslationKey.Text))
	}

	@Test
	fun mediaNotBundledIsDownloadedOnceAndThenReadFromTheCache() {
		// The served names differ from the bundled asset names, so the app cannot find these
		// images among its assets and has to download them.
		val media = mapOf("arrive_small.png" to "schedule_arrive_at_the_museum.png", "arrive_large.png" to "schedule_buy_tickets.png")
		// Overwrites, because the media folder is shared with earlier tests and runs.
		media.forEach { (name, bundled) -> File(TestHost.root, "src/main/assets/Images.wolfmuseumofexplorationinnovation/$bundled").copyTo(File(TestHost.media, name), true) }
		// Seven bytes each; the expected cache lengths below rely on that count.
		File(TestHost.media, "tickets.mp4").writeText("video 1")
		File(TestHost.media, "welcome.mp3").writeText("audio 1")
		val base = "http://127.0.0.1:${TestHost.backend.port()}/media/"
		TestHost.serve { data ->
			val sizes = data.getJSONArray("schedule_items").getJSONObject(0).getJSONObject("image").getJSONArray("sizes")
			for (i in 0 until sizes.length()) {
				val size = sizes.getJSONObject(i)
				// The _64x64 and _128x128 sizes get the small file and every other size the large
				// one, so each cached file's length shows which URL was fetched.
				size.put("url", base + if (size.getString("size") in listOf("_64x64", "_128x128")) "arrive_small.png" else "arrive_large.png")
			}
			// Gives the second guide a video served by the back end.
			data.getJSONArray("social_guides").getJSONObject(1).put("video", JSONObject().put("id", 7).put("uuid", "video-tickets")
				.put("name", "Buying Tickets").put("url", base + "tickets.mp4").put("videoable_type", "SocialGuide"))
		}
		TestHost.launchTabs()
		TestHost.idle(10_000) { inf_Realm().where(INFApiAppNotification::class.java).count() == 2L }
		// Audio comes with guide slides, which this build's sync never asks for: stored as their sync stores them.
		INFSyncManager.sync(INFApiGuideSlide::class, JSONArray().put(JSONObject().put("id", 1).put("social_guide_id", 1).put("level", 1)
			.put("t_audio", JSONObject().put("en", JSONObject().put("id", 1).put("uuid", "audio-welcome").put("name", "Welcome").put("url", base + "welcome.mp3")))), inf_Realm())

		// The next start's sync fetches what the stored content names.
		INFSyncManager.sync()
		val cache = inf_cacheDir(RuntimeEnvironment.getApplication())
		// The images must match their served lengths, and "video 1" and "audio 1" are 7 bytes
		// each.
		val expected = media.keys.map { File(cache, it) to File(TestHost.media, it).length() } +
			listOf(File(cache, "tickets.mp4") to 7L, File(cache, "welcome.mp3") to 7L)
		// Downloads run in the background; the wait ends once every file has its full length.
		TestHost.idle(10_000) { expected.all { (file, length) -> file.length() == length } }
		expected.forEach { (file, length) -> assertEquals(file.name, length, file.length()) }

		// Changed on the server from now on: a second download would show.
		File(TestHost.media, "tickets.mp4").writeText("video 2")
		File(TestHost.media, "welcome.mp3").writeText("audio 2")
		// Cleared so that the wait below ends on this sync and not on the earlier one.
		INFSyncManager.didSync = false
		INFSyncManager.sync()
		TestHost.idle(10_000) { INFSyncManager.didSync }

		// Each is found locally: the answer comes at once, from the cache, as first downloaded.
		val image = inf_Realm().where(INFApiImage::class.java).equalTo("uuid", "img-schedule_arrive_at_the_museum").findFirst()!!
		var drawn = false
		// drawn is checked with no idle in between, so the callback must run at once from the
		// cache.
		image.fetch(INFImageSize.scheduleItemLarge) { drawn = it != null }
		assertTrue(drawn)
		// The thumbnail size, served from the small file, is also held in the cache.
		assertNotNull(image.cachedDrawable(INFImageSize.scheduleItemThumbnail))
		var videoPath: String? = null
		INFApiTheme.current.guides[1].video!!.fetch { videoPath = it }
		assertEquals(File(cache, "tickets.mp4").path, videoPath)
		// Still the first download's content, so the second sync did not download the video again.
		assertEquals("video 1", File(videoPath!!).readText())
		var audioPath: String? = null
		inf_Realm().where(INFApiAudio::class.java).findFirst()!!.fetch { audioPath = it }
		assertEquals(File(cache, "welcome.mp3").path, audioPath)
		assertEquals("audio 1", File(audioPath!!).readText())
	}

	@Test
	fun mediaTheBackEndCannotServeIsNeitherReportedNorKept() {
		INFSeedManager.seed()
		File(TestHost.media, "clip.mp4").writeText("video 3")
		File(TestHost.media, "hello.mp3").writeText("audio 3")
		val base = "http://127.0.0.1:${TestHost.backend.port()}/media/"
		val cache = inf_cacheDir(RuntimeEnvironment.getApplication())
		val reported = mutableListOf<String?>()
		// A blocking fetch downloads before it answers.
		INFApiVideo().apply { url = base + "clip.mp4" }.fetch(blocking = true) { reported += it }
		INFApiAudio().apply { url = base + "hello.mp3" }.fetch(blocking = true) { reported += it }
		assertEquals(listOf(File(cache, "clip.mp4").path, File(cache, "hello.mp3").path), reported)
		// The audio file holds the served content.
		assertEquals("audio 3", File(cache, "hello.mp3").readText())

		reported.clear()
		lateinit var image: INFApiImage
		// localImage must run inside a transaction; the image points at a file the back end
		// answers with 404.
		inf_Realm().executeTransaction { image = INFApiImage.localImage(it, urlPath = base + "gone.png") }
		image.fetch(INFImageSize.scheduleItemLarge) { reported += "image" }
		// Non-blocking fetches answer later, from the background, if at all.
		INFApiVideo().apply { url = base + "gone.mp4" }.fetch { reported += it }
		// The blocking fetch ends before the others start, so none sees another's short-lived file.
		INFApiAudio().apply { url = base + "gone.mp3" }.fetch(blocking = true) { reported += it }
		INFApiAudio().apply { url = base + "gone.mp3" }.fetch { reported += it }
		// An image with no entry for the size asked for has nothing to fetch.
		INFApiImage().fetch(INFImageSize.scheduleItemLarge) { reported += "sizeless" }
		// A fixed wait with no end condition, since the test expects nothing to arrive.
		TestHost.idle(3_000)
		// No callback runs for a failed download, not even with null.
		assertEquals(emptyList<String?>(), reported)
		// A failed download leaves no file in the cache.
		assertEquals(emptyList<String>(), listOf("gone.png", "gone.mp4", "gone.mp3").filter { File(cache, it).exists() })
	}

	@Test
	fun aGameWithNoConfigurationOrOfAnUnlistedTypeStillSyncs() {
		INFSeedManager.seed()
		// Game 50 has no configuration; game 51 has one but a type the enum does not list.
		INFSyncManager.sync(INFApiGame::class, JSONArray().put(JSONObject().put("id", 50).put("game_type", "MemoryCard"))
			.put(JSONObject().put("id", 51).put("game_type", "Trivia").put("configuration", JSONObject().put("id", 9))), inf_Realm())
		// Ids from 50 up skip the seed's own games.
		val games = inf_Realm().where(INFApiGame::class.java).findAllSorted("id").filter { it.id >= 50 }
		// An unlisted type maps to Unknown rather than failing the sync.
		assertEquals(listOf(INFApiGame.Companion.INFGameType.MemoryCard, INFApiGame.Companion.INFGameType.Unknown), games.map { it.gameTypeEnum })
		// The unknown-type game is stored without its served configuration.
		assertNull(games[1].configuration)
	}

	@Test
	fun arraySyncMatchesStoredRowsByTheirIds() {
		INFSeedManager.seed()
		val realm = inf_Realm()
		INFSyncManager.sync(INFApiProgressSkill::class, JSONArray("""[{"id": 1, "name": "Zipper", "theme_id": 12, "order": 1}]"""), realm)
		val skill = realm.where(INFApiProgressSkill::class.java).findFirst()!!
		// The stored skill has five trials, whose states the next sync must keep.
		assertEquals(5, skill.trials.size)
		realm.executeTransaction { skill.trials[0].stateString = INFCheckmarkViewState.Checked.string }

		// The same id again is an update of the stored row: its trials and their states stay.
		INFSyncManager.sync(INFApiProgressSkill::class, JSONArray("""[{"id": 1, "name": "Zip a coat", "theme_id": 12, "order": 1}]"""), realm)
		// Exactly one row, the same managed object as before, so the sync updated it in place
		// rather than adding a copy.
		assertEquals(listOf(skill), realm.where(INFApiProgressSkill::class.java).findAll().toList())
		assertEquals("Zip a coat", skill.name)
		assertEquals(5, skill.trials.size)
		assertEquals(INFCheckmarkViewState.Checked, skill.trials[0].state)

		// An empty list removes every served row, but never an item the person made.
		realm.executeTransaction {
			val custom = it.createObject(INFApiScheduleItem::class.java, "userCreated_1")
			custom.name = "Eat lunch"
			custom.userCreated = true
			INFApiTheme.current.scheduleItems.add(custom)
		}
		// Served schedule items are removed; the user-created one survives.
		INFSyncManager.sync(INFApiScheduleItem::class, JSONArray(), realm)
		assertEquals(listOf("Eat lunch"), INFApiTheme.current.scheduleItems.map { it.name })
		// A missing list changes nothing.
		INFSyncManager.sync(INFApiSocialGuide::class, null as JSONArray?, realm)
		// The seed's four guides stay when the list is null.
		assertEquals(4, INFApiTheme.current.guides.size)
	}

	@Test
	fun translationsArePerLocaleAndRebuiltOnEachSync() {
		INFSeedManager.seed()
		val realm = inf_Realm()
		// A copy through toString, so edits to section leave seedData's array untouched; put
		// mutates section, which is reused below.
		val section = JSONObject(seedData().getJSONArray("sections").getJSONObject(0).toString())
		INFSyncManager.sync(INFApiSection::class, JSONArray().put(section.put("t_name", JSONObject().put("en", "Getting Started").put("es", "Para empezar"))), realm)
		val stored = realm.where(INFApiSection::class.java).findFirst()!!
		assertEquals("Getting Started", stored.t(INFTranslationKey.Name))
		assertEquals("Para empezar", stored.t(INFTranslationKey.Name, INFLocale.Spanish))
		// A locale with no entry gives null, not the English text.
		assertNull(stored.t(INFTranslationKey.Name, INFLocale.Polish))
		// A key with no translations at all gives null.
		assertNull(stored.t(INFTranslationKey.Text))

		INFSyncManager.sync(INFApiSection::class, JSONArray().put(section.put("t_name", JSONObject().put("en", "Start Here"))), realm)
		assertEquals("Start Here", stored.t(INFTranslationKey.Name))
		// The second sync's t_name has only "en", so the Spanish entry is dropped rather than kept
		// from the first sync.
		assertNull(stored.t(INFTranslationKey.Name, INFLocale.Spanish))
		// The old translations are gone from the store, not just unlinked.
		assertEquals(0, realm.where(INFApiTranslation::class.java).equalTo("value", "Para empezar").count())
	}

	@Test
	fun theThemeLinksWhatNamesItInThemeResources() {
		INFSeedManager.seed()
		val realm = inf_Realm()
		val data = seedData()
		val communications = data.getJSONArray("communications")
		// Builds a copy of the first communication whose theme_resources entry names themeId.
		fun copy(id: Int, name: String, themeId: Int) = JSONObject(communications.getJSONObject(0).toString()).put("id", id).put("uuid", "comm-$id").put("name", name)
			.put("theme_resources", JSONArray().put(JSONObject().put("id", 100 + id).put("resource_id", id).put("resource_type", "Communication").put("theme_id", themeId)))
		// Communication 5 names theme 12 and communication 6 names theme 99.
		communications.put(copy(5, "Water", 12)).put(copy(6, "Elsewhere", 99))
		INFSyncManager.sync(INFApiCommunication::class, communications, realm)
		INFSyncManager.sync(INFApiTheme::class, data.getJSONArray("themes"), realm)
		// A second theme sync must not link the same communication twice.
		INFSyncManager.sync(INFApiTheme::class, data.getJSONArray("themes"), realm)

		val names = INFApiTheme.current.communications.map { it.name }
		// Equal lists only when no name repeats, so the repeated theme sync added no duplicate
		// links.
		assertEquals(names.distinct(), names)
		assertTrue(names.toString(), names.contains("Water"))
		assertFalse(names.toString(), names.contains("Elsewhere"))
		// Water is linked and Elsewhere is not, five in all.
		assertEquals(5, names.size)
	}

	@Test
	fun notificationDatesDecideWhetherItHasStartedAndExpired() {
		INFSeedManager.seed()
		// Ids 1 to 4: started with no expiry, not yet started, expired, and an empty start with a
		// future expiry in a +01:00 offset.
		INFSyncManager.sync(INFApiAppNotification::class, JSONArray("""[
			{"id": 1, "started_at": "2000-01-01T00:00:00.000Z", "expires_at": null},
			{"id": 2, "started_at": "2999-01-01T00:00:00.000Z", "expires_at": "2999-02-01T00:00:00.000Z"},
			{"id": 3, "started_at": "2000-01-01T00:00:00.000Z", "expires_at": "2001-01-01T00:00:00.000Z"},
			{"id": 4, "started_at": "", "expires_at": "2999-01-01T00:00:00.000+01:00"}]"""), inf_Realm())
		val notifications = inf_Realm().where(INFApiAppNotification::class.java).findAllSorted("id")
		// An empty started_at counts as not started.
		assertEquals(listOf(true, false, true, false), notifications.map { it.hasStarted() })
		// A null expires_at counts as not expired.
		assertEquals(listOf(false, false, true, false), notifications.map { it.isExpired })
		// Date.UTC counts years from 1900 and months from 0, so (100, 0, 1) is 2000-01-01 at 00:00
		// UTC, the started_at of id 1.
		assertEquals(Date(Date.UTC(100, 0, 1, 0, 0, 0)), notifications[0].startedAt)
	}

	@Test
	fun syncAsksTheConfiguredBackEndForTheCurrentTheme() {
		// A rename on the server, so the final check can show whether the refused sync changed the
		// store.
		TestHost.serve { data -> data.getJSONArray("social_guides").getJSONObject(1).put("name", "Buying Your Tickets") }
		// Builds the sync request for inspection; the test checks its URL and parameters.
		val request = INFApiManager.get(INFApiRoute.SyncV1)
		// The base URL is the loopback back end that TestHost set in api.base.url.
		assertTrue(request.url.toString(), request.url.toString().startsWith("http://127.0.0.1:${TestHost.backend.port()}/api/v1/sync?client[build]="))
		assertTrue(request.url.toString(), request.url.toString().contains("&client[os]=VANILLA_ICE_CREAM&client[os_version]=35&"))
		// Without another choice set, the request carries theme 12.
		assertTrue(request.parameters.toString(), request.parameters.contains("theme_id" to 12))

		// A theme the back end doesn't hold: it refuses, the store is kept, and the app still hears the sync ended.
		INFSeedManager.seed()
		// The back end returns 404 for a theme_id that is not among data.themes.
		INFApiTheme.currentID = 7
		assertTrue(INFApiManager.get(INFApiRoute.SyncV1).parameters.contains("theme_id" to 7))
		val counter = SyncedCounter()
		EventBus.getDefault().register(counter)
		try {
			INFSyncManager.sync()
			// The counter is the end signal here; the refused sync must still post exactly one
			// event.
			TestHost.idle(10_000) { counter.count == 1 }
		} finally {
			EventBus.getDefault().unregister(counter)
		}
		assertEquals(1, counter.count)
		// The seed name stands, so nothing from the refused response was stored.
		assertEquals("Buying Tickets", inf_Realm().where(INFApiSocialGuide::class.java).equalTo("id", 2L).findFirst()!!.name)
	}

	/** Later tests find the back end serving the seed again. */
	@After
	fun serveTheSeed() = TestHost.serve { }

	/**
	 * Reads the bundled seed again on each call, so a test may edit the result without affecting
	 * other tests.
	 */
	private fun seedData() = JSONObject(TestHost.seed.readText()).getJSONObject("data")
}
