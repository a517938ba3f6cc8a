/*
 * Shows either a page loaded from a path or an HTML snippet in a full-screen WebView, depending on
 * which factory built the fragment. Each newInstance stores its inputs in the arguments bundle,
 * onCreate reads them back into fields, and onCreateView (which Android calls after onCreate)
 * branches on whether an asset path was set. A snippet is wrapped in a page that links webview.css
 * and, when the profile has a non-default preferred font, adds a rule forcing that font on every
 * element.
 */
package com.norradex.accessibility.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFHtmlInformation
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.utils.INFFont

import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.webView

open class HtmlFragment : INFFragment() {

    private var htmlInformation: INFHtmlInformation? = null

    lateinit var webView: WebView

    private var assetPath: String? = null

    override val title: String by lazy {
        // Lazy, so it is read on first access after arguments exist; only the path factory stores
        // a title, and a missing one gives "".
        htmlInformation?.name ?: arguments!!.getString(KEY_TITLE, "")
    }

    override val screenName: String = "Web View"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when built from the HTML-information factory, which selects the snippet branch in
        // onCreateView.
        assetPath = arguments!!.getString(KEY_ASSET_PATH)
        htmlInformation = arguments!!.getParcelable<INFHtmlInformation>(KEY_HTML_INFORMATION)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            UI {
                verticalLayout {

                    webView = webView {
                        settings.defaultTextEncodingName = "utf-8"
                        id = R.id.web_view
                        // The path branch turns on JavaScript and file-URL access; the snippet
                        // branch turns on zoom instead.
                        if (assetPath != null) {
                            settings.allowFileAccessFromFileURLs = true
                            settings.allowUniversalAccessFromFileURLs = true
                            settings.javaScriptEnabled = true
                            loadUrl(assetPath)
                        } else {
                            settings.builtInZoomControls = true
                            settings.setSupportZoom(true)
                            val preferredFont = INFProfile.current(context).preferredFont
                            // For a font whose rawValue is X this yields a `* { font-family:"X",
                            // sans-serif !important; }` rule; null or Default leaves the style
                            // block empty.
                            val fontFamily = if (preferredFont != null && preferredFont != INFFont.PreferredFamily.Default) """
                        * {
                            font-family:"${preferredFont.rawValue}", sans-serif !important;
                        }
                    """ else ""
                            // The asset base URL lets the relative webview.css link resolve from
                            // app assets; htmlInformation!! relies on the snippet factory having
                            // set it.
                            loadDataWithBaseURL(
                                    "file:///android_asset/",
                                    """<html><head><link rel="stylesheet" href="webview.css" type="text/css" media="all" /><style type="text/css">$fontFamily</style></head><body><div class="container">${htmlInformation!!.htmlString}</div></body></html>""",
                                    "text/html; charset=utf-8", "utf-8",
                                    null)
                        }

                    }.lparams(matchParent, matchParent)

                }
            }.view

    companion object {
        private val KEY_HTML_INFORMATION = "html_information"

        private val KEY_ASSET_PATH = "asset_path"

        private val KEY_TITLE = "title"

        fun newInstance(htmlInformation: INFHtmlInformation): HtmlFragment {
            val fragment = HtmlFragment()
            fragment.arguments = Bundle(1).apply {
                putParcelable(KEY_HTML_INFORMATION, htmlInformation)
            }
            return fragment
        }

        fun newInstance(title: String, assetPath: String): HtmlFragment {
            val fragment = HtmlFragment()
            fragment.arguments = Bundle(1).apply {
                putString(KEY_ASSET_PATH, assetPath)
                putString(KEY_TITLE, title)
            }
            return fragment
        }
    }
}
