// Stands in for Anko's helpers: intents, async, preferences, system services, find (org.jetbrains.anko).
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Sets the text size from a dimension resource, in pixels (the function form of `textSizeDimen`). */
fun TextView.setTextSizeDimen(resource: Int) =
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(resource))

inline fun <reified T : Activity> Context.startActivity() =
    startActivity(Intent(this, T::class.java))

private val asyncExecutor: ExecutorService = Executors.newCachedThreadPool { task ->
    Thread(task, "doAsync").apply { isDaemon = true }
}

/** Runs [task] on a background thread. */
fun <T> T.doAsync(task: T.() -> Unit): Future<Unit> = asyncExecutor.submit<Unit> { task() }

val Context.defaultSharedPreferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/** The descendant view with [id]; throws if there is none. */
inline fun <reified T : View> View.find(id: Int): T =
    findViewById<T>(id) ?: throw IllegalArgumentException("No view with id $id")
