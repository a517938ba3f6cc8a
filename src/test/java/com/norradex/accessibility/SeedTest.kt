/*
 * Robolectric tests for INFSeedManager.seed, which writes the bundled theme, its guides and its
 * schedule items into the Realm store and sets the didInitialSeed flag. One test checks what is
 * stored. The other checks that seeding again keeps edits, and that a store found empty after
 * Realm.init is filled again even though the flag is still set.
 */
package com.norradex.accessibility

import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.utils.INFDefaultPreference
import com.norradex.accessibility.utils.INFSeedManager
import com.norradex.accessibility.utils.inf_Realm
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SeedTest {
	@Test
	fun seedStoresTheBundledThemeAndItsGuides() {
		INFSeedManager.seed()

		val theme = inf_Realm().where(INFApiTheme::class.java).equalTo("id", 12L).findFirst()!!
		assertEquals("moxi", theme.slug)
		assertEquals(listOf("Going to the Museum", "Buying Tickets", "The Sound Studio", "The Light Lab"), theme.guides.map { it.name })
		assertEquals(5, theme.scheduleItems.size)
		assertTrue(INFDefaultPreference().didInitialSeed)
	}

	@Test
	fun seedRunsOnceAndAgainWhenTheStoreIsFoundEmpty() {
		val app = RuntimeEnvironment.getApplication()
		// As the launcher does first: a reseed is reported as a warning.
		INFCrashManager.setup(app)
		INFSeedManager.seed()
		// The guide is renamed so the second seed can show that it leaves stored data alone.
		inf_Realm().executeTransaction { INFApiTheme.current.guides[0].name = "Renamed here" }
		INFSeedManager.seed()
		assertEquals("Renamed here", INFApiTheme.current.guides[0].name)

		// A new process: the flag is still set, but the store starts empty.
		Realm.init(app)
		assertTrue(inf_Realm().isEmpty)
		INFSeedManager.seed()
		assertEquals("Going to the Museum", INFApiTheme.current.guides[0].name)
		assertEquals(5, INFApiTheme.current.scheduleItems.size)
	}
}
