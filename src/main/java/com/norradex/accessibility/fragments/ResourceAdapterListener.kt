/*
 * Gets callbacks from resource adapters. Handling clicks is optional, but every listener must
 * handle a refresh.
 */
package com.norradex.accessibility.fragments

interface ResourceAdapterListener {
    fun onResourceClicked(resource: Any, position: Int) {}
    fun adapterDidRefresh()
}
