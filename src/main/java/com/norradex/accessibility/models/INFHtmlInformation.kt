/*
 * Pairs a name with an HTML string and makes the pair Parcelable; the Parcel constructor reads the
 * two strings back in the order writeToParcel writes them.
 */
package com.norradex.accessibility.models

import android.os.Parcel
import android.os.Parcelable

data class INFHtmlInformation(
    val name: String,
    val htmlString: String
) : Parcelable{
    /**
     * A null string read from the parcel makes !! throw.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(name)
        dest?.writeString(htmlString)
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<INFHtmlInformation> = object: Parcelable.Creator<INFHtmlInformation> {
            override fun createFromParcel(parcel: Parcel): INFHtmlInformation = INFHtmlInformation(parcel)
            override fun newArray(size: Int): Array<INFHtmlInformation?> = arrayOfNulls(size)
        }
    }
}
