/*
 * Stores a synced page in Realm and turns its HTML into display-ready text. After a sync, didSync
 * passes the API data to syncTranslations, and translationKeys names Name and Html as the
 * translatable keys. htmlWithImages takes the Html text for a locale from t, or falls back to the
 * raw html, and replaces each image placeholder tag with an inline base64 image. toHtmlInformation
 * pairs the translated name with that HTML.
 */
package com.norradex.accessibility.models.api

import android.net.Uri

import com.norradex.accessibility.MyApp
import com.norradex.accessibility.models.INFHtmlInformation
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.utils.INFIdentified
import com.norradex.accessibility.utils.INFLocale
import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.INFTranslatable
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_decodeImagePathToBase64HtmlImg

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import org.json.JSONObject

open class INFApiPage : RealmObject(), INFSyncable, INFTranslatable, INFIdentified {
    @PrimaryKey override var id: Long = 0
    var updated_at: String = ""

    var available: Boolean = false
    var html: String? = null
    var name: String? = null
    var theme_id: Int? = null
    var images: RealmList<INFApiImage> = RealmList()
    override var translations: RealmList<INFApiTranslation> = RealmList()

    /**
     * The default arguments are evaluated on each call, so the locale follows the current profile.
     * If t returns no Html text and html is null, the final non-null assertion throws.
     */
    fun htmlWithImages(size: INFImageSize = INFImageSize._256x256, locale: INFLocale = INFProfile.current(MyApp.getContext()).locale): String {
        var retVal = t(INFTranslationKey.Html, locale) ?: html
        val context = MyApp.getContext()

        for (image in images) {
            image.fetch(size, true)

            val imgPath = image.urlForSize(size)
            // Only the last path segment of the image URL is decoded, so the first lookup is by
            // file name alone.
            val imgRaw = Uri.parse(imgPath).lastPathSegment

            var decode = context.inf_decodeImagePathToBase64HtmlImg(imgRaw)

            // Fall back to the bundled image folder
            if (decode == null) { decode = context.inf_decodeImagePathToBase64HtmlImg("Images.wolfmuseumofexplorationinnovation/$imgRaw") }

            // Matching ignores case. A placeholder whose image cannot be decoded is replaced with
            // an empty string, so no tag is left in the output.
            retVal = retVal?.replace("<Image uuid=\"${image.uuid}\" />", decode ?: "", true)
        }

        return retVal!!
    }

    fun toHtmlInformation(locale: INFLocale = INFProfile.current(MyApp.getContext()).locale): INFHtmlInformation {
        val name = t(INFTranslationKey.Name, locale) ?: ""
        // Only the locale is passed on, so images are rendered at the default 256x256 size.
        return INFHtmlInformation(name, htmlWithImages(locale = locale))
    }

    override fun translationKeys(): Set<INFTranslationKey> {
        return setOf(INFTranslationKey.Name, INFTranslationKey.Html)
    }

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        syncTranslations(apiDatum, localRealm)
    }

}

val INFImageSize.Companion.pageDefault: INFImageSize
    get() = INFImageSize._640x360
