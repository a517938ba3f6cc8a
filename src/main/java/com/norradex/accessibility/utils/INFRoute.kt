package com.norradex.accessibility.utils

class INFRoute {

    companion object {
        /**
         * Scheme names only, without the colon or slashes.
         */
        val Default = "infaccessibility"
        val Mail = "mailto"
        val Http = "http"
        val Https = "https"
        val Telephone = "tel"
    }
}
