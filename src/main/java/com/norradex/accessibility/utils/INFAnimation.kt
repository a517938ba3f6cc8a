/*
 * Shared animation durations: a default of 300, doubled to 600 and halved to 150.
 */
package com.norradex.accessibility.utils

class INFAnimation {
	class Duration {
		companion object {
			val default = 300L
			val _2xSlower = (default * 2)
			val _2xFaster = (default / 2)
		}
	}
}
