package com.norradex.accessibility.utils

/**
 * The kind of view a Viewed data event names, as in "Viewed 'Profile' Screen".
 */
enum class INFEventView(val string: String) {
    Screen("Screen")
}
