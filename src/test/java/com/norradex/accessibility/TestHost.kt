package com.norradex.accessibility

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.support.design.internal.BottomNavigationItemView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.utils.INFSyncManager
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** The host's part for runs and tests: the back end on loopback, the launcher start, the main looper. */
object TestHost {
	val root = File(System.getProperty("project.root", ".."))
	private val work = File(root, "app/target/backend").apply { mkdirs() }
	/** The sync content the back end serves; a test may rewrite it. */
	val content = File(work, "content.json")
	val media = File(work, "media").apply { mkdirs() }
	val seed = File(root, "src/main/assets/cache.wolfmuseumofexplorationinnovation.json")

	val backend: BackendServer by lazy {
		seed.copyTo(content, overwrite = true)
		BackendServer.start(0, content.toPath(), media.toPath(), null).also {
			System.setProperty("api.base.url", "http://127.0.0.1:${it.port()}")
		}
	}

	/** Makes the back end serve the bundled seed as changed by [edit] (on its "data"). */
	fun serve(edit: (JSONObject) -> Unit) {
		backend
		val root = JSONObject(seed.readText())
		edit(root.getJSONObject("data"))
		content.writeText(root.toString())
	}

	/** Starts the app from the launcher activity that the manifest names, and follows the activities it starts. */
	fun launch(): Activity {
		backend
		val app = RuntimeEnvironment.getApplication()
		val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
		var activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
		idle()
		while (true) {
			val next = shadowOf(app).nextStartedActivity ?: break
			activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
			idle()
		}
		return activity
	}

	/** A later start of the same app data: the launcher routes straight to the tabs. */
	fun launchTabs(): MainActivity {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("hasLoaded", true).commit()
		return launch() as MainActivity
	}

	/** A later start that waits for the start-up sync, with its popup closed and the activities it started taken. */
	fun launchSynced(): MainActivity {
		INFSyncManager.didSync = false
		val main = launchTabs()
		idle(10_000) { INFSyncManager.didSync }
		ShadowAlertDialog.getLatestAlertDialog()?.dismiss()
		while (shadowOf(main).nextStartedActivityForResult != null) {}
		return main
	}

	/** Taps the bottom bar's tab titled [title]. */
	fun tapTab(activity: Activity, title: String) {
		views<BottomNavigationItemView>(activity.findViewById(R.id.bottomNavigationView)).single { it.itemData.title == title }.performClick()
	}

	/** The profile the app keeps for the process is forgotten, so the next read takes the stored one. */
	fun forgetCachedProfile() {
		INFProfile::class.java.getDeclaredField("_current").apply { isAccessible = true }.set(null, null)
	}

	/** Runs the main looper, letting background work (requests, async tasks) post back, until [done] or a few seconds pass. */
	fun idle(millis: Long = 300, done: () -> Boolean = { false }) {
		val end = System.currentTimeMillis() + millis
		do {
			shadowOf(Looper.getMainLooper()).idle()
			if (done()) return
			Thread.sleep(10)
		} while (System.currentTimeMillis() < end)
		shadowOf(Looper.getMainLooper()).idle()
	}

	/** The shown views of type [T] under [root], in order. */
	inline fun <reified T : View> views(root: View): List<T> = shown(root).filterIsInstance<T>()

	/** The shown views under [root], [root] first, in order. */
	fun shown(root: View): List<View> = when {
		root.visibility != View.VISIBLE -> emptyList()
		root is ViewGroup -> listOf(root) + (0 until root.childCount).flatMap { shown(root.getChildAt(it)) }
		else -> listOf(root)
	}

	/** The shown text view whose text is [text]. */
	fun find(root: View, text: String): TextView = views<TextView>(root).first { it.text.toString() == text }

	/** The texts of the shown views, in order. */
	fun texts(view: View): List<String> = when {
		view.visibility != View.VISIBLE -> emptyList()
		view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
		view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
		else -> emptyList()
	}
}
