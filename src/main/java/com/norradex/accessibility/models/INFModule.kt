/*
 * Wraps a module's attribute map and type, reads display values out of the map on each access and
 * turns the type into a screen object. Each getter looks up one key in properties. moduleObject
 * first checks route and then picks a fragment by type, so a module without a route produces null.
 */
package com.norradex.accessibility.models

import android.content.Context
import com.norradex.accessibility.fragments.InformationFragment
import com.norradex.accessibility.fragments.MapsFragment
import com.norradex.accessibility.fragments.NotificationsFragment
import com.norradex.accessibility.fragments.ProfileFragment
import com.norradex.accessibility.fragments.ThankSponsorFragment
import com.norradex.accessibility.fragments.TipsFragment
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.utils.INFPresentationStyle

open class INFModule(val id: Long, attributes: Map<String, Any>, moduleType: INFModuleType) {
    val properties: Map<String, Any> = attributes
    val type: INFModuleType = moduleType

    val name: String
        get() {
            // A missing key falls back to the type's name; a present value that is not a String
            // makes the cast throw.
            return if (properties["name"] != null) {
                properties["name"] as String
            } else {
                type.name
            }
        }
    val imageName: String?
        get() {
            return if (properties["image"] != null) {
                properties["image"] as String
            } else {
                null
            }
        }
    val presentationStyle: INFPresentationStyle?
        get() {
            return if (properties["presentation_style"] != null) {
                // valueOf needs the stored string to match a constant name exactly, case included.
                INFPresentationStyle.valueOf(properties["presentation_style"] as String)
            } else {
                null
            }
        }
    val route: String?
        get() {
            return if (properties["route"] != null) {
                properties["route"] as String
            } else {
                null
            }
        }

    /**
     * Information, Notifications, Profile, ThankSponsor and Tips each return a new fragment when a
     * route is set.
     */
    fun moduleObject(context: Context? = null): Any? {
        if(route != null){
            when (type) {
                INFModuleType.Admission -> TODO()
                INFModuleType.Hours -> TODO()
                INFModuleType.Information -> return InformationFragment()
                INFModuleType.Notifications -> return NotificationsFragment()
                INFModuleType.Profile -> return ProfileFragment()
                // Yields null when INFLocal has no map images for the current theme id; otherwise
                // passes those images and that id's key image name to MapsFragment.
                INFModuleType.SensoryFriendlyMap -> return INFLocal.appMapImages(INFApiTheme.currentIDEnum)?.let {
                    MapsFragment.newInstance(it, INFLocal.appMapKeyImageName(INFApiTheme.currentIDEnum))
                }
                INFModuleType.WhatsGoingOn -> TODO()
                INFModuleType.ThankSponsor -> return ThankSponsorFragment()
                INFModuleType.Tips -> return TipsFragment()
                else -> {
                    null
                }
            }
            return null
        }
        else{
            return null
        }
    }
}
