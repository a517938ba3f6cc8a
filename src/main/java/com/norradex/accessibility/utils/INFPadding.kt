/*
 * Holds padding sizes derived from a base of 20: double 40, half 10, quarter 5.
 */
package com.norradex.accessibility.utils

//
//  INFPadding.kt
//  Accessibility
//

class INFPadding {

    companion object {

        val default: Float = 20f

        val double: Float = default * 2

        val half: Float = default / 2

        val quarter: Float = default / 4

    }
}
