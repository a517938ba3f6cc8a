// Stands in for EZPhotoPicker's pick screen: asks the system for a photo and keeps it before returning.
package siclo.com.ezphotopicker.api

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import java.io.IOException
import siclo.com.ezphotopicker.api.models.PhotoSource

/**
 * Has no screen of its own: starts the camera (ACTION_IMAGE_CAPTURE, whose result carries a small
 * "data" Bitmap) or the gallery (ACTION_GET_CONTENT for images, whose result's data is the
 * photo's Uri), keeps the photo in [EZPhotoPickStorage], and finishes with the system's result code.
 */
class EZPhotoPickActivity : Activity() {

    companion object {
        const val EXTRA_SOURCE = "siclo.com.ezphotopicker.api.SOURCE"
        private const val PICK_REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a re-creation the pick is still under way.
        if (savedInstanceState != null) return
        val pick = when (PhotoSource.valueOf(intent.getStringExtra(EXTRA_SOURCE)!!)) {
            PhotoSource.CAMERA -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            PhotoSource.GALLERY -> Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        startActivityForResult(pick, PICK_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var result = resultCode
        if (resultCode == RESULT_OK) {
            try {
                keep(data)
            } catch (e: IOException) {
                e.printStackTrace()
                result = RESULT_CANCELED
            }
        }
        setResult(result)
        finish()
    }

    private fun keep(data: Intent?) {
        val storage = EZPhotoPickStorage(this)
        val uri = data?.data
        val bitmap = data?.extras?.get("data") as? Bitmap
        when {
            uri != null -> {
                val input = contentResolver.openInputStream(uri) ?: throw IOException("Can't read $uri")
                input.use { stream -> storage.storePhoto { stream.copyTo(it) } }
            }
            bitmap != null -> storage.storePhoto { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            else -> throw IOException("The pick returned no photo")
        }
    }
}
