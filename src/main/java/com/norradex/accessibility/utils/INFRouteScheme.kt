package com.norradex.accessibility.utils

/**
 * The host of an in-app route, as in "infaccessibility://Screen?name=Tips"; string is that host.
 */
enum class INFRouteScheme(val string: String) {
    Screen("Screen"),
    Directions("Directions"),
    Html("Html")
}
