package com.norradex.accessibility.utils

import com.norradex.accessibility.models.api.INFApiThemeResource
import io.realm.RealmList

/**
 * A model that themes link to through its theme_resources entries.
 */
interface INFThemeResourcable {
    var theme_resources: RealmList<INFApiThemeResource>
}
