/*
 * Shows notifications as a list of single-text rows. refresh reloads the rows from the local Realm
 * store and then calls the base refresh. markAllRead writes the read flag in one transaction and
 * then calls refresh, so the rows are rebound with their new fonts. ankoView builds each row in
 * code, and NotificationViewHolder finds that row's text view by id and fills it from the bound
 * notification.
 */
package com.norradex.accessibility.fragments

import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiAppNotification
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_setPreferredFont

import io.realm.Sort

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalPadding

/**
 * Lists the notifications that have started and not expired, newest first; unread ones are shown
 * in bold.
 */
class NotificationsAdapter(listener: ResourceAdapterListener) : INFResourcesAdapter(listener, null) {

    /**
     * The row is a cell background holding one text view with id text_view, which
     * NotificationViewHolder looks up. The row is at least the default row height, with its text
     * centred vertically.
     */
    override fun ankoView(ui: AnkoContext<ViewGroup>, viewType: Int): View {
        return with(ui) {
            relativeLayout {
                background = ContextCompat.getDrawable(context, R.drawable.background_cell)
                linearLayout {
                    textView {
                        id = R.id.text_view
                    }.lparams(width = matchParent) {
                        leftMargin = dip(INFPadding.half)
                        rightMargin = dip(INFPadding.half)
                        verticalGravity = Gravity.CENTER_VERTICAL
                    }
                }.lparams(width = matchParent, height = matchParent) {
                    minimumHeight = dip(INFRowHeight.default)
                    verticalGravity = Gravity.CENTER_VERTICAL
                    verticalPadding = dip(INFPadding.half)
                }
            }
        }
    }

    override fun viewHolder(itemView: View, viewType: Int): INFResourceViewHolder {
        return NotificationViewHolder(itemView)
    }

    override fun refresh() {
        // The list is cleared first, so rows from an earlier refresh do not remain beside the new
        // ones.
        resourcesWithSectionTitles.clear()
        // The query sorts by started_at, newest first. The started and expired checks then run in
        // memory on each row, so a filtered-out notification stays stored and is checked again on
        // every refresh.
        resourcesWithSectionTitles.addAll(inf_Realm().where(INFApiAppNotification::class.java)
                .findAllSorted("started_at", Sort.DESCENDING)
                .filter { it.hasStarted() && !it.isExpired })
        super.refresh()
    }

    /** Marks every notification read and redraws the list. */
    fun markAllRead() {
        // Every stored notification is updated, including ones not listed because they have not
        // started or have expired.
        inf_Realm().executeTransaction { realm ->
            realm.where(INFApiAppNotification::class.java).findAll().forEach { it.isRead = true }
        }
        refresh()
    }

    class NotificationViewHolder(itemView: View) : INFResourceViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.text_view) as TextView
        override fun bind(resource: Any, position: Int, listener: ResourceAdapterListener) {
            super.bind(resource, position, listener)
            // A resource that is not a notification leaves the row as the base bind left it.
            resource as? INFApiAppNotification ?: return
            // The text is the Text translation in the current profile's locale. When none was
            // synced for that locale, t returns null and the row shows no text.
            textView.text = resource.t(INFTranslationKey.Text)
            // After markAllRead, every row is rebound in the plain body style.
            textView.inf_setPreferredFont(textView.context, if (resource.isRead) INFFont.TextStyle.Body else INFFont.TextStyle.BodyBold)
        }
    }
}
