/*
 * Module with id 0 whose only attribute is the given string under "name".
 */
package com.norradex.accessibility.models

class INFVersionModule : INFModule {

    constructor(string: String, moduleType: INFModuleType) : super(0, mapOf("name" to string), moduleType)
}
