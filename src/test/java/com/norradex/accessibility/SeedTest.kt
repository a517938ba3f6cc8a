package com.norradex.accessibility

import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.utils.INFDefaultPreference
import com.norradex.accessibility.utils.INFSeedManager
import com.norradex.accessibility.utils.inf_Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
