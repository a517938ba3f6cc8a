package com.norradex.accessibility.utils

/**
 * Alpha fractions in the range 0..1, for example half is 0.5 and low is 0.2.
 */
class INFAlpha {
	companion object {
		val half       = 50.0f / 100.0f
		val hight      = 80.0f / 100.0f
		val low        = 20.0f / 100.0f
		val accessoryIcon = 30.0f / 100.0f
	}
}
