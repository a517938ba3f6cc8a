package com.norradex.accessibility.utils

//
//  INFPadding.kt
//  Accessibility
//

class INFPadding {

    companion object {

        /**
         * Other steps derive from 20: Double 40, Half 10, Quarter 5.
         */
        val Default: Float = 20f

        val Double: Float = 20f * 2

        val Half: Float = 20f / 2

        val Quarter: Float = 20f / 4

    }
}
