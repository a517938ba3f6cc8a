/*
 * Covers a single guide screen: its texts and images, reading aloud through the platform speech
 * engine, and the video player it opens. SpeakingTextToSpeech shadows the engine so isSpeaking
 * reports true between a speak and a stop. openGuide sets the profile level before launching and
 * then taps a guide row. speechOf reaches the open fragment's engine through its shadow. play
 * registers the video's length with the shadowed media player before building VideoPlayerActivity,
 * so advancing the main looper's clock can run playback to its end.
 */
package com.norradex.accessibility

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.norradex.accessibility.fragments.SocialGuideFragment
import com.norradex.accessibility.fragments.SocialGuidesFragment
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.utils.inf_setPreferredFont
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp", shadows = [GuideTest.SpeakingTextToSpeech::class])
class GuideTest {
	private val app get() = RuntimeEnvironment.getApplication()
	private val video = "file:///android_asset/Videos.wolfmuseumofexplorationinnovation/guide_going_to_the_museum.mp4"

	/** The platform's speech engine, which is busy from speak until stop. */
	@Implements(TextToSpeech::class)
	class SpeakingTextToSpeech : ShadowTextToSpeech() {
		@Implementation
		protected fun isSpeaking(): Boolean = lastSpokenText != null && !isStopped
	}

	@Test
	fun guideShowsItsSectionImagesAndDescriptionAndReadsItAloud() {
		val activity = openGuide(2, "Start here before your visit")
		val description = "Today we are going to the museum. When we arrive, we walk through the front doors and wait in line with our family."

		val screen = activity.findViewById<View>(R.id.contentContainer)
		assertEquals(listOf("Getting Started", description), TestHost.texts(screen))
		// Floating action buttons are ImageViews too, so they are left out; exactly two section
		// images must carry a drawable.
		assertEquals(2, TestHost.views<android.widget.ImageView>(screen).count { it !is FloatingActionButton && it.drawable != null })
		val speech = speechOf(activity)
		button(activity, R.id.floating_action_button).performClick()
		assertEquals(description, speech.lastSpokenText)

		activity.onBackPressed()
		assertTrue(activity.currentFragment is SocialGuidesFragment)
		// Going back to the list shuts the engine down.
		assertTrue(speech.isShutdown)
	}

	@Test
	fun playOpensTheGuideVideoInThePlayerWhichPlaysItToTheEnd() {
		val activity = openGuide(2, "Start here before your visit")

		button(activity, R.id.floating_action_button_play).performClick()
		TestHost.idle()
		val intent = shadowOf(app).nextStartedActivity
		assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
		assertEquals(video, intent.getStringExtra("FILE_PATH"))

		// The video is 5000 ms long. After 6 seconds the button has turned from Pause back to
		// Play, and the player stays open because the intent is not one-off.
		val player = play(intent, 5000)
		assertEquals("Going to the Museum", player.title)
		assertEquals("Pause", playButton(player).text.toString())
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
		assertEquals("Play", playButton(player).text.toString())
		assertFalse(player.isFinishing)
	}

	/**
	 * xhdpi is added so the size comparison runs at a density where pixel sizes differ from dp
	 * values.
	 */
	@Test @Config(qualifiers = "+xhdpi")
	fun levelOneReadsTheShortDescriptionAndAClosedGuideWarns() {
		val activity = openGuide(1, "The Sound Studio")

		val description = "The Sound Studio is loud. I can wear headphones."
		assertEquals(listOf("Experience not available", description), TestHost.texts(activity.findViewById(R.id.contentContainer)))
		button(activity, R.id.floating_action_button).performClick()
		assertEquals(description, speechOf(activity).lastSpokenText)
		// Level 1 reads the description a tenth larger than the body text.
		val body = TextView(app).apply { inf_setPreferredFont(app) }.textSize
		// Sizes are in pixels: a 20 px body gives 22 px for the description, within 0.01 px.
		assertEquals(body * 1.1f, TestHost.find(activity.findViewById(R.id.contentContainer), description).textSize, 0.01f)
	}

	@Test
	fun theGuideSpeaksInEnglishOnceTheEngineIsReadyAndAgainAfterAnotherTab() {
		val activity = openGuide(2, "Start here before your visit")
		val speech = speechOf(activity)
		// The init listener is called by hand, as the engine would call it once ready; that sets
		// US English.
		speech.onInitListener.onInit(TextToSpeech.SUCCESS)
		assertEquals(Locale.US, speech.currentLanguage)

		TestHost.tapTab(activity, "Schedule")
		TestHost.idle()
		TestHost.tapTab(activity, "Explore")
		TestHost.idle()
		// Cleared after the round trip through another tab, so the assertion sees only what this
		// click speaks.
		speech.clearLastSpokenText()
		button(activity, R.id.floating_action_button).performClick()
		// The same engine is still open after switching tabs away and back.
		assertFalse(speech.isShutdown)
		assertTrue(speech.lastSpokenText!!.startsWith("Today we are going to the museum."))
	}

	@Test
	fun speechButtonStopsReadingAndPlayStopsItBeforeTheVideo() {
		val activity = openGuide(2, "Start here before your visit")
		val speech = speechOf(activity)
		val speak = button(activity, R.id.floating_action_button)

		speak.performClick()
		assertFalse(speech.isStopped)
		speak.performClick()
		assertTrue(speech.isStopped)

		// Speaking then pressing play must stop the speech before the player activity starts.
		speak.performClick()
		button(activity, R.id.floating_action_button_play).performClick()
		assertTrue(speech.isStopped)
		TestHost.idle()
		assertEquals(VideoPlayerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
	}

	@Test
	fun playerReturnsAtTheEndOnlyForAOneOffEvenWhenTurnedAndAlwaysOnError() {
		// A one-off video of 1000 ms, recreated once; it shows no buttons in the player.
		val oneOff = play(Intent().putExtra("FILE_PATH", video).putExtra("ONE_OFF", true), 1000, turned = true)
		assertEquals(emptyList<Button>(), TestHost.views<Button>(oneOff.player!!))
		assertFalse(oneOff.isFinishing)
		// After 2 seconds, past the 1 second end, the one-off finishes with RESULT_OK even though
		// it was recreated.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
		assertTrue(oneOff.isFinishing)
		assertEquals(Activity.RESULT_OK, shadowOf(oneOff).resultCode)

		val broken = "file:///android_asset/Videos.wolfmuseumofexplorationinnovation/missing.mp4"
		// Registers an IOException for this source so loading it fails; the player then finishes
		// at once with RESULT_OK.
		ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(broken)), IOException("unreadable"))
		val failed = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent().putExtra("FILE_PATH", broken)).setup().get()
		assertTrue(failed.isFinishing)
		assertEquals(Activity.RESULT_OK, shadowOf(failed).resultCode)

		// With no FILE_PATH extra no player is made and the activity stays open.
		val empty = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent()).setup().get()
		assertNull(empty.player)
		assertFalse(empty.isFinishing)
	}

	/** Starts the tabs at profile [level] and taps the guide row showing [text]. */
	private fun openGuide(level: Int, text: String): MainActivity {
		// The level is set on the current profile before launch, so the guide screen reads it when
		// it is built.
		INFProfile.current(app).level = level
		val activity = TestHost.launchTabs()
		val list = TestHost.views<RecyclerView>(activity.window.decorView).single()
		(0 until list.childCount).map { list.getChildAt(it) }.first { TestHost.texts(it).contains(text) }.performClick()
		TestHost.idle()
		return activity
	}

	private fun button(activity: MainActivity, id: Int) = activity.findViewById<FloatingActionButton>(id)

	private fun speechOf(activity: MainActivity) = Shadow.extract<ShadowTextToSpeech>((activity.currentFragment as SocialGuideFragment).textToSpeech)

	/** Opens the player on [intent] with its video known to the media player, [millis] long; [turned] turns the device once. */
	private fun play(intent: Intent, millis: Int, turned: Boolean = false): VideoPlayerActivity {
		// The key is built from the same FILE_PATH string the player loads, so the registered
		// length applies to it.
		val source = DataSource.toDataSource(app, Uri.parse(intent.getStringExtra("FILE_PATH")))
		ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(millis, 0))
		val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
		// On recreate the controller's get returns the new activity instance.
		val player = (if (turned) controller.recreate() else controller).get()
		// The idle runs the player's queued preparation so playback has started when the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle()
		return player
	}

	/**
	 * The first button in the player is the play and pause toggle.
	 */
	private fun playButton(player: VideoPlayerActivity) = TestHost.views<Button>(player.player!!).first()
}
