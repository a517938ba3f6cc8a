/*
 * Fills a row built by ScheduleItemEasyComponent from one schedule item: its checked state, its
 * image and its name. The image size depends on the current profile's level. A tap on the row
 * flips the checkbox and stores the new value on the item inside a Realm transaction.
 */
package com.norradex.accessibility.views.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiScheduleItem
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_fetch
import org.jetbrains.anko.onClick

open class ScheduleItemViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is found by id once, on first use, and then cached. The cast throws if the row has
     * no view with that id.
     */
    internal val checkBox by lazy { itemView.findViewById(R.id.checkmark) as CheckBox }
    private val imageView by lazy { itemView.findViewById(R.id.image_view) as ImageView }
    private val textView by lazy { itemView.findViewById(R.id.text_view) as TextView }

    open fun bind(context: Context, scheduleItem: INFApiScheduleItem) {
        checkBox.isChecked = scheduleItem.checked

        // Level 1 gets the large image, and every other level gets the thumbnail.
        val size = if (INFProfile.current(context).level == 1) {
            INFImageSize.scheduleItemLarge
        } else {
            INFImageSize.scheduleItemThumbnail
        }
        imageView.inf_fetch(scheduleItem.image, size)

        // If there is no translation for the name, the item's plain name is shown.
        textView.text = scheduleItem.t(INFTranslationKey.Name) ?: scheduleItem.name

        // Each bind sets a new listener in place of the old one. A reused row therefore toggles
        // only the item it was last bound to.
        itemView.onClick {
            val checked = scheduleItem.checked.not()
            checkBox.isChecked = checked
            // The checkbox is updated first for immediate feedback. The item is then changed
            // inside executeTransaction, where Realm allows writes.
            inf_Realm().executeTransaction { scheduleItem.checked = checked }
        }

    }
}
