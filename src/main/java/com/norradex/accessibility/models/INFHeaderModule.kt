package com.norradex.accessibility.models

/**
 * Every header gets id 0, so ids cannot tell headers apart.
 */
class INFHeaderModule(name: String, type: INFModuleType) : INFModule(
    id = 0,
    properties = mapOf("name" to name),
    type = type
)
