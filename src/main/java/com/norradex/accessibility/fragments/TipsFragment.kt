/*
 * Shows the current theme's tips as a list of single-line rows, sorted by their "order" field. A
 * tapped tip opens either its external URL or an in-app HTML page pushed onto the fragment
 * navigation. The fragment supplies a TipsAdapter to the inherited resource screen and acts as
 * that adapter's listener. A "View More" menu action opens the app-wide more-tips URL, and
 * stateDidUpdate sets showMenu according to whether that URL exists. Each tap event is queued with
 * the default properties plus the current tip count.
 */
package com.norradex.accessibility.fragments

import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFLocal
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFApiTip
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_setPreferredFont

import io.realm.Sort

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalPadding

class TipsFragment : INFResourcesFragment(), ResourceAdapterListener {

    override val title by lazy { getString(R.string.text_tips) }
    override val screenName = "Tips"
    override val resourcePlural by lazy { getString(R.string.text_tips) }
    /**
     * The adapter is created on first access, with the onboarding tips text as its header
     * subtitle, and passes row taps back to this fragment.
     */
    override val mAdapter: INFResourcesAdapter? by lazy {
        TipsAdapter(this, getString(R.string.onboarding_tips_text))
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // The item is always shown as an action rather than placed in the overflow menu.
        menu?.add(0, R.id.action_view_more, 0, R.string.text_view_more)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_view_more -> {
                // The tap event is queued before the browser is launched.
                INFDataEventManager.queueTapped("View More", control = INFEventControl.NavBarButton, properties = inf_defaultEventProperties())
                tappedViewMore()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The inherited properties are copied into a mutable map so that tips_count can be added; the
     * count comes from the adapter's itemCount.
     */
    override fun inf_defaultEventProperties(additionalProperties: Map<String, Any>?): Map<String, Any> {
        val props = super.inf_defaultEventProperties(additionalProperties).toMutableMap()
        props.putAll(mapOf("tips_count" to mAdapter!!.itemCount))
        return props
    }

    //INF Resource Listener:
    override fun onResourceClicked(resource: Any, position: Int) {
        // Resources that are not tips are ignored, with no event and no navigation.
        resource as? INFApiTip ?: return
        INFDataEventManager.queueTapped(resource.name, "Tip", control = INFEventControl.Row,
                properties = inf_defaultEventProperties(mapOf("resource_id" to resource.id, "resource_type" to "Tip",
                "tip_name" to resource.name)))
        // A tip with a Url translation opens in an external viewer; otherwise its HTML information
        // is shown in a pushed HtmlFragment.
        if (resource.t(INFTranslationKey.Url) != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resource.t(INFTranslationKey.Url))))
        } else {
            mFragmentNavigation?.pushFragment(HtmlFragment.newInstance(resource.toHtmlInformation()))
        }
    }

    override fun stateDidUpdate(oldState: INFState, newState: INFState) {
        super.stateDidUpdate(oldState, newState)
        // showMenu is recalculated on every state change, so it follows whether a more-tips URL is
        // currently available.
        showMenu = INFLocal.appMoreTipsUrlString() != null
    }

    private fun tappedViewMore() {
        // Uses the same URL whose presence stateDidUpdate checks.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(INFLocal.appMoreTipsUrlString())))
    }

    //MARK: Adapter
    inner class TipsAdapter(listener: ResourceAdapterListener, headerSubtitle: String) : INFResourcesAdapter(listener, headerSubtitle){

        override fun ankoView(ui: AnkoContext<ViewGroup>, viewType: Int): View {
            return with(ui) {
                // Each row is a clickable relative layout with the cell background, holding a
                // linear layout that holds the text view.
                relativeLayout {
                    isClickable = true
                    background = ContextCompat.getDrawable(context, R.drawable.background_cell)
                    linearLayout {
                        textView {
                            // TipViewHolder looks up the text view by this id.
                            id = R.id.text_view
                            inf_setPreferredFont(context, INFFont.TextStyle.Body)
                        }.lparams(width = dip(0), weight = 1f) {
                            leftMargin = dip(INFPadding.half)
                            rightMargin = dip(INFPadding.half)
                            verticalGravity = Gravity.CENTER_VERTICAL
                        }
                    }.lparams(width = matchParent, height = matchParent) {
                        // Rows are never shorter than the default row height, even for short text,
                        // and get half-padding above and below.
                        minimumHeight = dip(INFRowHeight.default)
                        verticalGravity = Gravity.CENTER_VERTICAL
                        verticalPadding = dip(INFPadding.half)
                    }
                }
            }
        }

        override fun viewHolder(itemView: View, viewType: Int): INFResourceViewHolder {
            return TipViewHolder(itemView)
        }

        override fun refresh() {
            // The list is cleared before the sorted tips are added, so each refresh replaces the
            // rows instead of appending duplicates.
            resourcesWithSectionTitles.clear()
            resourcesWithSectionTitles.addAll(INFApiTheme.current.tips.sort("order", Sort.ASCENDING))
            super.refresh()
        }

        inner class TipViewHolder(itemView: View) : INFResourceViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(R.id.text_view) as TextView
            override fun bind(resource: Any, position: Int, listener: ResourceAdapterListener) {
                super.bind(resource, position, listener)
                // Resources that are not tips get only the base binding, and their text is left
                // unchanged.
                resource as? INFApiTip ?: return
                textView.text = resource.t(INFTranslationKey.Name)
            }
        }

    }
}
