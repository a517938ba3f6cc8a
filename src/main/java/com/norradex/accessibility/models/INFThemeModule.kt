package com.norradex.accessibility.models

class INFThemeModule: INFModule {

    /**
     * The type is always ThemePlaceholder; callers choose only id and properties.
     */
    constructor(id: Long, properties: Map<String, Any>): super(id, properties, INFModuleType.ThemePlaceholder)
}
