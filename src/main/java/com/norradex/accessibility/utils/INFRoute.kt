/*
 * Holds URI scheme strings, including mailto, http, https and tel.
 */
package com.norradex.accessibility.utils

class INFRoute {

    companion object {
        val default = "infaccessibility"
        val mail = "mailto"
        val http = "http"
        val https = "https"
        val telephone = "tel"
    }
}
