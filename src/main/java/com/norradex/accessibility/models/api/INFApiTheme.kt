/*
 * A Realm-stored theme record holding color hex strings, optional page IDs and lists of linked
 * content. didSync fills it when the theme's API data arrives: it copies colors from the nested
 * style.color object, then reads INFApiThemeResource rows whose theme_id matches this theme and
 * appends each referenced object to the matching list once. intForStyleColor turns the stored hex
 * strings into Android color ints and picks the light primary in night mode. The companion
 * resolves the current theme from a shared preference, falls back to ID 12 and answers tab-bar and
 * feature questions from that ID.
 */
package com.norradex.accessibility.models.api

import android.graphics.Color
import com.norradex.accessibility.MyApp
import com.norradex.accessibility.enums.INFTabBarItem
import com.norradex.accessibility.utils.INFIdentified
import com.norradex.accessibility.utils.INFSync
import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.getSafeString
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_isNightMode
import com.norradex.accessibility.utils.letNotNull
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import org.jetbrains.anko.defaultSharedPreferences
import org.json.JSONObject

open class INFApiTheme : RealmObject(), INFSyncable, INFIdentified {
    override var id = 0L
    var updated_at = ""

    var available = false
    var name: String? = null
    var slug: String? = null

    var logo_image: INFApiImage? = null

    /**
     * Hex strings must be stored without a leading '#', because intForStyleColor prepends one. A
     * stored "#FF0000" becomes "##FF0000" and fails to parse.
     */
    var primaryColorHexString: String? = null
    var primaryLightColorHexString: String? = null
    var accentColorHexString: String? = null
    var communicationBackgroundColorHexString: String? = null
    var reminderBackgroundColorHexString: String? = null

    var mission_page_id: Long? = null

    var staff_page_id: Long? = null

    /**
     * This queries the default Realm on every access instead of keeping a link. It returns null
     * both when no ID is set and when no page with that ID is stored yet.
     */
    val missionPage: INFApiPage?
        get() = if (mission_page_id != null) inf_Realm().where(INFApiPage::class.java).equalTo("id", mission_page_id).findFirst() else null

    val staffPage: INFApiPage?
        get() = if (staff_page_id != null) inf_Realm().where(INFApiPage::class.java).equalTo("id", staff_page_id).findFirst() else null

    var communications = RealmList<INFApiCommunication>()
    var reminders = RealmList<INFApiReminder>()
    var guides = RealmList<INFApiSocialGuide>()
    var games = RealmList<INFApiGame>()
    var imageMaps = RealmList<INFApiImageMap>()
    var scheduleItems = RealmList<INFApiScheduleItem>()
    var tips = RealmList<INFApiTip>()

    /**
     * Reads the global night-mode flag through the app context, so the same theme can give
     * different ints for Primary by day and by night.
     */
    fun intForStyleColor(styleColor: INFStyleColor) : Int {
        val context = MyApp.getContext()
        val isNightMode = context.inf_isNightMode()

        val colorHexString = when (styleColor) {
            // NorradexBlue is a fixed value and ignores the theme's own data.
            INFStyleColor.NorradexBlue -> "2D84C2"
            // In night mode Primary swaps to the light variant. A theme with primary set but
            // primary_light null therefore parses "#null" at night and takes the catch branch.
            INFStyleColor.Primary -> if (isNightMode) primaryLightColorHexString else primaryColorHexString
            INFStyleColor.PrimaryLight -> primaryLightColorHexString
            INFStyleColor.Accent -> accentColorHexString
            INFStyleColor.CommunicationBackground -> communicationBackgroundColorHexString
            INFStyleColor.ReminderBackground -> reminderBackgroundColorHexString
        }

        // Missing or malformed colors show up as magenta
        return try {
            // Example: a primaryColorHexString of "2D84C2" parses as "#2D84C2". A null field
            // yields the text "#null", which parseColor rejects.
            Color.parseColor("#$colorHexString")
        } catch (ex: Exception) {
            Color.MAGENTA
        }
    }

    /**
     * This flag and the one below check the globally current theme ID, not this object's id, so
     * they give the same answer on every instance.
     */
    val hasMap: Boolean
        get() = if (isCurrentlyEnum(INFApiThemeIDEnum.AllInSwim)) false else true

    /**
     * False for the two Houston themes and AllInSwim, true for every other current theme.
     */
    val hasNotifications: Boolean
        get() = !isCurrentlyEnum(INFApiThemeIDEnum.HoustonAirportSystemHOU, INFApiThemeIDEnum.HoustonAirportSystemIAH, INFApiThemeIDEnum.AllInSwim)

    override fun didSync(
        isNew: Boolean,
        apiDatum: JSONObject,
        localRealm: Realm
    ) {
        // Colors are overwritten only when both the style and color objects are present, otherwise
        // earlier values stay. An exception here is printed, and the relationship linking below
        // still runs.
        try {
            apiDatum.optJSONObject("style").letNotNull { style ->
                style.optJSONObject("color").letNotNull { color ->
                    this.primaryColorHexString = color.getSafeString("primary")
                    this.primaryLightColorHexString = color.getSafeString("primary_light")
                    this.accentColorHexString = color.getSafeString("accent")
                    this.communicationBackgroundColorHexString = color.getSafeString("communication_background")
                    this.reminderBackgroundColorHexString = color.getSafeString("reminder_background")
                }
            }
        }
        catch (ex: Exception) {
            print(ex)
        }

        // This sets up our relationships
        localRealm.where(INFApiThemeResource::class.java)
            .equalTo("theme_id", this.id)
            .findAll()
            .forEach { `object` ->

                `object`.resource_type.letNotNull { type ->

                    when (INFSync.from(type)) {
                        // Each case looks the target up by resource_id. A row whose content is not
                        // stored yet is skipped, so that content must be synced before this theme
                        // for the link to form.
                        INFSync.Communications -> localRealm.where(INFApiCommunication::class.java)
                            .equalTo("id", `object`.resource_id)
                            .findFirst()
                            .letNotNull { communication ->
                                if (this.communications.contains(communication) == false) {
                                    // The contains check keeps repeated syncs from adding
                                    // duplicates. Links are only ever added here and never
                                    // removed.
                                    this.communications.add(communication)
                                }
                            }
                        // Same lookup-and-append pattern as above, for social guides.
                        INFSync.SocialGuides -> localRealm.where(INFApiSocialGuide::class.java)
                            .equalTo("id", `object`.resource_id)
                            .findFirst()
                            .letNotNull { guide ->
                                if (this.guides.contains(guide) == false) {
                                    this.guides.add(guide)
                                }
                            }
                        // Same pattern, for reminders.
                        INFSync.Reminders -> localRealm.where(INFApiReminder::class.java)
                            .equalTo("id", `object`.resource_id)
                            .findFirst()
                            .letNotNull { reminder ->
                                if (this.reminders.contains(reminder) == false) {
                                    this.reminders.add(reminder)
                                }
                            }
                        // Same pattern, for tips.
                        INFSync.Tips -> localRealm.where(INFApiTip::class.java)
                            .equalTo("id", `object`.resource_id)
                            .findFirst()
                            .letNotNull { tip ->
                                if (this.tips.contains(tip) == false) {
                                    this.tips.add(tip)
                                }
                            }
                        // Same pattern, for games.
                        INFSync.Games -> localRealm.where(INFApiGame::class.java)
                            .equalTo("id", `object`.resource_id)
                            .findFirst()
                            .letNotNull { game ->
                                if (this.games.contains(game) == false) {
                                    this.games.add(game)
                                }
                            }
                        // Same pattern, for image maps.
                        INFSync.ImageMaps -> localRealm.where(INFApiImageMap::class.java)
                            .equalTo("id", `object`.resource_id)
                            .findFirst()
                            .letNotNull { imageMap ->
                                if (this.imageMaps.contains(imageMap) == false) {
                                    this.imageMaps.add(imageMap)
                                }
                            }
                        // Same pattern, for schedule items. Resource types not matched by any case
                        // fall to the empty else and are ignored.
                        INFSync.ScheduleItems -> localRealm.where(INFApiScheduleItem::class.java)
                            .equalTo("id", `object`.resource_id)
                            .findFirst()
                            .letNotNull { scheduleItem ->
                                if (this.scheduleItems.contains(scheduleItem) == false) {
                                    this.scheduleItems.add(scheduleItem)
                                }
                            }
                        else -> { }
                    }
                }
            }
    }

    companion object {
        /**
         * Both IDs are 12, so primary and fallback resolve to the same row.
         */
        private val primaryID = 12
        private val fallbackID = 12

        /**
         * The cast throws when no row with this ID exists, because findFirst returns null in that
         * case.
         */
        val primary: INFApiTheme
            get() = inf_Realm().where(INFApiTheme::class.java)
                .equalTo("id", primaryID)
                .findFirst() as INFApiTheme

        val fallback: INFApiTheme
            get() = inf_Realm().where(INFApiTheme::class.java)
                .equalTo("id", fallbackID)
                .findFirst() as INFApiTheme

        /**
         * A missing, zero or negative stored value resolves to primaryID. For example, an unset
         * preference reads as 0, which gives 12.
         */
        var currentID: Int
            get() {
                val lastID = MyApp.getContext().defaultSharedPreferences
                    .getInt("lastThemeID", 0)
                return if (lastID > 0) {lastID}else{primaryID}
            }

            set(themeID) {
                // commit writes synchronously, so the new ID is stored before the setter returns.
                MyApp.getContext().defaultSharedPreferences
                    .edit()
                    .putInt("lastThemeID", themeID)
                    .commit()
            }

        /**
         * The !! throws when the stored ID has no matching enum entry. Every caller of
         * isCurrentlyEnum and tabBarItemsForCurrentTheme inherits that throw.
         */
        val currentIDEnum: INFApiThemeIDEnum
            get() = INFApiThemeIDEnum.fromInt(currentID)!!

        /**
         * Counts instead of fetching, so callers can check this before reading current, whose cast
         * would throw on a missing row.
         */
        fun hasLoaded() : Boolean {
            return inf_Realm().where(INFApiTheme::class.java)
                .equalTo("id", currentID)
                .count() > 0
        }

        val current: INFApiTheme
            get() = inf_Realm().where(INFApiTheme::class.java)
                .equalTo("id", currentID)
                .findFirst() as INFApiTheme

        /**
         * Throws the same way as current when the enum's theme has not been synced.
         */
        fun forIDEnum(themeIDEnum : INFApiThemeIDEnum) : INFApiTheme {
            return inf_Realm().where(INFApiTheme::class.java)
                .equalTo("id", themeIDEnum.id)
                .findFirst() as INFApiTheme
        }

        fun isCurrentlyEnum(vararg themeIDEnums : INFApiThemeIDEnum) : Boolean {
            return themeIDEnums.contains(INFApiTheme.currentIDEnum)
        }

        /**
         * Compares raw ints with currentID. Unlike isCurrentlyEnum, it works for IDs that have no
         * enum entry.
         */
        fun isCurrentlyID(vararg themeIDs : Int) : Boolean {
            return themeIDs.contains(INFApiTheme.currentID)
        }

        /**
         * Throws when the current theme row is absent; check hasLoaded first.
         */
        fun intForCurrentStyleColor(styleColor: INFStyleColor) : Int {
            return INFApiTheme.current.intForStyleColor(styleColor)
        }

        /**
         * Always uses theme 12, whichever theme is current.
         */
        fun intForPrimaryStyleColor(styleColor: INFStyleColor) : Int {
            return INFApiTheme.primary.intForStyleColor(styleColor)
        }

        fun tabBarItemsForCurrentTheme() : List<INFTabBarItem> {

            val tabBarItems : List<INFTabBarItem>

            // Every branch returns five items, beginning with EXPLORE and ending with MORE.
            // AllInSwim replaces GAMES with PROGRESS. SensoryCPL uses VISUALS there. The Shedd
            // theme swaps in a timed schedule and TOOLS in place of COMMUNICATE.
            when (INFApiTheme.currentIDEnum) {
                INFApiThemeIDEnum.AllInSwim -> tabBarItems = listOf(
                    INFTabBarItem.EXPLORE,
                    INFTabBarItem.SCHEDULE,
                    INFTabBarItem.COMMUNICATE,
                    INFTabBarItem.PROGRESS,
                    INFTabBarItem.MORE
                )
                INFApiThemeIDEnum.SensoryCPL -> tabBarItems = listOf(
                    INFTabBarItem.EXPLORE,
                    INFTabBarItem.SCHEDULE,
                    INFTabBarItem.COMMUNICATE,
                    INFTabBarItem.VISUALS,
                    INFTabBarItem.MORE
                )
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> tabBarItems = listOf(
                    INFTabBarItem.EXPLORE,
                    INFTabBarItem.SCHEDULE_WITH_TIMER,
                    INFTabBarItem.TOOLS,
                    INFTabBarItem.GAMES,
                    INFTabBarItem.MORE
                )
                else -> tabBarItems = listOf(
                    INFTabBarItem.EXPLORE,
                    INFTabBarItem.SCHEDULE,
                    INFTabBarItem.COMMUNICATE,
                    INFTabBarItem.GAMES,
                    INFTabBarItem.MORE
                )
            }
            return tabBarItems
        }

    }
}
