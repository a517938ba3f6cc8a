/*
 * Stores an API tip in Realm and builds display HTML from it. htmlWithImages starts from t(Html,
 * locale), or the stored html when that is null. For each linked image it calls fetch, looks up
 * base64 img markup by the last path segment of the image URL and swaps it in for the matching
 * placeholder. toHtmlInformation pairs that HTML with the Name value. On sync, only the
 * translations are refreshed.
 */
package com.norradex.accessibility.models.api

import android.net.Uri
import com.norradex.accessibility.MyApp
import com.norradex.accessibility.models.INFHtmlInformation
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.utils.INFIdentified
import com.norradex.accessibility.utils.INFLocale
import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.INFThemeResourcable
import com.norradex.accessibility.utils.INFTranslatable
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_decodeImagePathToBase64HtmlImg
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class INFApiTip: RealmObject(),
    INFSyncable, INFThemeResourcable, INFTranslatable, INFIdentified {

    override var id = 0L
    var updated_at: String = ""
    var available: Boolean = false
    var theme_id: Int = 0
    /**
     * Nullable, so a tip can exist without a position.
     */
    var order: Int? = null
    var name: String = ""

    // Can have the form "<Image uuid="_uuid_" />"
    var html: String = ""
    var text: String = ""
    var images: RealmList<INFApiImage> = RealmList()

    /**
     * True only when t yields a non-null value for the Url key.
     */
    fun hasUrl() = t(INFTranslationKey.Url) != null
    /**
     * The default locale is read from the current profile on every call.
     */
    fun htmlWithImages(size: INFImageSize = INFImageSize._640x360, locale: INFLocale = INFProfile.current(MyApp.getContext()).locale): String {
        var r = t(INFTranslationKey.Html, locale) ?: html
        val context = MyApp.getContext()

        for (img in images) {
            img.fetch(size, true)
            val url = Uri.parse(img.urlForSize(size))
            val path = url.lastPathSegment

            var base64 = context.inf_decodeImagePathToBase64HtmlImg(path)
            if (base64 == null)
            {
                // If not found by lastPathSegment, try again with the bundled images prefix.
                val tmpPath = "Images.wolfmuseumofexplorationinnovation/$path"
                base64 = context.inf_decodeImagePathToBase64HtmlImg(tmpPath)
            }

            // The match ignores case but needs the exact form, e.g. <Image uuid="abc" />. If both
            // lookups fail, the placeholder is replaced with an empty string, so the image
            // silently disappears.
            r = r.replace("<Image uuid=\"${img.uuid}\" />", base64 ?: "", ignoreCase = true)
        }
        return r
    }
    /**
     * A missing Name becomes "". The same locale is passed through to the HTML.
     */
    fun toHtmlInformation(locale: INFLocale = INFProfile.current(MyApp.getContext()).locale): INFHtmlInformation {
        return INFHtmlInformation(
            t(INFTranslationKey.Name, locale) ?: "",
            htmlWithImages(locale = locale)
        )
    }

    //region INFThemeResourcable
    override var theme_resources: RealmList<INFApiThemeResource> = RealmList()
    //endregion

    //region INFTranslatable
    override fun translationKeys(): Set<INFTranslationKey>
            = setOf(INFTranslationKey.Name, INFTranslationKey.Html, INFTranslationKey.Url)
    override var translations: RealmList<INFApiTranslation> = RealmList()
    //endregion

    //region INFSyncable
    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm)
    {
        // isNew is ignored, so new and existing tips sync the same way.
        syncTranslations(apiDatum, localRealm)
    }
    //endregion
}
