/*
 * Builds Fuel HTTP requests for API routes. Each URL joins the build's base URL, the route string
 * and a query string describing the client build and device. Each request carries default
 * parameters (theme, token, assets version) merged with the caller's. GET sends the merged map as
 * query parameters, while POST sends it as a JSON body. Both set a JSON content type, and setup
 * does nothing.
 */
package com.norradex.accessibility.utils

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.Request
import com.norradex.accessibility.BuildConfig
import com.norradex.accessibility.models.api.INFApiTheme

import org.json.JSONObject

class INFApiManager {
	companion object {
		fun setup() {
		}

		fun get(apiRoute: INFApiRoute, parameters: MutableMap<String, Any> = mutableMapOf()): Request {
			val defaultParams = defaultParameters()
			// Caller values replace defaults with the same key; for example, passing theme_id
			// overrides INFApiTheme.currentID.
			defaultParams.putAll(parameters)

			return Fuel
				.get(this.urlString(apiRoute), defaultParams.toList())
				.header("Content-Type" to "application/json")
		}

		fun post(apiRoute: INFApiRoute, parameters: MutableMap<String, Any> = mutableMapOf()): Request {
			val defaultParams = defaultParameters()
			defaultParams.putAll(parameters)
			// The merged map becomes the JSON body, while the URL still carries the client details
			// query string.
			val json = JSONObject(defaultParams)

			return Fuel
				.post(this.urlString(apiRoute))
				.body(json.toString())
				.header("Content-Type" to "application/json")
		}

		private fun urlString(apiRoute: INFApiRoute): String {
			return BuildConfig.API_BASE_URL + apiRoute.string + clientDetailsString()
		}

		// Query string describing the app build and the device
		private fun clientDetailsString(): String {
			val deviceUuid = deviceUUID()
			val deviceManufacturer = deviceManufacturer()
			val deviceModel = deviceModel()
			val deviceOS = deviceOS()
			val deviceVersion = deviceVersion()

			return "?client[build]=${BuildConfig.VERSION_CODE}" +
				"&client[bundle_id]=com.example.accessibility.sampleapp" +
				"&client[device_uuid]=${deviceUuid}" +
				"&client[manufacturer]=${deviceManufacturer}" +
				"&client[model]=${deviceModel}" +
				"&client[os]=${deviceOS}" +
				"&client[os_version]=${deviceVersion}" +
				"&client[version]=${BuildConfig.VERSION_NAME}"
		}

		private fun defaultParameters(): MutableMap<String, Any> {
			return mutableMapOf<String, Any>(
				"theme_id" to INFApiTheme.currentID,
				"token" to "YOUR_API_TOKEN",
				"assets_version" to BuildConfig.ASSETS_VERSION
			)
		}
	}
}
