/*
 * Realm-stored game record whose game_type string is parsed into INFGameType. That parsed type
 * picks the Realm class that configuration_id is looked up in, the class that the nested
 * "configuration" JSON is upserted into during didSync, and the logo path that localImagePath
 * builds from the current theme's slug. Only MemoryCard and SeekNFind are handled; other types get
 * no configuration and no path. game_type must already hold its synced value when didSync runs,
 * because the branch reads it.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.INFIdentified
import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.INFThemeResourcable
import com.norradex.accessibility.utils.inf_Realm
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class INFApiGame() : RealmObject(), INFThemeResourcable, INFSyncable, INFIdentified {
    @PrimaryKey
    override var id: Long = 0

    open var available: Boolean = false
    /**
     * Only an id; configuration resolves it in the class chosen by gameTypeEnum.
     */
    open var configuration_id: Long? = null
    open var game_type: String? = null
    open var image: INFApiImage? = null
    open var name: String? = null
    open var order: Int? = null
    open var theme_id: Int = 0

    override lateinit var theme_resources: RealmList<INFApiThemeResource>

    open lateinit var updated_at: String

    open var video: INFApiVideo? = null

    init {
        updated_at = ""
        theme_resources = RealmList()
    }

    companion object {
        /**
         * gameTypeEnum parses with valueOf, so the constant names, not the string values, must
         * match game_type exactly.
         */
        enum class INFGameType(val string: String) {
            Unknown("Unknown"),
            JigsawPuzzle("JigsawPuzzle"),
            MemoryCard("MemoryCard"),
            SeekNFind("SeekNFind")
        }
    }

    /**
     * A string that is not exactly an enum constant name gives Unknown. A null game_type gives
     * null.
     */
    val gameTypeEnum: INFGameType?
        get() {
            // Copied to a local val so that the null check can smart-cast the mutable property.
            val gameType = game_type
            return if (gameType != null) {
                try { INFGameType.valueOf(gameType) } catch (e: IllegalArgumentException) { INFGameType.Unknown }
            } else null
        }

    val configuration: INFApiGameConfiguration?
        get() {
            val realm = inf_Realm()
            val configurationID = configuration_id
            if (configurationID == null) {
                return null
            }
            // JigsawPuzzle, Unknown and a null type give null even when configuration_id is set;
            // findFirst also gives null when no row has that id.
            return when (gameTypeEnum) {
                INFGameType.MemoryCard -> {
                    realm
                        .where(INFApiMemoryGameConfiguration::class.java)
                        .equalTo("id", configurationID)
                        .findFirst()
                }
                INFGameType.SeekNFind -> {
                    realm
                        .where(INFApiSeekNFindGameConfiguration::class.java)
                        .equalTo("id", configurationID)
                        .findFirst()
                }
                else -> {
                    null
                }
            }
        }

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        val configurationJSON = apiDatum.opt("configuration")
        if (configurationJSON != null) {
            // A "configuration" value that is present but is not a JSON object, such as JSON null
            // or a string, ends the sync without writing anything.
            val configurationObject = apiDatum.optJSONObject("configuration") ?: return
            when (gameTypeEnum) {
                INFGameType.MemoryCard -> {
                    // Upserts the memory configuration and then lets it sync its own nested data
                    // with the same isNew flag; the SeekNFind branch below makes no such follow-up
                    // call.
                    val configuration = localRealm.createOrUpdateObjectFromJson(
                        INFApiMemoryGameConfiguration::class.java, configurationObject
                    )
                    configuration?.didSync(
                        isNew,
                        configurationObject,
                        localRealm
                    )
                }
                INFGameType.SeekNFind -> {
                    localRealm.createOrUpdateObjectFromJson(
                        INFApiSeekNFindGameConfiguration::class.java,
                        configurationObject
                    )
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    // / The path to the image for this game
    fun localImagePath(themeIDEnum: INFApiThemeIDEnum): String? {
        val theme = INFApiTheme.current
        when (gameTypeEnum) {
            INFGameType.MemoryCard -> {
                // With a slug of forest this gives
                // Themes/forest_/memory/forest_games_memory_logo.png, with an underscore after the
                // folder slug.
                return "Themes/${theme.slug}_/memory/${theme.slug}_games_memory_logo.png"
            }
            INFGameType.SeekNFind -> {
                return "Themes/${theme.slug}_/seek_n_find/${theme.slug}_games_seek_n_find_logo.png"
            }
            else -> {
                // do nothing
            }
        }

        return null
    }

}

/**
 * Default image size for games, INFImageSize._256x256, added as an extension on the companion.
 */
internal val INFImageSize.Companion.gameDefault: INFImageSize
    get() = INFImageSize._256x256
