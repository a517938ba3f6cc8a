/*
 * Module built from a theme ID and its attributes, always typed ThemePlaceholder.
 */
package com.norradex.accessibility.models

class INFThemeModule: INFModule {

    constructor(themeID: Long, attributes: Map<String, Any>): super(themeID, attributes, INFModuleType.ThemePlaceholder)
}
