/*
 * Shows a list of progress skills as cards in a RecyclerView. Each card has a headline name, an
 * image and a row of five check boxes, one per trial. The adapter reads the mutable data list,
 * builds each card with an Anko component and wraps it in a view holder that finds the text and
 * image views by id. Binding fills those views, sets each trial's check box from the trial's
 * state, and then passes user toggles to the optional listener with the item position and trial
 * index.
 */
package com.norradex.accessibility.fragments.Progress

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiProgressSkill
import com.norradex.accessibility.models.api.INFCheckmarkViewState
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.progressSkillDefault
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.utils.letNotNull
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onCheckedChange
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.cardview.v7.cardView

/**
 * The listener may be null, in which case check box toggles are still shown but reported to no
 * one.
 */
class ProgressSkillsAdapter(private var onTrialCheckBoxCheckedListener: OnTrialCheckBoxCheckedListener? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list here does not notify the RecyclerView by itself.
     */
    var data: List<INFApiProgressSkill>? = null
    override fun getItemCount(): Int {
        // A null list counts as zero items, so no binding is requested until data is set.
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressSkillViewHolder {
        val ui = ProgressSkillComponent()
        return ProgressSkillViewHolder(ui.createView(AnkoContext.create(parent.context, parent)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position comes from getItemCount, so data is non-null and the index is within range
        // whenever this runs.
        val progressSkill = data?.get(position)
        (holder as ProgressSkillViewHolder).letNotNull {
            it.bind(progressSkill!!, position)
        }
    }


    /**
     * Builds one card per item; the ids and tags it sets are the keys the view holder uses to find
     * its views.
     */
    inner class ProgressSkillComponent: AnkoComponent<ViewGroup> {

        override fun createView(ui: AnkoContext<ViewGroup>): View {
            return with(ui) {
                relativeLayout {
                    isClickable = false
                    cardView {
                        radius = 8f
                        verticalLayout {
                            textView {
                                id = R.id.text_view
                                isFocusable = false
                                inf_setPreferredFont(context, INFFont.TextStyle.Headline)
                            }.lparams(width = matchParent) {
                                gravity = Gravity.TOP
                                margin = dip(INFPadding.half)
                            }
                            // With zero height and weight 1 set below, the image fills whatever
                            // height the text and the check box row leave.
                            imageView {
                                id  = R.id.image_view
                                adjustViewBounds = true
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                isFocusable = false
                            }.lparams(width = matchParent, height = dip(0), weight = 1f) {
                            }
                            linearLayout {
                                // one check box per trial, tagged with the trial index
                                for (i in 0..4) {
                                    // Each frame gets zero width and weight 1/5, so the five
                                    // frames split the row equally and each box is centered in its
                                    // own fifth.
                                    frameLayout {
                                        checkBox() {
                                            // The tag is an Int matching the trial index, so bind
                                            // finds box 0 for trials[0], box 1 for trials[1], and
                                            // so on.
                                            tag = i
                                            // Scaling doubles the drawn size without changing the
                                            // layout size, so the row's height is still measured
                                            // from the unscaled box.
                                            scaleX = 2f
                                            scaleY = 2f
                                        }.lparams {
                                            gravity = Gravity.CENTER
                                        }
                                    }.lparams(width = dip(0), weight = 1f / 5f)
                                }
                            }.lparams(width = matchParent) {
                                verticalGravity = Gravity.CENTER_VERTICAL
                                margin = dip(INFPadding.half)
                            }
                        }
                    }.lparams(matchParent, matchParent) {
                        verticalMargin = dip(INFPadding.half)
                        verticalGravity = Gravity.CENTER_VERTICAL
                    }
                }.apply {
                    // The margin is set on all four sides first, then topMargin replaces only the
                    // top one, giving a half margin above and the default margin elsewhere.
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent).apply {
                        margin = dip(INFPadding.default)
                        topMargin = dip(INFPadding.half)
                    }
                }
            }
        }
    }

    /**
     * Keeps the views found once per created card, so later binds can reuse them without looking
     * them up again.
     */
    inner class ProgressSkillViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * These ids come from ProgressSkillComponent; the cast fails if the view is missing or has
         * another type.
         */
        val imageView = itemView.findViewById(R.id.image_view) as ImageView
        val textView = itemView.findViewById(R.id.text_view) as TextView

        fun bind(progressSkill: INFApiProgressSkill, position: Int) {
            imageView.inf_fetch(progressSkill.image,
                    INFImageSize.progressSkillDefault)
            textView.text = progressSkill.name
            // Each trial is shown on the check box whose tag equals its index in the list.
            progressSkill.trials.forEachIndexed { index, trial ->
                itemView.findViewWithTag<CheckBox>(index).apply {
                    // The last binding's listener goes first, so setting isChecked reports nothing.
                    setOnCheckedChangeListener(null)
                    // Every state other than Unchecked shows as checked, Incomplete included.
                    isChecked = trial.state != INFCheckmarkViewState.Unchecked
                    alpha = when(trial.state){
                        // An Incomplete trial is drawn checked at half opacity, so it looks
                        // different from a complete one, which is drawn at full opacity.
                        INFCheckmarkViewState.Incomplete -> .5f
                        else -> 1f
                    }
                    // Attached after isChecked is set, so no listener is called for that change.
                    // Reports the position captured at bind time and the trial index.
                    onCheckedChange{ _, checked ->
                        onTrialCheckBoxCheckedListener?.onTrialCheckBoxChecked(position, index, checked)
                    }
                }
            }
        }

    }
}
