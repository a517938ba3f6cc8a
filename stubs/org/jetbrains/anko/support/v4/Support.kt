// Stands in for Anko's support-library helpers (org.jetbrains.anko.support.v4).
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import org.jetbrains.anko.AlertDialogBuilder
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alert
import org.jetbrains.anko.dip

/** Builds a detached view tree with the fragment's activity as context; the root is `.view`. */
inline fun Fragment.UI(init: AnkoContext<Fragment>.() -> Unit): AnkoContext<Fragment> =
    AnkoContext.create(requireActivity(), this).apply(init)

fun Fragment.alert(message: String, title: String? = null, init: AlertDialogBuilder.() -> Unit): AlertDialogBuilder =
    requireActivity().alert(message, title, init)

fun Fragment.dip(value: Int): Int = requireContext().dip(value)

/** Runs [f] on the main thread: now if already there, else posted to it. */
fun Fragment.onUiThread(f: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else Handler(Looper.getMainLooper()).post(f)
}

/** Starts activity [T] for a result delivered to this fragment; [params] become String or Boolean extras. */
inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any>) =
    startActivityForResult(Intent(requireContext(), T::class.java).putExtras(params), requestCode)

@PublishedApi internal fun Intent.putExtras(params: Array<out Pair<String, Any>>): Intent {
    for ((key, value) in params) {
        when (value) {
            is String -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            else -> throw IllegalArgumentException("Unsupported extra $key: ${value.javaClass.name}")
        }
    }
    return this
}

/** Adds a page-change listener set up by [init]. */
fun ViewPager.onPageChangeListener(init: __ViewPager_OnPageChangeListener.() -> Unit) =
    addOnPageChangeListener(__ViewPager_OnPageChangeListener().apply(init))

class __ViewPager_OnPageChangeListener : ViewPager.OnPageChangeListener {
    private var pageSelected: ((Int) -> Unit)? = null

    fun onPageSelected(l: (Int) -> Unit) {
        pageSelected = l
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        pageSelected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
