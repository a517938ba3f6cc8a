// Stands in for EasyFonts: the typefaces asked for, taken from the platform's matching font families.
package com.vstechlab.easyfonts

import android.content.Context
import android.graphics.Typeface

/**
 * Each method ignores context here. The library loads its bundled font files through it.
 */
object EasyFonts {
    @JvmStatic
    fun robotoRegular(context: Context): Typeface = Typeface.create("sans-serif", Typeface.NORMAL)

    @JvmStatic
    fun robotoBold(context: Context): Typeface = Typeface.create("sans-serif", Typeface.BOLD)

    @JvmStatic
    fun robotoBlack(context: Context): Typeface = Typeface.create("sans-serif-black", Typeface.NORMAL)

    @JvmStatic
    fun robotoMedium(context: Context): Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    @JvmStatic
    fun droidSerifRegular(context: Context): Typeface = Typeface.create("serif", Typeface.NORMAL)

    @JvmStatic
    fun droidSerifBold(context: Context): Typeface = Typeface.create("serif", Typeface.BOLD)
}
