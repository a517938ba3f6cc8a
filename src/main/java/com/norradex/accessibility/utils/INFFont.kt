/*
 * Maps a preferred font family and a text style to an Android Typeface. The Default and DroidSerif
 * families come from EasyFonts, while ComicNeue and OpenDyslexic3 are loaded from the app's assets
 * on first use and kept in companion fields for later calls. inf_preferredFont reads the family
 * from the current INFProfile and hands it, with the style, to inf_customFont, which picks a bold
 * or regular face. The bold, heavy and medium helpers return fixed Roboto weights and ignore the
 * profile.
 */
package com.norradex.accessibility.utils

import android.content.Context

import com.norradex.accessibility.models.INFProfile
import com.vstechlab.easyfonts.EasyFonts

class INFFont {
    enum class PreferredFamily(val rawValue: String) {
        Default("Default"),
        DroidSerif("DroidSerif"),
        ComicNeue("ComicNeue"),
        OpenDyslexic3("OpenDyslexic3");

        companion object {
            /**
             * Returns the same four families in the same order as they are declared, so a new enum
             * entry must also be added here to appear in this list.
             */
            fun allValues(): List<PreferredFamily> {
                return listOf(
                    Default,
                    DroidSerif,
                    ComicNeue,
                    OpenDyslexic3
                )
            }
        }
    }

    /**
     * In inf_customFont, Body and Caption get the regular face for every family, and the other
     * five styles get the bold face.
     */
    enum class TextStyle(val rawValue: String) {
        Body("Body"),
        BodyBold("BodyBold"),
        Button("Button"),
        Caption("Caption"),
        Display1("Display1"),
        Headline("Headline"),
        Medium("Medium"),
    }

    class Typeface {
        companion object {
            /**
             * Each field stays null until its loader first runs. After that, the same Typeface
             * object is returned on every call, whatever Context is passed.
             */
            private var comicNeueRegularTypeFace: android.graphics.Typeface? = null
            private var comicNeueBoldTypeFace: android.graphics.Typeface? = null
            private var openDyslexicRegularTypeFace: android.graphics.Typeface? = null
            private var openDyslexicBoldTypeFace: android.graphics.Typeface? = null

            /**
             * These three helpers do not consult INFProfile, so text styled through them stays
             * Roboto even when the user picked another family.
             */
            fun bold(context: Context): android.graphics.Typeface {
                return EasyFonts.robotoBold(context)
            }

            fun heavy(context: Context): android.graphics.Typeface {
                return EasyFonts.robotoBlack(context)
            }

            fun medium(context: Context): android.graphics.Typeface {
                return EasyFonts.robotoMedium(context)
            }

            private fun comicNeue(context: Context): android.graphics.Typeface {
                // Lazy load: the asset is read only when the cache is empty, so later calls skip
                // file access.
                if (comicNeueRegularTypeFace == null) {
                    comicNeueRegularTypeFace = android.graphics.Typeface.createFromAsset(
                        context.assets,
                        "fonts/ComicNeue-Regular.ttf"
                    )
                }

                return comicNeueRegularTypeFace!!
            }

            private fun comicNeueBold(context: Context): android.graphics.Typeface {
                if (comicNeueBoldTypeFace == null) {
                    comicNeueBoldTypeFace = android.graphics.Typeface.createFromAsset(
                        context.assets,
                        "fonts/ComicNeue-Bold.ttf"
                    )
                }

                return comicNeueBoldTypeFace!!
            }

            private fun openDyslexic(context: Context): android.graphics.Typeface {
                if (openDyslexicRegularTypeFace == null) {
                    openDyslexicRegularTypeFace = android.graphics.Typeface.createFromAsset(
                        context.assets,
                        "fonts/open_dyslexic3_regular.ttf"
                    )
                }

                return openDyslexicRegularTypeFace!!
            }

            private fun openDyslexicBold(context: Context): android.graphics.Typeface {
                if (openDyslexicBoldTypeFace == null) {
                    openDyslexicBoldTypeFace = android.graphics.Typeface.createFromAsset(
                        context.assets,
                        "fonts/open_dyslexic3_bold.ttf"
                    )
                }

                return openDyslexicBoldTypeFace!!
            }


            /**
             * Example: ComicNeue with Headline goes to comicNeueBold, which reads
             * ComicNeue-Bold.ttf on the first request and reuses it afterwards. OpenDyslexic3 with
             * Caption falls to the else branch and gets the regular OpenDyslexic face.
             */
            fun inf_customFont(
                context: Context,
                preferredFamily: PreferredFamily,
                textStyle: TextStyle
            ): android.graphics.Typeface {
                // Every branch returns, and the when covers all four families. A new
                // PreferredFamily therefore needs its own branch here, or the function will not
                // compile for lack of a return.
                when (preferredFamily) {
                    PreferredFamily.Default -> {
                        return when (textStyle) {
                            TextStyle.Body -> EasyFonts.robotoRegular(context)
                            TextStyle.Headline -> EasyFonts.robotoBold(context)
                            TextStyle.Display1 -> EasyFonts.robotoBold(context)
                            TextStyle.BodyBold -> EasyFonts.robotoBold(context)
                            TextStyle.Button -> EasyFonts.robotoBold(context)
                            TextStyle.Medium -> EasyFonts.robotoBold(context)
                            else -> {
                                EasyFonts.robotoRegular(context)
                            }
                        }
                    }
                    PreferredFamily.DroidSerif -> {
                        return when (textStyle) {
                            TextStyle.BodyBold -> EasyFonts.droidSerifBold(context)
                            TextStyle.Button -> EasyFonts.droidSerifBold(context)
                            TextStyle.Medium -> EasyFonts.droidSerifBold(context)
                            TextStyle.Headline -> EasyFonts.droidSerifBold(context)
                            TextStyle.Display1 -> EasyFonts.droidSerifBold(context)
                            else -> {
                                EasyFonts.droidSerifRegular(context)
                            }
                        }
                    }
                    PreferredFamily.ComicNeue -> {
                        return when (textStyle) {
                            TextStyle.BodyBold -> comicNeueBold(context)
                            TextStyle.Button -> comicNeueBold(context)
                            TextStyle.Medium -> comicNeueBold(context)
                            TextStyle.Headline -> comicNeueBold(context)
                            TextStyle.Display1 -> comicNeueBold(context)
                            else -> {
                                comicNeue(context)
                            }
                        }
                    }
                    PreferredFamily.OpenDyslexic3 -> {
                        return when (textStyle) {
                            TextStyle.BodyBold -> openDyslexicBold(context)
                            TextStyle.Button -> openDyslexicBold(context)
                            TextStyle.Medium -> openDyslexicBold(context)
                            TextStyle.Headline -> openDyslexicBold(context)
                            TextStyle.Display1 -> openDyslexicBold(context)
                            else -> {
                                openDyslexic(context)
                            }
                        }
                    }
                }
            }

            /**
             * The profile is looked up on every call, so a changed preference takes effect on the
             * next call. Example: with a profile preferring DroidSerif, asking for Button returns
             * droidSerifBold.
             */
            fun inf_preferredFont(context: Context, textStyle: TextStyle): android.graphics.Typeface {
                val profile = INFProfile.current(context)
                val preferredFont = profile.preferredFont

                return inf_customFont(context, preferredFont, textStyle)
            }
        }
    }
}
