// Stands in for Anko's custom-view builder (org.jetbrains.anko.custom).
package org.jetbrains.anko.custom

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext

/**
 * Creates a view with [factory] from the parent's context (themed when [theme] is not 0), runs [init] on it,
 * then adds it to the parent, and returns it.
 */
inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
    val view = factory(contextForChild(theme))
    view.init()
    return addChild(view)
}

/** The context a new child of this manager is created with. */
@PublishedApi internal fun ViewManager.contextForChild(theme: Int): Context {
    val base = when (this) {
        is ViewGroup -> context
        is AnkoContext<*> -> ctx
        else -> throw IllegalArgumentException("$this is neither a ViewGroup nor an AnkoContext")
    }
    return if (theme == 0) base else ContextThemeWrapper(base, theme)
}

/** Adds [view] as the last child; a ViewGroup gives it its default layout params. */
@PublishedApi internal fun <T : View> ViewManager.addChild(view: T): T {
    if (this is ViewGroup) addView(view) else addView(view, null)
    return view
}
