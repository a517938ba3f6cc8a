/*
 * Turns one onboarding page into a fragment screen. newInstance puts the page into the argument
 * bundle, onCreate reads it back into onboardingPage, and onCreateView builds a vertical column
 * with Anko from that page. The column holds an optional title, an optional subtitle, an optional
 * image with a themed tint layer, and a "Powered by" logo that appears only when there is no
 * title.
 */
package com.norradex.accessibility

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFStyleColor
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.utils.loadDrawableFromAssets
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.support.v4.UI

class OnboardingFragment : Fragment() {
    /**
     * Set in onCreate from the arguments, so reading it before onCreate has run throws an
     * uninitialized-property exception.
     */
    lateinit var onboardingPage: INFOnboardingPage

    companion object {
        fun newInstance(onboardingPage: INFOnboardingPage): OnboardingFragment {
            val fragment = OnboardingFragment()
            val args = Bundle(1)
            // The key must match the one read in onCreate. Keeping the page in the arguments lets
            // the system restore it when it recreates the fragment.
            args.putParcelable("onboarding_page", onboardingPage)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was built without newInstance and so has no arguments
        // bundle.
        onboardingPage = arguments!!.getParcelable("onboarding_page")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UI {
            verticalLayout {
                // Add the title (if available).
                val title = onboardingPage.title
                // A whitespace-only title such as "  " counts as missing, so no empty text view is
                // added and the logo below is shown instead.
                if (title != null && !title.isBlank()) {
                    textView {
                        textColor = Color.BLACK
                        // Only the title goes through titleWithHighlight; the subtitle below is
                        // set as plain text.
                        text = onboardingPage.titleWithHighlight()

                        inf_setPreferredFont(this, this@textView.context, INFFont.TextStyle.Display1)
                    }.lparams {
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        margin = dip(INFPadding.half)
                        topMargin = dip(INFPadding.default)
                    }
                }

                // Add the subtitle (if available).
                val subtitle = onboardingPage.subtitle
                if (subtitle != null && !subtitle.isBlank()) {
                    textView {
                        textColor = Color.BLACK
                        text = onboardingPage.subtitle

                        inf_setPreferredFont(this, this@textView.context, INFFont.TextStyle.Body)
                    }.lparams {
                        gravity = Gravity.START
                        margin = dip(INFPadding.half)
                        topMargin = dip(INFPadding.default)
                    }
                }

                // Add the image.
                val assetPath = onboardingPage.assetPath
                // A null assetPath skips the whole frame, so a tint layer is never drawn without
                // its base image.
                if (assetPath != null) {
                    frameLayout {
                        // Load the image.
                        imageView {
                            setImageDrawable(loadDrawableFromAssets(this@frameLayout.context, assetPath))
                        }
                        // Tint the image (if needed).
                        val tintAssetPath = onboardingPage.tintAssetPath
                        if (tintAssetPath != null) {
                            // This second image view is stacked over the first inside the frame.
                            // SRC_IN keeps only the drawable's opaque shape and fills it with the
                            // primary theme colour.
                            imageView {
                                setImageDrawable(loadDrawableFromAssets(this@frameLayout.context, tintAssetPath))
                                drawable.setColorFilter(INFApiTheme.intForPrimaryStyleColor(INFStyleColor.Primary), PorterDuff.Mode.SRC_IN)
                            }
                        }
                    }.lparams(width = matchParent, height = dip(0), weight = 1f) {
                        // Height 0 with weight 1 gives the image frame whatever vertical space the
                        // title, subtitle and logo leave free.
                        margin = dip(INFPadding.default)
                    }
                }

                // Add the "Powered by" logo (if there's no title).
                // This is the exact inverse of the title check above, so a page shows either the
                // title or the "Powered by" logo, never both.
                if (title == null || title.isBlank()) {
                    imageView {
                        imageResource = R.drawable.ic_powered_by_norradex_dark
                        // The logo is drawn at 80% opacity.
                        alpha = 0.80f
                    }.lparams(matchParent, dip(80f)) {
                        margin = dip(INFPadding.double)
                    }
                }
            }
        }.view
    }
}
