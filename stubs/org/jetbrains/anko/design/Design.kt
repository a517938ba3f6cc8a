// Stands in for Anko's design-library builders (org.jetbrains.anko.design).
package org.jetbrains.anko.design

import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

/**
 * There is no theme argument, unlike Anko's builders, and 0 is always passed.
 */
inline fun ViewManager.tabLayout(init: TabLayout.() -> Unit): TabLayout =
    ankoView({ TabLayout(it) }, 0, init)

inline fun ViewManager.floatingActionButton(init: FloatingActionButton.() -> Unit): FloatingActionButton =
    ankoView({ FloatingActionButton(it) }, 0, init)
