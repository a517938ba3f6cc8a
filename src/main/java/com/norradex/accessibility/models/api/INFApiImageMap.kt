/*
 * Stores a synced image map as a Realm object, holding its type, name, theme resources and
 * portrait images. On each sync, the Spanish portrait images are rebuilt from the API payload, and
 * an extension gives the default portrait image size.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.INFThemeResourcable
import com.norradex.accessibility.utils.letNotNull

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

import org.json.JSONObject

open class INFApiImageMap: RealmObject(), INFSyncable, INFThemeResourcable {
    companion object {
        enum class INFMapType(val string: String) {
            Unknown("Unknown"),
            SensoryFriendly("SensoryFriendly"),
            SeekNFind("SeekNFind")
        }
    }

    var id: Long = 0
    var map_type: String? = null
    var name = ""
    var portrait_images = RealmList<INFApiImage>()
    var portrait_images_es = RealmList<INFApiImage>()
    var theme_id: Int = 0
    override var theme_resources: RealmList<INFApiThemeResource> = RealmList()
    var updated_at = ""

    /**
     * A null map_type gives null. Any other value must match a constant name exactly, such as
     * "SeekNFind", or valueOf throws IllegalArgumentException.
     */
    val mapTypeEnum: Companion.INFMapType?
        get() = map_type?.let { Companion.INFMapType.valueOf(it) }

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        // Replace the Spanish portrait images with the ones sent by the API
        portrait_images_es.deleteAllFromRealm()
        // If t_portrait_images or its es array is missing, the list stays empty after the delete.
        // An empty array gives the range 0..-1, so the loop never runs.
        apiDatum.optJSONObject("t_portrait_images").letNotNull { portraitImages ->
            portraitImages.optJSONArray("es").letNotNull { spanishImageData ->
                for (i in 0 .. spanishImageData.length() - 1) {
                    val spanishImage = spanishImageData.getJSONObject(i)
                    portrait_images_es.add(localRealm.createOrUpdateObjectFromJson(INFApiImage::class.java, spanishImage))
                }
            }
        }
    }
}

val INFImageSize.Companion.portraitImageMapDefault: INFImageSize
get() {
    return INFImageSize._640x960
}
