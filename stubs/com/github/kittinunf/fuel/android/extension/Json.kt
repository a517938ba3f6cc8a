// Stands in for Fuel 1's android responseJson: hands the request on to fuel-json's responseJson.
package com.github.kittinunf.fuel.android.extension

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.requests.CancellableRequest
import com.github.kittinunf.fuel.json.FuelJson
import com.github.kittinunf.result.Result
import com.github.kittinunf.fuel.json.responseJson as fuelJsonResponseJson

/** Starts the request; [handler] gets the body parsed as JSON (on the main thread with fuel-android). */
fun Request.responseJson(handler: (Request, Response, Result<FuelJson, FuelError>) -> Unit): CancellableRequest =
    fuelJsonResponseJson(handler)
