/*
 * Builds one header row for a section inside the frame layout it was given. The row is a
 * full-width relative layout with a bottom-border background, holding a full-width, centered text
 * view that shows the section's translated name in the preferred font.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiSection
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_setPreferredFont
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView

internal class SectionBuilder(
        val frameLayout: _FrameLayout,
        val outer: GuidePresentationLayout
) : Function1<INFApiSection, Unit> {
    override fun invoke(section: INFApiSection) {
        with(frameLayout) {
            relativeLayout {
                // The fragment's activity is force-unwrapped, so building a section throws if the
                // fragment has no activity at that moment.
                background = ContextCompat.getDrawable(outer.fragment.activity!!, R.drawable.bottom_border)

                textView {

                    val sectionTitle = section.t(INFTranslationKey.Name)
                    textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                    inf_setPreferredFont(context)
                    text = sectionTitle

                }.lparams(width = matchParent) {
                    // This padding is set on the text view itself inside its params block, so the
                    // title is inset by half padding on every side.
                    padding = context.dip(INFPadding.half)
                }
            }.lparams(width = matchParent) {
                // This sets the relative layout's own top edge, not a params field.
                top = 0
            }
        }
    }
}
