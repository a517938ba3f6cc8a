/*
 * Builds a scrollable thank-you screen for a partner in code with Anko's layout DSL instead of an
 * XML layout. The current API theme is checked in three separate places: for the images, for the
 * link the button opens, and for the body text. The AccessHmns theme gets two images, its own link
 * and its own text, and every other theme gets one image and the default link and text. The views
 * are built fresh each time onCreateView runs, and no state is kept between calls.
 */
package com.norradex.accessibility.fragments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFApiThemeIDEnum
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.inf_getColor
import com.norradex.accessibility.utils.inf_getDrawable
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class ThankSponsorFragment : INFFragment() {

    /**
     * Lazy, so getString runs on first read; it needs the fragment to be attached to a context by
     * then.
     */
    override val title by lazy { getString(R.string.text_thank_sponsor) }

    /**
     * Returns a fixed label whatever the theme is.
     */
    override val screenName: String
        get() = "Thank Our Partner"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return UI {
            scrollView {
                verticalLayout {
                    // The theme is read only while the views are built, so a later theme change
                    // shows up only when the view is created again.
                    if (INFApiTheme.isCurrentlyEnum(INFApiThemeIDEnum.AccessHmns)) {
                        val drawable1 = inf_getDrawable(context, "ic_hmns_sponsor_1")
                        imageView {
                            backgroundColor = inf_getColor(context, "SponsorRed")
                            // Taking the images out of focus order lets focus go straight to the
                            // button and text.
                            isFocusable = false
                            setImageDrawable(drawable1)
                        }.lparams(width = matchParent, height = dip(200))
                        val drawable2 = inf_getDrawable(context, "ic_hmns_sponsor_2")
                        imageView {
                            isFocusable = false
                            setImageDrawable(drawable2)
                        }.lparams(width = matchParent, height = dip(200))
                    } else {
                        val sponsorDrawable = inf_getDrawable(context, "ic_sponsor")
                        imageView {
                            isFocusable = false
                            setImageDrawable(sponsorDrawable)
                        }.lparams(width = matchParent, height = context.dip(200)) {
                            horizontalMargin = context.dip(INFPadding.default)
                        }
                    }

                    val moreButton = button {
                        text = getString(R.string.text_more_info)
                        textColor = Color.WHITE

                        // The theme is read again when the button is tapped, so the link follows
                        // the theme in effect at that moment.
                        onClick {
                            val uri =
                                    if (INFApiTheme.isCurrentlyEnum(INFApiThemeIDEnum.AccessHmns)) {
                                        Uri.parse("https://www.SPARKforAutism.org/TexasChildrens")
                                    } else {
                                        Uri.parse("https://autismaction.org/")
                                    }
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }

                    }
                    moreButton.lparams(width = matchParent) {
                        leftMargin = context.dip(INFPadding.default)
                        rightMargin = context.dip(INFPadding.default)
                        gravity = Gravity.CENTER
                    }

                    textView {
                        id = R.id.header_subtitle
                        text =
                                if (INFApiTheme.isCurrentlyEnum(INFApiThemeIDEnum.AccessHmns)) {
                                    getString(R.string.text_sponsor_hmns_text)
                                } else {
                                    getString(R.string.text_sponsor_omahazoo_text)
                                }
                        textSizeDimen = R.dimen.text_size_body
                        // Adds no fixed extra space and multiplies line height by 1.35, so a 20px
                        // line becomes 27px.
                        setLineSpacing(0f, 1.35f)
                    }.lparams {
                        // Sets all four margins to INFPadding.half dips.
                        margin = dip(INFPadding.half)
                    }
                }.lparams(width = matchParent)
            }
        }.view
    }

}
