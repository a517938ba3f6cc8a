package com.norradex.accessibility.fragments

import android.os.Parcel
import android.os.Parcelable

data class HtmlInformation(
        val name: String,
        val htmlString: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HtmlInformation> {
            override fun createFromParcel(source: Parcel): HtmlInformation = HtmlInformation(source)
            override fun newArray(size: Int): Array<HtmlInformation?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes: name, then htmlString. A null string throws
     * here.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!
    )

    /**
     * With a null dest, nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        with(dest) {
            this?.writeString(name)
            this?.writeString(htmlString)
        }
    }

    override fun describeContents(): Int = 0

}
