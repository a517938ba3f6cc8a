/*
 * Robolectric test of the launch path. A first launch shows OnboardingActivity and sets the
 * "hasLoaded" preference, and a later launch opens MainActivity on the Explore tab listing the
 * seeded guide names.
 */
package com.norradex.accessibility

import android.preference.PreferenceManager
import android.support.design.widget.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class StartTest {
	@Test
	fun aFirstLaunchShowsOnboardingAndASecondStartTheExploreTabWithTheSeededGuides() {
		val first = TestHost.launch()
		assertTrue(first is OnboardingActivity)
		// The flag is set as onboarding is shown, so the next launch skips onboarding.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("hasLoaded", false))

		first.finish()
		val second = TestHost.launch() as MainActivity
		assertEquals(R.id.tab_explore, second.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
		assertEquals("Explore", second.supportActionBar!!.title)
		val shown = TestHost.texts(second.findViewById(R.id.contentContainer))
		// The list shown is included in the failure message so a failure names what was actually
		// on screen.
		assertTrue(shown.toString(), shown.containsAll(listOf("Getting Started", "Buying Tickets", "Exhibits", "The Sound Studio", "The Light Lab")))
	}
}
