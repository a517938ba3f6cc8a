// Stands in for EZPhotoPicker's entry point: starts a photo pick from the camera or the gallery.
package siclo.com.ezphotopicker.api

import android.content.Intent
import android.support.v4.app.Fragment
import siclo.com.ezphotopicker.api.models.PhotoSource

object EZPhotoPick {
    const val PHOTO_PICK_CAMERA_REQUEST_CODE = 9067
    const val PHOTO_PICK_GALLERY_REQUEST_CODE = 9068

    /**
     * Starts [EZPhotoPickActivity] from the fragment's activity, so the result comes back to that
     * activity's onActivityResult with the plain request code (9067 camera, 9068 gallery). On
     * RESULT_OK the photo is already kept, for [EZPhotoPickStorage.loadLatestStoredPhotoBitmapThumbnail].
     */
    @JvmStatic
    fun start(fragment: Fragment, source: PhotoSource) {
        val activity = fragment.requireActivity()
        val intent = Intent(activity, EZPhotoPickActivity::class.java)
            .putExtra(EZPhotoPickActivity.EXTRA_SOURCE, source.name)
        val requestCode = when (source) {
            PhotoSource.CAMERA -> PHOTO_PICK_CAMERA_REQUEST_CODE
            PhotoSource.GALLERY -> PHOTO_PICK_GALLERY_REQUEST_CODE
        }
        activity.startActivityForResult(intent, requestCode)
    }
}
