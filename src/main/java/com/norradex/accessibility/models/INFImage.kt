/*
 * Describes one image by id, display name, image file name and description, and makes it
 * Parcelable so Android can rebuild it through CREATOR.
 */
package com.norradex.accessibility.models

import android.os.Parcel
import android.os.Parcelable

data class INFImage(
    val id: Long,
    val name: String,
    val imageName: String,
    val description: String
) :Parcelable{
    /**
     * Order must mirror writeToParcel: the long id first, then name, imageName, description. A null
     * string throws here.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )
    override fun describeContents(): Int = 0

    /**
     * With a null dest nothing is written, so the parcel stays as it was.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeLong(id)
        dest?.writeString(name)
        dest?.writeString(imageName)
        dest?.writeString(description)
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<INFImage> = object: Parcelable.Creator<INFImage> {
            override fun createFromParcel(parcel: Parcel): INFImage = INFImage(parcel)
            // Returns arrays of nulls of the requested size, which the framework fills when it
            // unparcels arrays of images.
            override fun newArray(size: Int): Array<INFImage?> = arrayOfNulls(size)
        }
    }
}
