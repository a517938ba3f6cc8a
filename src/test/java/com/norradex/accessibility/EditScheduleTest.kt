/*
 * Exercises the schedule editor: reordering by drag, adding custom items with a photo, moving
 * items in and out of the schedule, deleting, and surviving a recreated activity. Each test
 * launches the tabs and opens the editor through ScheduleSteps helpers. It then checks both the
 * row texts on screen and the stored items read back through item. drag calls the adapter's drag
 * callbacks directly, in the order a drag manager would, and addCustomItem chains the Add button,
 * the name dialog and the photo picker. The cached profile is forgotten before and after every
 * test so none carries into the next.
 */
package com.norradex.accessibility

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.norradex.accessibility.ScheduleSteps.dialog
import com.norradex.accessibility.TestHost.forgetCachedProfile
import com.norradex.accessibility.ScheduleSteps.item
import com.norradex.accessibility.ScheduleSteps.openEditor
import com.norradex.accessibility.ScheduleSteps.pickPhoto
import com.norradex.accessibility.ScheduleSteps.rootOf
import com.norradex.accessibility.ScheduleSteps.scheduleList
import com.norradex.accessibility.ScheduleSteps.tapDialogButton
import com.norradex.accessibility.fragments.EditScheduleFragment
import com.norradex.accessibility.models.api.INFApiScheduleItem
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.views.adapters.EditScheduleAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

// A screen tall enough to show every row of the editor.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class EditScheduleTest {
	@Before @After
	fun forgetProfile() = forgetCachedProfile()

	@Test
	fun editingReordersTheScheduleAndDoneShowsIt() {
		val activity = TestHost.launchTabs()
		val list = openEditor(activity)
		assertEquals("Editing Schedule", activity.supportActionBar!!.title)
		// Row texts in list order: both button labels of row 0, the four scheduled items, the
		// header, then the one item outside the schedule.
		assertEquals(listOf("Add Custom Item", "Done Editing", "Arrive at the museum", "Buy tickets", "Explore the exhibits", "Go home",
				"Items not in schedule", "Visit the gift shop"), TestHost.texts(list))

		drag(list, "Go home", 1)
		// Dropping Go home at row 1 makes it first; the others shift down, so the orders stay 1 to
		// 4 with no gap.
		assertEquals(listOf(1, 2, 3, 4), listOf("Go home", "Arrive at the museum", "Buy tickets", "Explore the exhibits").map { item(it).order })

		TestHost.find(list, "Done Editing").performClick()
		TestHost.idle()
		assertEquals(listOf("Edit Schedule", "Go home", "Arrive at the museum", "Buy tickets", "Explore the exhibits"), TestHost.texts(scheduleList(activity)))
	}

	@Test
	fun aCustomItemTakesItsPhotoFromTheCameraAndEndsTheSchedule() {
		val activity = TestHost.launchTabs()
		addCustomItem(activity, "Take a family picture")

		val custom = item("Take a family picture")
		assertTrue(custom.userCreated)
		// Four items are already scheduled, so the new custom item takes order 5, one past the
		// last.
		assertEquals(5, custom.order)
		// The image's first size holds a local file path; the file must exist and be non-empty.
		val file = File(custom.image!!.sizes.first()!!.url)
		assertTrue(custom.image!!.isLocal)
		assertTrue(file.isFile && file.length() > 0)
		val list = scheduleList(activity)
		// In names, indexes 0 and 1 are the two button labels and 2 to 5 the scheduled items, so
		// index 6 is the fifth scheduled item.
		assertEquals("Take a family picture", names(list)[6])

		TestHost.find(list, "Done Editing").performClick()
		TestHost.idle()
		assertEquals("Take a family picture", TestHost.texts(scheduleList(activity)).last())
	}

	@Test
	fun droppingAtOrBelowTheHeaderTakesAnItemOutAndDroppingAboveItPutsItBack() {
		val activity = TestHost.launchTabs()
		val list = openEditor(activity)
		val adapter = adapterOf(list)
		// Row 0, the buttons, is never a place to drop; a drag starts only on the handle.
		val holder = holderOf(list, "Buy tickets")
		assertEquals(1, adapter.onGetItemDraggableRange(holder, 2).start)
		assertFalse(adapter.onCheckCanStartDrag(holder, 2, holder.itemView.width / 4, holder.itemView.height / 2))

		// Marks the item checked so the test can show that taking it out of the schedule clears
		// the flag.
		inf_Realm().executeTransaction { item("Buy tickets").checked = true }
		// Rows are 0 for the buttons, 1 to 4 for the items and 5 for the header. Dropping there
		// from row 2 takes the item out: it gets order 0, loses its check and is listed right
		// after the header.
		drag(list, "Buy tickets", 5)
		assertEquals(0, item("Buy tickets").order)
		assertFalse(item("Buy tickets").checked)
		// drop(2) removes the two button labels.
		assertEquals(listOf("Arrive at the museum", "Explore the exhibits", "Go home", "Items not in schedule", "Buy tickets", "Visit the gift shop"),
				TestHost.texts(list).drop(2))

		// A move among the items out of the schedule changes nothing.
		drag(list, "Buy tickets", 6)
		// Order 0 marks an item as outside the schedule, and both items keep it.
		assertEquals(listOf(0, 0), listOf(item("Buy tickets").order, item("Visit the gift shop").order))

		// Moving the gift shop from below the header up to row 2 schedules it second; the items
		// after it are renumbered so orders run 1 to 4.
		drag(list, "Visit the gift shop", 2)
		assertEquals(listOf(1, 2, 3, 4), listOf("Arrive at the museum", "Visit the gift shop", "Explore the exhibits", "Go home").map { item(it).order })
		assertEquals(listOf("Arrive at the museum", "Visit the gift shop", "Explore the exhibits", "Go home", "Items not in schedule", "Buy tickets"),
				TestHost.texts(list).drop(2))

		// Dropped in the header's place, an item joins the schedule at its end.
		drag(list, "Buy tickets", 5)
		assertEquals(5, item("Buy tickets").order)
		// drop(5) skips the two button labels and the first three items.
		assertEquals(listOf("Go home", "Buy tickets", "Items not in schedule"), TestHost.texts(list).drop(5))
	}

	@Test
	fun onlyCustomItemsCanBeDeletedAndTheyReorderLikeTheOthers() {
		val activity = TestHost.launchTabs()
		addCustomItem(activity, "Picnic")
		addCustomItem(activity, "Photo booth")
		val list = scheduleList(activity)
		// Indexes 6 and 7 are the two custom items, which follow the four seeded ones; names
		// leaves out the Delete labels.
		assertEquals(listOf("Picnic", "Photo booth"), names(list).subList(6, 8))

		// Picnic is in row 5 and Photo booth in row 6, so dropping Photo booth at 5 swaps them.
		drag(list, "Photo booth", 5)
		assertEquals(listOf("Photo booth", "Picnic"), names(list).subList(6, 8))

		// Only user-created items show a visible delete button; the seeded Go home does not.
		assertEquals(listOf(false, true, true), listOf("Go home", "Picnic", "Photo booth").map { deleteButton(list, it).visibility == View.VISIBLE })
		deleteButton(list, "Picnic").performClick()
		TestHost.idle()
		assertFalse("Picnic" in TestHost.texts(list))
		// Deleting removes the stored record as well as the row.
		assertEquals(0, inf_Realm().where(INFApiScheduleItem::class.java).equalTo("name", "Picnic").count())
	}

	@Test
	fun aCustomItemWhosePhotoComesAfterTheScreenIsMadeAgainKeepsItsName() {
		// A controller is kept for this activity so it can be recreated in the middle of adding
		// the item.
		val controller = Robolectric.buildActivity(MainActivity::class.java, TestHost.launchTabs().intent).setup()
		TestHost.idle()
		// The receiver recreates the activity after the name is entered and before the photo
		// arrives, and returns the new instance for the picker result.
		addCustomItem(controller.get(), "Picnic") { controller.recreate(); TestHost.idle(); controller.get() }
		assertTrue(item("Picnic").userCreated)
		assertTrue("Picnic" in TestHost.texts(scheduleList(controller.get())))
	}

	private fun addCustomItem(activity: MainActivity, name: String, receiver: () -> MainActivity = { activity }) {
		// The editor is opened only if it isn't already showing, so a second call in the same test
		// reuses it.
		if (activity.currentFragment !is EditScheduleFragment) openEditor(activity)
		TestHost.find(scheduleList(activity), "Add Custom Item").performClick()
		TestHost.idle()
		// The name dialog must hold exactly one text field.
		TestHost.views<EditText>(dialog().window!!.decorView).single().setText(name)
		tapDialogButton("OK")
		// A 40 by 30 bitmap stands in for the camera result and is delivered to the activity that
		// receiver returns.
		pickPhoto(activity, "Take a Photo", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), receiver)
	}

	/** The texts of the editor's rows without the Delete buttons. */
	private fun names(list: RecyclerView) = TestHost.texts(list).filter { it != "Delete" }

	/**
	 * The list's adapter is wrapped by the drag library; this finds the EditScheduleAdapter inside
	 * it.
	 */
	private fun adapterOf(list: RecyclerView) = WrapperAdapterUtils.findWrappedAdapter(list.adapter, EditScheduleAdapter::class.java)!!

	private fun holderOf(list: RecyclerView, name: String) =
			list.getChildViewHolder(TestHost.find(list, name).rootOf(list)) as EditScheduleAdapter.EditScheduleViewHolder

	private fun deleteButton(list: RecyclerView, name: String) = holderOf(list, name).deleteButton

	/** Drags the row named [name] by its handle to [to], calling the adapter as the drag manager does. */
	private fun drag(list: RecyclerView, name: String, to: Int) {
		val adapter = adapterOf(list)
		val holder = holderOf(list, name)
		val from = holder.adapterPosition
		val handle = holder.dragHandleView
		// The touch point is the centre of the handle, offset by the container layout's position
		// inside the row.
		val x = holder.containerLayout.left + (handle.left + handle.right) / 2
		val y = holder.containerLayout.top + (handle.top + handle.bottom) / 2
		assertTrue(adapter.onCheckCanStartDrag(holder, from, x, y))
		val range = adapter.onGetItemDraggableRange(holder, from)
		// The target must lie inside the range the adapter allows; this range is inclusive at both
		// ends.
		assertTrue(to in range.start..range.end)
		// Started, drop check, move, then finished with a true result, the sequence in which the
		// drag manager calls the adapter.
		adapter.onItemDragStarted(from)
		assertTrue(adapter.onCheckCanDrop(from, to))
		adapter.onMoveItem(from, to)
		adapter.onItemDragFinished(from, to, true)
		// The idle lets the adapter's changes and the list refresh run before the caller reads
		// rows or stored orders.
		TestHost.idle()
	}
}
