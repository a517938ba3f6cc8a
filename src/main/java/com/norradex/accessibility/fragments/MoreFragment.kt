/*
 * Shows the list of modules for the More tab and turns a tap on a row into an action: logging the
 * tap, switching the theme, showing an alert, opening another screen, or handing a URI to another
 * app. onCreate builds the adapter, onCreateView builds a layout holding one ListView, and
 * onActivityCreated joins the two, so all three must run before rows appear. onListItemClick
 * routes each module first by its type and then by the scheme and host of its route string. It
 * then passes the module to the private handlers below.
 */
package com.norradex.accessibility.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.ShareCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.norradex.accessibility.OnboardingActivity
import com.norradex.accessibility.R
import com.norradex.accessibility.SplashActivity
import com.norradex.accessibility.enums.INFTabBarItem
import com.norradex.accessibility.models.INFHeaderModule
import com.norradex.accessibility.models.INFHtmlInformation
import com.norradex.accessibility.models.INFModule
import com.norradex.accessibility.models.INFModuleType
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.INFVersionModule
import com.norradex.accessibility.models.api.INFApiApp
import com.norradex.accessibility.models.api.INFApiImageMap
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.portraitImageMapDefault
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.INFLocale
import com.norradex.accessibility.utils.INFPresentationStyle
import com.norradex.accessibility.utils.INFRoute
import com.norradex.accessibility.utils.INFRouteScheme
import com.norradex.accessibility.views.adapters.MoreAdapter
import java.net.URLEncoder
import org.jetbrains.anko.alert
import org.jetbrains.anko.listView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.verticalLayout

class MoreFragment : INFListFragment() {

    //region Properties
    var mAdapter: MoreAdapter? = null
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here, before any view exists, and attached to the list later in onActivityCreated.
        mAdapter = MoreAdapter(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Anko's UI builder yields a vertical layout holding one full-width ListView, and its view
        // is what the fragment shows.
        return UI {
            verticalLayout {
                listView {
                    // onActivityCreated looks the list up by this id, and its cast throws if no
                    // view carries it.
                    id = android.R.id.list
                }.lparams(width = matchParent)
            }
        }.view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.findViewById<View>(android.R.id.list) as ListView).adapter = mAdapter
    }
    //endregion

    override fun onListItemClick(l: ListView?, v: View?, position: Int, id: Long) {
        super.onListItemClick(l, v, position, id)

        // A row that is not an INFModule, or a null ListView, ends the tap silently.
        val module = l?.getItemAtPosition(position) as? INFModule ?: return
        // Header and version rows are display-only: they log no event and do nothing.
        if (module is INFHeaderModule || module is INFVersionModule)
            return

        // The event is queued before dispatch, so every other tapped row is recorded, theme rows
        // included, with its type name as component_type.
        INFDataEventManager.queueTapped(
                module.name,
                null,
                INFEventControl.Row,
                inf_defaultEventProperties(mapOf("component_type" to module.type.name))
        )

        // Theme rows are handled by their row id before the route is parsed, so their route is
        // never read.
        if (module.type === INFModuleType.ThemePlaceholder) {
            tappedTheme(id.toInt())
            return
        }

        val route = Uri.parse(module.route)

        // handle Norradex module specially
        if (module.type === INFModuleType.PoweredByNorradex) {
            // Shows an alert first, and the route is opened only if the visit button is chosen.
            handleNorradex(route)
            return
        }

        // A scheme with no branch here, or a null scheme, leaves the tap with no action beyond the
        // logged event.
        when (route.scheme) {
            INFRoute.default -> {
                // valueOf throws IllegalArgumentException when the host matches no INFRouteScheme
                // constant.
                val scheme = INFRouteScheme.valueOf(route.host)
                when (scheme) {
                    INFRouteScheme.Screen -> {
                        // A Screen route is refined by module type: three types start their own
                        // activity or share chooser, and any other type builds a screen from the
                        // module.
                        when (module.type) {
                            INFModuleType.Tutorial -> {
                                handleOnboarding()
                            }
                            INFModuleType.RateApp -> {
                                handleRateApp()
                            }
                            INFModuleType.ShareApp -> {
                                handleShareApp()
                            }
                            else -> {
                                val fragment = module.moduleObject(context)
                                // If moduleObject returns something that is not a Fragment, the
                                // tap does nothing more.
                                if (fragment is Fragment)
                                    handleFragment(fragment, module)
                            }
                        }
                    }
                    INFRouteScheme.Directions -> {
                        openDirections(route)
                    }
                    INFRouteScheme.Html -> {
                        openHtml(route)
                    }
                }
            }
            INFRoute.http, INFRoute.https -> {
                // For any locale other than English, the page is opened through an online
                // translation page from English to Spanish, with the whole original URL encoded as
                // a query value.
                if (INFProfile.current(context!!).locale !== INFLocale.English
                        && module.route != null
                ) {
                    val urlString = "https://www.microsofttranslator.com/bv.aspx?from=en&to=es&a=${URLEncoder.encode(
                            module.route,
                            "UTF-8"
                    )}"
                    val url = Uri.parse(urlString)
                    openWebsite(url)
                } else
                    openWebsite(route)
            }
            // Mail and telephone routes go to whatever app handles ACTION_VIEW for that URI, the
            // same way as web links.
            INFRoute.mail -> {
                openWebsite(route)
            }
            INFRoute.telephone -> {
                openWebsite(route)
            }
        }
    }

    //region Handlers
    private fun handleOnboarding() {
        val intent = Intent(activity, OnboardingActivity::class.java)
        intent.putExtra("isReplay", true)
        startActivity(intent)
    }

    private fun handleRateApp() {
        // step one. google play
        val context = context!!

        val packageName = context.packageName
        val googleplay = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, googleplay)
        // NEW_DOCUMENT exists only from API 21, so older releases get just NO_HISTORY and
        // MULTIPLE_TASK, which launch the store page as its own task that is not kept in history.
        val flags = if (android.os.Build.VERSION.SDK_INT >= 21) {
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        } else {
            @Suppress("DEPRECATION")
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        }
        goToMarket.addFlags(flags)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    )
            )
        }
    }

    private fun handleShareApp() {
        // Without a marketing URL, no share sheet is shown at all.
        val url = INFApiApp.current.marketing_url ?: return

        val title = getString(
                R.string.text_check_out,
                INFApiApp.current.name
        )

        // The shared text is the formatted title, a space, then the URL.
        ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setChooserTitle(R.string.text_share)
                .setText("$title $url")
                .startChooser()
    }

    private fun handleFragment(
            fragment: Fragment,
            module: INFModule
    ) {
        // handle any custom properties
        fragment.inf_mapPropertiesFromModule(module)

        // use appropriate sensory-friendly map
        if (module.type === INFModuleType.SensoryFriendlyMap) {
            // first throws NoSuchElementException if the current theme has no sensory-friendly
            // map. The Spanish locale picks the _es image list, and every other locale picks the
            // default list.
            val senseFriendly = INFApiTheme.current.imageMaps.first {
                it.mapTypeEnum == INFApiImageMap.Companion.INFMapType.SensoryFriendly
            }
            val senseFriendlyImages = if (INFProfile.current(context!!).locale === INFLocale.Spanish)
                senseFriendly.portrait_images_es
            else
                senseFriendly.portrait_images
            // Images are fetched only when the list is non-empty and the fragment is a
            // MapsFragment; otherwise the fragment is pushed unchanged.
            if (!senseFriendlyImages.isEmpty())
                (fragment as? MapsFragment)?.fetch(
                        senseFriendlyImages,
                        INFImageSize.portraitImageMapDefault
                )
        }

        // handle presentation style
        when (module.presentationStyle) {
            // Both branches push the fragment the same way, and with a null mFragmentNavigation
            // the screen is simply not shown.
            INFPresentationStyle.Modal -> {
                mFragmentNavigation?.pushFragment(fragment)
            }
            else -> {
                mFragmentNavigation?.pushFragment(fragment)
            }
        }
    }

    private fun openDirections(route: Uri) {
        // A missing lat or lon comes back as null and is printed as the text null; for example,
        // lat=1.5&lon=2 gives daddr=1.5,2.
        val urlString = "http://maps.google.com/maps?daddr=${route.getQueryParameter(
                "lat"
        )},${route.getQueryParameter("lon")}"
        val url = Uri.parse(urlString)

        // try to open Google Maps
        try {
            // Setting the package targets the Maps app only. If that app is absent, startActivity
            // throws and the catch retries the same URL with any viewer.
            val googleMaps = Intent(Intent.ACTION_VIEW, url)
            googleMaps.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            googleMaps.addCategory(Intent.CATEGORY_LAUNCHER)
            googleMaps.`package` = "com.google.android.apps.maps"
            this.startActivity(googleMaps)
        } catch (err: Exception) {
            this.startActivity(Intent(Intent.ACTION_VIEW, url))
        }
    }

    private fun openHtml(route: Uri) {
        // Both query values go into INFHtmlInformation unchecked, so a missing one arrives as
        // null.
        mFragmentNavigation?.pushFragment(
                HtmlFragment.newInstance(
                        INFHtmlInformation(
                                route.getQueryParameter("title"),
                                route.getQueryParameter("html")
                        )
                )
        )
    }

    fun openWebsite(url: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, url))
    }

    private fun tappedTheme(themeID: Int) {
        // Picking the active theme again changes nothing and avoids a restart.
        if (themeID == INFApiTheme.currentID)
            return

        // The new id is stored before the restart, so code that reads currentID afterwards sees
        // the new theme.
        INFApiTheme.currentID = themeID

        // restart
        activity?.finish()

        val intent = Intent(activity, SplashActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops the old task so the splash activity starts alone. The
        // extra is the More tab's index among the current theme's tab items, or -1 if that theme
        // has no More tab.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(
                "selectedTabIndex",
                INFApiTheme.tabBarItemsForCurrentTheme().indexOf(INFTabBarItem.MORE)
        )
        activity?.startActivity(intent)
    }

    private fun handleNorradex(routeUri: Uri) {
        // runOnUiThread runs the block at once if already on the main thread. The positive button
        // opens routeUri, and cancel only dismisses the dialog.
        activity!!.runOnUiThread {
            activity!!.alert(
                    R.string.infiniteachs_mission_text,
                    R.string.infiniteachs_mission
            ) {
                positiveButton(R.string.visit_website) { openWebsite(routeUri) }
                cancelButton()
            }.show()
        }
    }
    //endregion

    override val screenName: String
        get() = "More"

    /**
     * lazy defers getString until the first read, which needs the fragment attached, and then
     * keeps that first result.
     */
    override val title by lazy { getString(R.string.text_more) }
}
