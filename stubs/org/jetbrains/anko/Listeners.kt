// Stands in for Anko's listener helpers (org.jetbrains.anko).
package org.jetbrains.anko

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Adapter
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.TextView

/** Replaces the click listener; [l] gets the clicked view. */
fun View.onClick(l: (View) -> Unit) = setOnClickListener { view -> l(view) }

fun AdapterView<out Adapter>.onItemClick(l: (AdapterView<*>?, View?, Int, Long) -> Unit) =
    setOnItemClickListener { parent, view, position, id -> l(parent, view, position, id) }

fun CompoundButton.onCheckedChange(l: (CompoundButton?, Boolean) -> Unit) =
    setOnCheckedChangeListener { button, isChecked -> l(button, isChecked) }

/** Adds a text watcher set up by [init]. */
fun TextView.textChangedListener(init: __TextWatcher.() -> Unit) =
    addTextChangedListener(__TextWatcher().apply(init))

/**
 * Only onTextChanged can be given a handler here. Anko's watcher also accepts beforeTextChanged
 * and afterTextChanged handlers, which this stub leaves empty.
 */
class __TextWatcher : TextWatcher {
    private var textChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null

    fun onTextChanged(l: (CharSequence?, Int, Int, Int) -> Unit) {
        textChanged = l
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        textChanged?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {}
}
