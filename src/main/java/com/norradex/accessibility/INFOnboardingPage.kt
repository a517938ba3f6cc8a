/*
 * Models one onboarding page: a title with optional highlighted substrings, a subtitle, an image
 * path, and an optional placeholder type for a page that stands for a special view. The Parcel
 * constructor and writeToParcel move six values in one fixed order, and CREATOR lets Android
 * rebuild pages from a Parcel. titleWithHighlight returns the title as a SpannableString, with a
 * primary-color span over the first occurrence of each highlight. tintAssetPath is derived lazily,
 * so skipTint must be set before it is first read.
 */
package com.norradex.accessibility

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFStyleColor

// A single onboarding page
data class INFOnboardingPage(
    var title: String?, var highlights: List<String>? = null, var subtitle: String?, var assetPath: String? = null
) : Parcelable {

    /**
     * Example: "intro.png" gives "intro_tint.png". Every ".png" in the path is replaced. The
     * result is cached on first read, so later changes to skipTint or assetPath have no effect.
     */
    val tintAssetPath: String? by lazy {
        if (skipTint) null else assetPath?.replace(".png", "_tint.png")
    }

    var skipTint = false

    // Parcelable implementation

    constructor(source: Parcel) : this(
        source.readString(), source.readArrayList(String::class.java.classLoader) as ArrayList<String>?, source.readString(), source.readString()
    ) {
        // skipTint and placeholderType are body properties, so they are restored here after the
        // primary constructor runs. A null name gives no placeholder, and valueOf throws
        // IllegalArgumentException for a name that is not in the enum.
        skipTint = source.readInt() == 1
        placeholderType = source.readString()?.let { INFOnboardingPlaceholderType.valueOf(it) }
    }

    // Set for pages that stand in for a special view instead of regular content
    var placeholderType: INFOnboardingPlaceholderType? = null

    /**
     * Builds a page with no content: title, highlights, subtitle and assetPath are all null.
     */
    constructor(placeholderType: INFOnboardingPlaceholderType) : this(null, null, null, null) {
        this.placeholderType = placeholderType
    }

    enum class INFOnboardingPlaceholderType() {
        ThemeSwitcher
    }

    /**
     * Write order must match the read order in the Parcel constructor: title, highlights,
     * subtitle, assetPath, skipTint, placeholderType.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(title)
        // A null list is written as null, and readArrayList gives it back as null.
        dest?.writeList(highlights)
        dest?.writeString(subtitle)
        dest?.writeString(assetPath)
        dest?.writeInt(if (skipTint) 1 else 0)
        dest?.writeString(placeholderType?.name)
    }

    fun titleWithHighlight(): CharSequence? {
        // Returns the plain title, which may be null, when there are no highlights or the title is
        // null or blank.
        if (highlights?.isNotEmpty() != true || title?.isNotBlank() != true) {
            return title // No error, simply nothing to highlight
        }

        val string = SpannableString(title)
        highlights!!.forEach { target: String ->
            title?.let {
                // indexOf finds only the first match, so a repeated highlight is colored once.
                // Example: in "Read aloud", "aloud" gives start 5 and end 10, which equals the
                // length.
                val startingIndex = it.indexOf(target)
                val endingIndex = startingIndex + target.length

                // A highlight that is not found yields -1 and is skipped, and the remaining
                // highlights are still applied.
                if (startingIndex < 0 || endingIndex > string.length) {
                    // Highlight not found in the title
                    return@forEach
                }

                val highlight = ForegroundColorSpan(INFApiTheme.intForPrimaryStyleColor(INFStyleColor.Primary))

                string.setSpan(highlight, startingIndex, endingIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return string
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<INFOnboardingPage> = object : Parcelable.Creator<INFOnboardingPage> {
            override fun createFromParcel(source: Parcel): INFOnboardingPage {
                return INFOnboardingPage(source)
            }

            override fun newArray(size: Int): Array<INFOnboardingPage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
