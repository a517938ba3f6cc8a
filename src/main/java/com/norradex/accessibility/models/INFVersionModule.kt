package com.norradex.accessibility.models

class INFVersionModule : INFModule {

    /**
     * Always id 0, with properties holding only the given name.
     */
    constructor(name: String, type: INFModuleType) : super(0, mapOf("name" to name), type)
}
