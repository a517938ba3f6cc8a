/*
 * Provides default behavior that fragments get by implementing this interface: a parental gate
 * dialog that runs a callback only after the user answers a random addition problem, analytics
 * property maps and screen-view events built from the fragment's class name and optional
 * screenName, and action bar show, hide and title helpers. The gate casts the implementer to
 * Fragment, so only Fragment implementers can call it. A nested navigation contract and two
 * Fragment extension functions are also declared.
 */
package com.norradex.accessibility.fragments

import android.support.design.widget.FloatingActionButton
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.text.InputType
import android.view.View
import android.widget.EditText
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFModule
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventView
import com.norradex.accessibility.utils.INFPadding
import java.util.Random
import org.jetbrains.anko.alert
import org.jetbrains.anko.cancelButton
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.okButton
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.singleLine

interface INFFragment_Shared {
    val title: String
    /**
     * When null, the properties map gets no "place" key and no screen-view event is queued.
     */
    val screenName: String?

    // Asks the user to solve a small addition problem before running onSuccess
    fun inf_parentalGate(onSuccess: () -> Unit) {
        val randomGenerator = Random()

        // nextInt(9) returns 0 to 8, so each operand is 1 to 9 and the sum is 2 to 18, for example
        // 4 + 7 expects "11".
        val int1 = randomGenerator.nextInt(9) + 1
        val int2 = randomGenerator.nextInt(9) + 1

        val sum = int1 + int2

        val message = """$int1 + $int2 = """

        // The cast throws if the implementer is not a Fragment, and activity!! throws if the
        // fragment is detached.
        with(this as Fragment) {
            activity!!.runOnUiThread {

                activity!!.alert(message, getString(R.string.text_parental_gate)) {

                    // Declared outside customView so the okButton lambda can read the field built
                    // inside it.
                    var textField: EditText? = null
                    customView {
                        relativeLayout {

                            textField = editText {
                                inputType = InputType.TYPE_CLASS_NUMBER
                                singleLine = true
                            }.lparams(matchParent) { leftMargin = dip(INFPadding.default); rightMargin = dip(INFPadding.default) }

                        }

                    }
                    okButton {
                        if (textField != null) {
                            // The exact string comparison rejects " 11" or "011". A wrong answer
                            // just closes the dialog without calling onSuccess.
                            if (textField!!.text.toString() == sum.toString()) {
                                onSuccess()
                            }
                        }
                    }

                    cancelButton()
                }.show()
            }
        }
    }

    fun inf_defaultEventProperties(additionalProperties: Map<String, Any>? = null): Map<String,Any> {
        // additionalProperties are added last, so a caller passing "place" or "fragment" overrides
        // the defaults.
        val map = mutableMapOf<String,Any>("fragment" to "${this::class.java.simpleName}")
        if (screenName != null) {
            map.put("place", "${screenName}")
        }

        if (additionalProperties != null) {
            map.putAll(additionalProperties)
        }

        return map
    }

    fun inf_queueViewedScreenEvent() {
        screenName?.let {
            INFDataEventManager.queueViewed(it,INFEventView.Screen,inf_defaultEventProperties())
        }
    }
    /**
     * Each toolbar helper does nothing if the activity is not an AppCompatActivity or has no
     * support action bar.
     */
    fun inf_hideToolbar(activity: FragmentActivity) {
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }
    fun inf_showToolbar(activity: FragmentActivity) {
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    fun inf_updateActionBarTitle(activity: FragmentActivity, title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(title)
    }

    interface FragmentNavigation {
        fun pushFragment(fragment: Fragment)
        fun replaceTabFragment(fragment: Fragment)
        fun showDialogFragment(dialogFragment: DialogFragment)
        fun popFragment(count: Int? = null)
        fun restoreTabFragment()

        val currentFragment: Fragment?
    }
}

fun Fragment.inf_mapPropertiesFromModule(module: INFModule)
{
}

fun Fragment.inf_bringFABToFront(view: View?, fabId: Int = R.id.floating_action_button) {
    // A null view, a missing id or a view that is not a FloatingActionButton leaves everything
    // unchanged.
    view?.findViewById<View?>(fabId)?.let {
        ((it as? FloatingActionButton)?.bringToFront())
    }
}
