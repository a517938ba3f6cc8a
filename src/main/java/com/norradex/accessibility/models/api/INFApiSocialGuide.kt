/*
 * Stores a social guide in Realm with its descriptions, images, translations and theme resources.
 * Slides are looked up by guide id and level rather than stored on the guide. Parcelling writes
 * only the id, and CREATOR fetches the guide again from Realm by that id. So the guide must
 * already be in the Realm wherever the parcel is read.
 */
package com.norradex.accessibility.models.api

import android.os.Parcel
import android.os.Parcelable
import com.norradex.accessibility.utils.INFIdentified
import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.INFThemeResourcable
import com.norradex.accessibility.utils.INFTranslatable
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_Realm
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class INFApiSocialGuide : RealmObject(), Parcelable, INFSyncable, INFThemeResourcable, INFTranslatable, INFIdentified {
    override var id: Long = 0

    var name: String = ""
    var available: Boolean = false
    var featured: Boolean = false
    var featured_caption: String? = null
    var updated_at: String = ""
    var description_1: String = ""
    var description_2: String = ""
    var theme_id: Int = 0
    var featured_image: INFApiImage? = null
    var section_id: Long? = null
    var order: Int? = null
    var images: RealmList<INFApiImage> = RealmList()
    var video: INFApiVideo? = null

    override var translations: RealmList<INFApiTranslation> = RealmList()
    override var theme_resources: RealmList<INFApiThemeResource> = RealmList()

    fun descriptionForLevel(level: Int): String {
        // Level 1 picks description_1; any other level, such as 0 or 3, gets description_2.
        return when (level) {
            1 -> this.description_1
            else -> this.description_2
        }
    }

    fun imageUrlsForSize(size: INFImageSize = INFImageSize._512x512): List<String> {
        // Images with no URL for the given size are dropped, so the result can be shorter than
        // images.
        return images.mapNotNull { it.urlForSize(size) }
    }

    fun slides(level: Int): List<INFApiGuideSlide> {
        val realm = inf_Realm()

        // This query runs each time the method is called, so the result matches whatever slides
        // with this guide's id and level are in the Realm then.
        return realm.where(INFApiGuideSlide::class.java)
                .equalTo("social_guide_id", this.id)
                .equalTo("level", level)
                .findAll()

    }

    override fun translationKeys(): Set<INFTranslationKey> {
        // Only the name is named as translatable here; the two descriptions are not.
        return setOf(INFTranslationKey.Name)
    }

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        // Translations are read from the same API payload and written into the same Realm passed
        // to this hook.
        syncTranslations(apiDatum, localRealm)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // Only the id is written; a null dest writes nothing.
        dest?.writeLong(this.id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<INFApiSocialGuide> = object : Parcelable.Creator<INFApiSocialGuide> {
            override fun createFromParcel(input: Parcel): INFApiSocialGuide {
                val id = input.readLong()
                // The guide must be in the Realm. If findFirst returns null, the cast throws.
                return inf_Realm().where(INFApiSocialGuide::class.java).equalTo("id", id).findFirst() as INFApiSocialGuide
            }

            override fun newArray(size: Int): Array<INFApiSocialGuide?> {
                return arrayOfNulls(size)
            }
        }
    }
}
