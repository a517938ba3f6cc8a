/*
 * Module built from one title string, stored as its "name" attribute with id 0.
 */
package com.norradex.accessibility.models

class INFHeaderModule(string: String, moduleType: INFModuleType) : INFModule(
    id = 0,
    attributes = mapOf("name" to string),
    moduleType = moduleType
)
