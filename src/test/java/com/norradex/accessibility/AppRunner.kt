package com.norradex.accessibility

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's run command: starts the app as Android would, prints the screen's texts and saves a picture of it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRunner {
	@Test
	fun run() {
		var activity = TestHost.launch()
		repeat(Integer.getInteger("starts", 1) - 1) {
			activity.finish()
			activity = TestHost.launch()
		}
		TestHost.idle(2000)
		val screen = activity.window.decorView
		println("== ${activity.javaClass.simpleName}")
		// Only what shows: a pager's neighbouring pages are laid out off screen.
		TestHost.views<TextView>(screen).filter { it.text.isNotBlank() && it.getGlobalVisibleRect(Rect()) }.forEach { println(it.text) }
		val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
		screen.draw(Canvas(bitmap))
		val file = File(TestHost.root, "app/target/screen.png")
		file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
		println("== saved ${file.path}")
	}
}
