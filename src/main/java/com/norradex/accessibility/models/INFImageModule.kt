package com.norradex.accessibility.models

/**
 * Adds no behaviour; name, image and route all come from properties.
 */
class INFImageModule(id: Long, properties: Map<String, Any>, type: INFModuleType) :
    INFModule(id, properties, type)
