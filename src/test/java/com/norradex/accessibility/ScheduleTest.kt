package com.norradex.accessibility

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import com.norradex.accessibility.ScheduleSteps.answerGate
import com.norradex.accessibility.TestHost.forgetCachedProfile
import com.norradex.accessibility.ScheduleSteps.item
import com.norradex.accessibility.ScheduleSteps.prefs
import com.norradex.accessibility.ScheduleSteps.rootOf
import com.norradex.accessibility.ScheduleSteps.scheduleList
import com.norradex.accessibility.ScheduleSteps.tapTab
import com.norradex.accessibility.fragments.EditScheduleFragment
import com.norradex.accessibility.fragments.ScheduleFragment
import com.norradex.accessibility.models.api.INFApiScheduleItem
import com.norradex.accessibility.utils.inf_Realm
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import siclo.com.ezphotopicker.api.EZPhotoPickActivity

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
	// The profile is cached for the process; each test starts from the stored one.
	@Before @After
	fun forgetProfile() = forgetCachedProfile()

	@Test
	fun scheduleShowsItsItemsAndATapChecksOneOff() {
		val activity = TestHost.launchTabs()
		tapTab(activity, "Schedule")

		assertEquals("Schedule", activity.supportActionBar!!.title)
		val list = scheduleList(activity)
		assertEquals(listOf("Edit Schedule", "Arrive at the museum", "Buy tickets", "Explore the exhibits", "Go home"), TestHost.texts(list))

		val row = TestHost.find(list, "Buy tickets").rootOf(list)
		row.performClick()
		assertTrue(TestHost.views<CheckBox>(row).single().isChecked)
		assertTrue(item("Buy tickets").checked)
		row.performClick()
		assertFalse(TestHost.views<CheckBox>(row).single().isChecked)
		assertFalse(item("Buy tickets").checked)
	}

	@Test
	fun theScheduleShowsOnlyScheduledItemsInOrderWithTheNameAndLevel() {
		prefs().edit().putString("profile.name", "Sam").putInt("profile.level", 1).commit()
		val activity = TestHost.launchTabs()
		inf_Realm().executeTransaction {
			item("Go home").order = 1
			item("Arrive at the museum").order = 4
			item("Buy tickets").order = null
			item("Explore the exhibits").order = -1
		}
		tapTab(activity, "Schedule")

		assertEquals("Sam's Schedule", activity.supportActionBar!!.title)
		val list = scheduleList(activity)
		assertEquals(listOf("Edit Schedule", "Go home", "Arrive at the museum"), TestHost.texts(list))
		// Level 1 shows each item's picture a third of the screen high.
		val image = TestHost.views<ImageView>(TestHost.find(list, "Go home").rootOf(list)).single()
		assertEquals(activity.resources.displayMetrics.heightPixels / 3, image.layoutParams.height)
	}

	@Test
	fun theParentalGateOpensEditingOnlyForTheRightSum() {
		val activity = TestHost.launchTabs()
		tapTab(activity, "Schedule")
		val edit = TestHost.find(scheduleList(activity), "Edit Schedule")

		for (answer in listOf<(Int) -> String>({ "" }, { "${it + 1}" })) {
			edit.performClick()
			answerGate(answer)
			assertTrue(activity.currentFragment is ScheduleFragment)
		}
		edit.performClick()
		answerGate { "$it" }
		assertTrue(activity.currentFragment is EditScheduleFragment)
	}
}

/** Steps through the app that the schedule and profile tests share. */
internal object ScheduleSteps {
	fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

	fun item(name: String): INFApiScheduleItem = inf_Realm().where(INFApiScheduleItem::class.java).equalTo("name", name).findFirst()!!

	/** Taps the bottom navigation's tab that is labelled [label]. */
	fun tapTab(activity: MainActivity, label: String) {
		TestHost.tapTab(activity, label)
		TestHost.idle()
	}

	fun scheduleList(activity: AppCompatActivity): RecyclerView = TestHost.views<RecyclerView>(activity.findViewById(R.id.contentContainer)).single()

	/** The row of [list] that holds this view. */
	fun View.rootOf(list: RecyclerView): View = if (parent === list) this else (parent as View).rootOf(list)

	fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

	/** Reads "a + b = " off the gate, types what [answer] gives for the sum and taps OK. */
	fun answerGate(answer: (Int) -> String) {
		val gate = dialog()
		val message = shadowOf(gate).message.toString()
		val (a, b) = Regex("""(\d+) \+ (\d+) = """).matchEntire(message)!!.destructured
		TestHost.views<EditText>(gate.window!!.decorView).single().setText(answer(a.toInt() + b.toInt()))
		gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		TestHost.idle()
		assertFalse(gate.isShowing)
	}

	fun tapDialogButton(text: String) {
		val buttons = (-3..-1).mapNotNull { dialog().getButton(it) }
		buttons.single { it.text.toString() == text }.performClick()
		TestHost.idle()
	}

	/** Goes through the parental gate from the schedule to the editor and gives its list. */
	fun openEditor(activity: MainActivity): RecyclerView {
		tapTab(activity, "Schedule")
		TestHost.find(scheduleList(activity), "Edit Schedule").performClick()
		answerGate { "$it" }
		return scheduleList(activity)
	}

	/**
	 * Taps [choice] in the "Update Photo" dialog, then answers the picker's request as the camera
	 * (a small Bitmap) or the library (the Uri of a stored image) would, and hands the picker's
	 * result back to the app, as [receiver] gives it once the picker is done.
	 */
	fun pickPhoto(activity: MainActivity, choice: String, photo: Bitmap, receiver: () -> MainActivity = { activity }) {
		tapDialogButton(choice)
		val pick = shadowOf(activity).nextStartedActivityForResult
		assertEquals(if (choice == "Take a Photo") 9067 else 9068, pick.requestCode)
		val picker = Robolectric.buildActivity(EZPhotoPickActivity::class.java, pick.intent).setup().get()
		val system = shadowOf(picker).nextStartedActivityForResult.intent
		val result = if (system.action == MediaStore.ACTION_IMAGE_CAPTURE) {
			Intent().putExtra("data", photo)
		} else {
			val uri = Uri.parse("content://media/external/images/media/7")
			val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
			shadowOf(picker.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
			Intent().setData(uri)
		}
		shadowOf(picker).receiveResult(system, Activity.RESULT_OK, result)
		assertTrue(picker.isFinishing)
		shadowOf(receiver()).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
		TestHost.idle()
	}
}
