package com.norradex.accessibility.utils

/**
 * A model carrying the API's numeric id.
 */
interface INFIdentified {
    var id: Long
}
