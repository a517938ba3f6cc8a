/*
 * Shows a list of themes from ThemesAdapter and, when opened for onboarding, a header above it
 * with the theme type name drawn in the primary style color. newInstance stores the onboarding
 * flag in the arguments, onCreate reads it back and builds the adapter, and onCreateView uses
 * both. onViewCreated then colors the header if it exists. Tapping a row saves that theme's id as
 * the current one; if the host activity implements OnThemeClickListener, the app restarts at
 * SplashActivity in a fresh task.
 */
package com.norradex.accessibility.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import com.norradex.accessibility.R
import com.norradex.accessibility.SplashActivity
import com.norradex.accessibility.models.api.INFApiApp
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFStyleColor
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.letNotNull
import com.norradex.accessibility.utils.INFPadding

import org.jetbrains.anko.dip
import org.jetbrains.anko.listView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.support.v4.UI

class ThemesFragment : INFListFragment() {
    override val title: String by lazy {
        INFApiApp.getThemeTypeName()
    }

    override val screenName: String = "Themes"

    /**
     * Built once when the fragment is constructed; both the header text and the highlight in
     * onViewCreated use it, and the highlight looks for the type name inside it.
     */
    private val selectYourX = "Select your " + INFApiApp.getThemeTypeName()

    interface OnThemeClickListener {
        fun onThemeClick(theme: INFApiTheme)
    }

    /**
     * Stays false unless onCreate finds a true value under the "isOnboarding" argument.
     */
    private var isOnboarding = false

    private var listener: OnThemeClickListener? = null

    /**
     * Created in onCreate, so onCreateView depends on onCreate having run first; both the list
     * view and the click handler read it.
     */
    var mAdapter: ThemesAdapter? = null

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Falls back to false when there are no arguments or the key is absent, e.g. for a
        // fragment created without newInstance.
        this.isOnboarding = args?.getBoolean("isOnboarding", false) ?: false

        this.mAdapter = ThemesAdapter(this)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return UI {

            verticalLayout {
                // The header is added only while onboarding; its id is how onViewCreated finds it
                // later, so without the header that step does nothing.
                if (this@ThemesFragment.isOnboarding) {
                    textView() {
                        id = R.id.header_title

                        textColor = Color.BLACK
                        text = this@ThemesFragment.selectYourX
                        inf_setPreferredFont(context, INFFont.TextStyle.Display1)
                    }.lparams {
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        margin = dip(INFPadding.half)
                        topMargin = dip(INFPadding.default)
                        bottomMargin = dip(INFPadding.default)
                    }
                }
                listView {
                    id = android.R.id.list
                    adapter = this@ThemesFragment.mAdapter
                }.lparams(width = matchParent, height = matchParent)
            }
        }.view
    }

    companion object {

        fun newInstance(isOnboarding: Boolean): ThemesFragment {
            val fragment = ThemesFragment()
            // The bundle is sized for the one flag, and onCreate reads it back under the same key.
            val args = Bundle(1)
            args.putBoolean("isOnboarding", isOnboarding)
            fragment.arguments = args
            return fragment
        }
    }

    override
    fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null when the host does not implement the interface, and
        // then row clicks do not restart the app.
        this.listener = context as? OnThemeClickListener
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Highlights the theme type name in the header
        (this.view?.findViewById(R.id.header_title) as? TextView).letNotNull { headerTextview ->
            val spannable = SpannableString(this.selectYourX)
            val typeWord = INFApiApp.getThemeTypeName()
            // Because the text is "Select your " followed by the type name, the name starts at
            // index 12; for a name such as "Theme" the span covers indices 12 to 17.
            val startIndex = this.selectYourX.indexOf(typeWord)
            spannable.setSpan(ForegroundColorSpan(INFApiTheme.intForPrimaryStyleColor(INFStyleColor.Primary)), startIndex, startIndex + typeWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


            headerTextview.text = spannable
        }
    }

    override
    fun onListItemClick(l: ListView?, v: View?, position: Int, id: Long) {
        super.onListItemClick(l, v, position, id)

        this.mAdapter?.getItem(position).letNotNull { theme ->
            INFApiTheme.currentID = theme.id.toInt()

            if (listener != null) {
                activity?.finish()

                val intent = Intent(activity, SplashActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes the existing back stack, so
                // SplashActivity starts as the root of a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity?.startActivity(intent)
            }

            // Runs whether or not a restart was triggered, so the rows are bound again after
            // currentID changes.
            this.mAdapter?.notifyDataSetChanged()
        }
    }
}
