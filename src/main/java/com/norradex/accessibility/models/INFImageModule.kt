/*
 * Module subtype that passes its id, attributes and type unchanged to INFModule.
 */
package com.norradex.accessibility.models

class INFImageModule(id: Long, attributes: Map<String, Any>, moduleType: INFModuleType) :
    INFModule(id, attributes, moduleType)
