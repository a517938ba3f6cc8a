package com.norradex.accessibility.utils

import com.norradex.accessibility.MyApp
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiTranslation
import io.realm.Realm
import io.realm.RealmList
import org.json.JSONObject

/**
 * A model whose texts come in several locales. The API sends each of its translationKeys as an
 * object "t_<key>" of locale to value, for example "t_name": {"en": "Bathroom"}.
 */
interface INFTranslatable {
    var translations: RealmList<INFApiTranslation>

    fun translationKeys(): Set<INFTranslationKey>

    /**
     * The value stored for the key in the locale, or null when none was synced; no other locale
     * is tried.
     */
    fun t(key: INFTranslationKey, locale: INFLocale = INFProfile.current(MyApp.getContext()).locale): String? {
        return translations.firstOrNull { it.key == key.string && it.locale == locale.string }?.value
    }

    fun tEnglish(key: INFTranslationKey): String? {
        return t(key, INFLocale.English)
    }

    /**
     * Rebuilds translations from the datum: the old rows are deleted, and a key missing from the
     * datum leaves no translation for it. Must run inside a write transaction.
     */
    fun syncTranslations(apiDatum: JSONObject, localRealm: Realm) {
        translations.deleteAllFromRealm()
        for (key in translationKeys()) {
            val values = apiDatum.optJSONObject("t_${key.string}") ?: continue
            for (locale in values.keys()) {
                val translation = localRealm.createObject(INFApiTranslation::class.java)
                translation.key = key.string
                translation.locale = locale
                translation.value = values.getSafeString(locale)
                translations.add(translation)
            }
        }
    }
}
