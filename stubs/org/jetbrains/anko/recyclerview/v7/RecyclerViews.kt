// Stands in for Anko's RecyclerView helpers (org.jetbrains.anko.recyclerview.v7).
package org.jetbrains.anko.recyclerview.v7

import android.support.v7.widget.RecyclerView
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit): RecyclerView =
    ankoView({ RecyclerView(it) }, 0, init)

/** Adds a scroll listener set up by [init]. */
fun RecyclerView.onScrollListener(init: __RecyclerView_OnScrollListener.() -> Unit) =
    addOnScrollListener(__RecyclerView_OnScrollListener().apply(init))

/**
 * Only onScrolled can be set here. Anko's listener also takes an onScrollStateChanged handler.
 */
class __RecyclerView_OnScrollListener : RecyclerView.OnScrollListener() {
    private var scrolled: ((RecyclerView?, Int, Int) -> Unit)? = null

    fun onScrolled(l: (RecyclerView?, Int, Int) -> Unit) {
        scrolled = l
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolled?.invoke(recyclerView, dx, dy)
    }
}
