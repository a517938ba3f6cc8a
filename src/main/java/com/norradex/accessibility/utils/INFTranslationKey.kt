package com.norradex.accessibility.utils

/**
 * string is the key's name in the API: a datum sends its translations as "t_<string>".
 */
enum class INFTranslationKey(val string: String) {
    Name("name"),
    Html("html"),
    Text("text"),
    Url("url"),
    AudioId("audio_id")
}
