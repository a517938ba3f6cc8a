/*
 * Shared alpha levels for fading views and accessory icons.
 */
package com.norradex.accessibility.utils

class INFAlpha {
	companion object {
		val half       = 0.5f
		val high       = 0.8f
		val low        = 0.2f
		val accessoryIcon = 0.3f
	}
}
