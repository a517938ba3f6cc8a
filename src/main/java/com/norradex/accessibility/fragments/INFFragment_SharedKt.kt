@file:JvmName("INFFragment_SharedKt")

package com.norradex.accessibility.fragments

import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.view.View
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFModule

fun Fragment.inf_mapPropertiesFromModule(module: INFModule)
{
}

/**
 * Does nothing if view is null, the id is not found, or the view is not a FloatingActionButton.
 */
fun Fragment.inf_bringFABToFront(view: View?, fabId: Int = R.id.floating_action_button) {
    view?.findViewById<View?>(fabId)?.let {
        ((it as? FloatingActionButton)?.bringToFront())
    }
}
