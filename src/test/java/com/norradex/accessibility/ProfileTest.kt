/*
 * Robolectric tests that drive the Profile screen through MainActivity's tabs and check what it
 * stores and where the stored values show up. The name, level, photo and preferred font are read
 * from default SharedPreferences under "profile.*" keys. The tests then look for them in the
 * schedule's title and picture size, in the font list, in styled labels and in the HTML of a web
 * page. Two tests call INFProfile and inf_setCustomFont directly, with no screen. The profile
 * cached for the process is cleared around every test, and each navigation step ends with
 * TestHost.idle() so that posted work has run before the assertions.
 */
package com.norradex.accessibility

import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import android.webkit.WebView
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.norradex.accessibility.TestHost.forgetCachedProfile
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.ScheduleSteps.pickPhoto
import com.norradex.accessibility.ScheduleSteps.prefs
import com.norradex.accessibility.ScheduleSteps.rootOf
import com.norradex.accessibility.ScheduleSteps.scheduleList
import com.norradex.accessibility.ScheduleSteps.tapTab
import com.norradex.accessibility.utils.INFFont.PreferredFamily
import com.norradex.accessibility.utils.INFFont.TextStyle
import com.norradex.accessibility.utils.inf_setCustomFont
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTypeface

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
	/**
	 * Clearing both before and after means a test neither sees a profile cached by an earlier one
	 * nor leaves one behind.
	 */
	@Before @After
	fun forgetProfile() = forgetCachedProfile()

	@Test
	fun theNameAndLevelAreKeptAndTheScheduleUsesThem() {
		val activity = TestHost.launchTabs()
		val screen = openProfile(activity)
		assertEquals("Profile", activity.supportActionBar!!.title)
		// With no profile stored, the screen is expected to show level 2's description.
		assertTrue(activity.getString(R.string.level_2_description) in TestHost.texts(screen))

		TestHost.views<EditText>(screen).single().setText("Sam")
		TestHost.find(screen, "Level 1").performClick()
		assertTrue(activity.getString(R.string.level_1_description) in TestHost.texts(screen))
		assertEquals("Sam", prefs().getString("profile.name", null))
		// The default of 0 makes a missing key fail here instead of passing by chance.
		assertEquals(1, prefs().getInt("profile.level", 0))

		tapTab(activity, "Schedule")
		assertEquals("Sam's Schedule", activity.supportActionBar!!.title)
		val list = scheduleList(activity)
		val image = TestHost.views<ImageView>(TestHost.find(list, "Arrive at the museum").rootOf(list)).single()
		// Level 1 makes each schedule picture a third of the display height, with integer
		// division; a 1920 px high display gives 640.
		assertEquals(activity.resources.displayMetrics.heightPixels / 3, image.layoutParams.height)
	}

	@Test
	fun aPhotoFromTheLibraryIsShownAndKept() {
		val activity = TestHost.launchTabs()
		val screen = openProfile(activity)
		TestHost.find(screen, "Add Photo").performClick()
		TestHost.idle()
		// Add Photo opens the "Update Photo" dialog. Choosing the library returns the 60×40 bitmap
		// as PNG bytes behind a content Uri.
		pickPhoto(activity, "Choose from Library", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888))

		val photo = TestHost.views<ImageView>(screen).single { it.id == R.id.image_view }
		assertNotNull(photo.drawable)
		// The photo is sized at 200 dp in pixels, truncated; at density 2.0 that is 400.
		assertEquals((200 * activity.resources.displayMetrics.density).toInt(), photo.layoutParams.height)
		// The photo is kept as a string in preferences; the "" default makes a missing key fail.
		assertTrue(prefs().getString("profile.photo", "")!!.isNotEmpty())

		// The next start reads the kept photo back.
		forgetCachedProfile()
		// Leaving the screen means openProfile builds it anew, and with the cache cleared it must
		// load the stored profile, which now shows "Change Photo".
		activity.onBackPressed()
		TestHost.idle()
		assertTrue("Change Photo" in TestHost.texts(openProfile(activity)))
	}

	@Test
	fun aPickedFontIsKeptAndUsedForTheTextAndThePages() {
		val activity = TestHost.launchTabs()
		// The font row shows the current family name, "Default", and tapping it opens the Fonts
		// list.
		TestHost.find(openProfile(activity), "Default").performClick()
		TestHost.idle()
		assertEquals("Fonts", activity.supportActionBar!!.title)
		val fonts = content(activity)
		assertEquals(listOf("Default", "DroidSerif", "ComicNeue", "OpenDyslexic3"), TestHost.texts(fonts))
		assertEquals(listOf(true, false, false, false), TestHost.views<CheckedTextView>(fonts).map { it.isChecked })
		// Robolectric's ShadowTypeface records the asset path that the typeface was created from,
		// so familyName here is the font file.
		assertEquals("fonts/ComicNeue-Regular.ttf", fontOf(TestHost.find(fonts, "ComicNeue")).familyName)
		assertEquals("fonts/open_dyslexic3_regular.ttf", fontOf(TestHost.find(fonts, "OpenDyslexic3")).familyName)

		// Picking a row stores the family's name and returns to Profile. The Profile labels are
		// then redrawn in that family: regular for the Name label and bold for the font row.
		tapRow(fonts, "ComicNeue")
		assertEquals("ComicNeue", prefs().getString("profile.preferredFont", null))
		val screen = content(activity)
		assertEquals("Profile", activity.supportActionBar!!.title)
		assertEquals("fonts/ComicNeue-Regular.ttf", fontOf(TestHost.find(screen, "Name")).familyName)
		assertEquals("fonts/ComicNeue-Bold.ttf", fontOf(TestHost.find(screen, "ComicNeue")).familyName)

		// Back on the More list, Our Mission loads its HTML through loadDataWithBaseURL, and its
		// CSS must name the chosen family.
		activity.onBackPressed()
		TestHost.idle()
		tapRow(content(activity), "Our Mission")
		val page = TestHost.views<WebView>(content(activity)).single()
		assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("font-family:\"ComicNeue\""))
	}

	@Test
	fun theProfileStoresOnlyWhatChanges() {
		val activity = TestHost.launchTabs()
		TestHost.find(openProfile(activity), "Default").performClick()
		TestHost.idle()
		// Picking Default while Default is in effect must not write the key.
		tapRow(content(activity), "Default")
		assertEquals("Profile", activity.supportActionBar!!.title)
		assertFalse(prefs().contains("profile.preferredFont"))

		val name = TestHost.views<EditText>(content(activity)).single()
		name.setText("")
		// An empty name removes the key instead of storing "".
		assertFalse(prefs().contains("profile.name"))
		name.setText(" Sam ")
		// The name is stored as typed, without trimming.
		assertEquals(" Sam ", prefs().getString("profile.name", null))
	}

	@Test
	fun aProfileSavedBesideTheCachedOneAppliesItsOwnLanguage() {
		val context = RuntimeEnvironment.getApplication()
		assertEquals("en", INFProfile.current(context).localeString)
		// A profile other than the cached one still changes the application's locale when it is
		// synced.
		INFProfile("Sam", 1, localeString = "es").sync(context)
		assertEquals("es", context.resources.configuration.locales[0].language)
	}

	@Test
	fun eachFontGivesItsFileWeightAndSize() {
		val context = RuntimeEnvironment.getApplication()
		// A fresh TextView is styled for each case, so no earlier style carries over.
		fun styled(family: PreferredFamily, style: TextStyle) = TextView(context).apply { inf_setCustomFont(context, family, style) }
		val cases = listOf(
				Triple(PreferredFamily.ComicNeue, TextStyle.Body, "fonts/ComicNeue-Regular.ttf" to R.dimen.text_size_body),
				Triple(PreferredFamily.ComicNeue, TextStyle.Headline, "fonts/ComicNeue-Bold.ttf" to R.dimen.text_size_headline),
				Triple(PreferredFamily.ComicNeue, TextStyle.Caption, "fonts/ComicNeue-Regular.ttf" to R.dimen.text_size_caption),
				Triple(PreferredFamily.OpenDyslexic3, TextStyle.Button, "fonts/open_dyslexic3_bold.ttf" to R.dimen.text_size_button),
				Triple(PreferredFamily.OpenDyslexic3, TextStyle.Body, "fonts/open_dyslexic3_regular.ttf" to R.dimen.text_size_body),
				Triple(PreferredFamily.OpenDyslexic3, TextStyle.Display1, "fonts/open_dyslexic3_bold.ttf" to R.dimen.text_size_display_1))
		for ((family, style, expected) in cases) {
			val view = styled(family, style)
			// Each message names the family and style so that a failing case can be identified.
			// The size must equal the style's dimension resource.
			assertEquals("$family $style", expected.first, fontOf(view).familyName)
			assertEquals("$family $style", context.resources.getDimension(expected.second), view.textSize)
		}
		// The platform families: bold for headings and buttons, regular for body and captions.
		assertEquals(listOf(Typeface.BOLD, Typeface.NORMAL, Typeface.BOLD, Typeface.NORMAL),
				listOf(PreferredFamily.Default to TextStyle.Medium, PreferredFamily.Default to TextStyle.Caption,
						PreferredFamily.DroidSerif to TextStyle.Headline, PreferredFamily.DroidSerif to TextStyle.Body)
						.map { (family, style) -> styled(family, style).typeface.style })
	}

	private fun content(activity: MainActivity): View = activity.findViewById(R.id.contentContainer)

	/**
	 * The shadow of the view's typeface records how that typeface was made.
	 */
	private fun fontOf(view: TextView): ShadowTypeface.FontDesc = Shadow.extract<ShadowTypeface>(view.typeface).fontDescription

	/** Taps the row of the shown list whose text is [text]. */
	private fun tapRow(screen: View, text: String) {
		// Climbing to the ListView's direct child matters because getPositionForView and
		// performItemClick expect the row, not the text inside it. performItemClick calls the
		// list's item listener as a real tap would.
		val list = TestHost.views<ListView>(screen).single()
		var row: View = TestHost.find(list, text)
		while (row.parent !== list) row = row.parent as View
		val position = list.getPositionForView(row)
		list.performItemClick(row, position, list.getItemIdAtPosition(position))
		TestHost.idle()
	}

	/** Opens the Profile from the More tab's first row. */
	private fun openProfile(activity: MainActivity): View {
		// The More tab is opened first, and its Profile row then replaces the content container,
		// which is returned.
		tapTab(activity, "More")
		tapRow(content(activity), "Profile")
		return content(activity)
	}
}
