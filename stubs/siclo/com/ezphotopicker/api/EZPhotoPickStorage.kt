// Stands in for EZPhotoPicker's storage: keeps the latest picked photo in a file of the app's own.
package siclo.com.ezphotopicker.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream

class EZPhotoPickStorage(context: Context) {

    companion object {
        /** The longest side of a thumbnail, in pixels. */
        private const val THUMBNAIL_SIZE = 512
    }

    private val file = File(context.filesDir, "ezphotopick/latest_photo")

    /** The latest picked photo, scaled down to at most [THUMBNAIL_SIZE] pixels on its longest side. */
    @Throws(IOException::class)
    fun loadLatestStoredPhotoBitmapThumbnail(): Bitmap {
        if (!file.exists()) throw FileNotFoundException("No photo has been picked")
        val photo = BitmapFactory.decodeFile(file.path) ?: throw IOException("The picked photo can't be decoded")
        val longest = maxOf(photo.width, photo.height)
        if (longest <= THUMBNAIL_SIZE) return photo
        val scale = THUMBNAIL_SIZE.toFloat() / longest
        return Bitmap.createScaledBitmap(photo, maxOf(1, (photo.width * scale).toInt()), maxOf(1, (photo.height * scale).toInt()), true)
    }

    /** Replaces the latest photo with what [write] puts out. */
    internal fun storePhoto(write: (OutputStream) -> Unit) {
        file.parentFile!!.mkdirs()
        file.outputStream().use(write)
    }
}
