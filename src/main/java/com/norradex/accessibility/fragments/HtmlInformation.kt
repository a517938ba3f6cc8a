package com.norradex.accessibility.fragments

import android.os.Parcel
import android.os.Parcelable

import com.norradex.accessibility.models.INFHtmlInformation

data class HtmlInformation(
        val name: String,
        val htmlString: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<INFHtmlInformation> {
            override fun createFromParcel(source: Parcel): INFHtmlInformation = INFHtmlInformation(source)
            override fun newArray(size: Int): Array<INFHtmlInformation?> = arrayOfNulls(size)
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
