package com.norradex.accessibility.fragments

import android.os.Bundle
import android.view.View
import android.widget.ListView

/**
 * Base of the list screens: the subclass builds a view holding a ListView with id
 * android.R.id.list, and taps on its rows come to onListItemClick.
 */
abstract class INFListFragment : INFFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ListView>(android.R.id.list)?.setOnItemClickListener { parent, row, position, id ->
            onListItemClick(parent as ListView, row, position, id)
        }
    }

    /** Called when a row of the list is tapped. */
    open fun onListItemClick(l: ListView?, v: View?, position: Int, id: Long) {}
}
