/*
 * Realm-stored app record plus companion helpers that tell which app this build is. Identity comes
 * from the constant currentID, 10: current looks up the stored record with that id, and the enum,
 * theme name and ID checks are all derived from the same constant.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.enums.INFApiAppIDEnum
import com.norradex.accessibility.utils.INFIdentified
import com.norradex.accessibility.utils.inf_Realm
import io.realm.RealmObject

open class INFApiApp : RealmObject(), INFIdentified {
    override var id: Long = 0
    var updated_at: String = ""

    var name: String? = null
    var short_name: String? = null
    var marketing_url: String? = null
    var app_store_url: String? = null
    var play_store_url: String? = null
    var primary_theme_id: Int? = null
    var fallback_theme_id: Int? = null
    var bundleIDSuffix: String? = null
    var currentID: Int? = null

    companion object {
        /**
         * Inside the companion, currentID resolves to this constant, not to the instance field of
         * the same name.
         */
        const val currentID: Int = 10
        val current: INFApiApp get() {
            return inf_Realm().where(INFApiApp::class.java).equalTo("id", currentID).findFirst()
        }

        fun getCurrentIDEnum(): INFApiAppIDEnum {
            return INFApiAppIDEnum.fromInt(currentID)!!
        }

        fun isCurrentlyEnum(vararg appIDEnums: INFApiAppIDEnum): Boolean {
            return appIDEnums.contains(this.getCurrentIDEnum())
        }

        fun isCurrentlyID(vararg appIDs: Int): Boolean {
            return appIDs.contains(currentID)
        }

        fun getThemeTypeName(): String {
            return when (this.getCurrentIDEnum()) {
                INFApiAppIDEnum.Teacher -> "Classroom"
                INFApiAppIDEnum.HoustonAirportSystems -> "Airport"
                else -> "Space"
            }
        }

        /**
         * Returns every stored theme with no filter, so hasMultipleThemes is true once two or more
         * themes are in Realm.
         */
        val activeThemes: List<INFApiTheme> get() {
            return inf_Realm().where(INFApiTheme::class.java).findAll()
        }

        fun hasMultipleThemes(): Boolean {
            return activeThemes.size > 1
        }

        const val bundleIDSuffix: String = "samplevenueapp"
    }

    /**
     * Falls back from short_name to name, then to the companion's bundleIDSuffix constant when
     * both are null.
     */
    val friendlyName: String get() {
        return short_name ?: (name ?: INFApiApp.bundleIDSuffix)
    }
}
