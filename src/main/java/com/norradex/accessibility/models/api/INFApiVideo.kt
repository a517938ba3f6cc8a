/*
 * Stores a video record as a Realm object and turns its URL into a playable location. The URL's
 * last path segment is the lookup key. A match among the asset root names gives an android_asset
 * URI, and a match in the flavor-specific Videos folder gives a URI under that folder. Otherwise a
 * file of that name in the app cache directory is used, or is downloaded there with Fuel. Asset
 * listings are read once in the companion and shared by every instance, and the result reaches the
 * caller only through the completion callback, never as a return value.
 */
package com.norradex.accessibility.models.api

import android.content.res.AssetManager
import android.net.Uri
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.httpDownload
import com.github.kittinunf.result.Result
import com.norradex.accessibility.BuildConfig
import com.norradex.accessibility.MyApp
import com.norradex.accessibility.utils.inf_cacheDir
import io.realm.RealmObject
import java.io.File

open class INFApiVideo : RealmObject() {

    var id: Long = 0
    var updated_at: String = ""
    var available: Boolean = false
    var uuid: String = ""
    var name: String = ""
    var alt: String = ""
    var url: String? = null
    var videoable_type: String = ""
    var placeholder_image: INFApiImage? = null

    // Resolves the video to a bundled asset, a cached file, or downloads it into the cache
    fun fetch(blocking: Boolean = false,
              shouldIgnoreLoading: Boolean = false,
              completion: ((String?) -> Unit)? = null) {

        // Without a URL, fetch returns at once and completion is never called.
        val urlStr = url ?: return

        val urlPath = Uri.parse(urlStr).lastPathSegment
        val context = MyApp.getContext()

        // Root assets are checked first, so a name present both at the root and in the Videos
        // folder resolves to the root copy.
        if (rootAssets.contains(urlPath)) {
            if (completion != null) {
                completion("file:///android_asset/${urlPath}")
            }
        } else if (videosAssets.contains(urlPath)) {
            // With shouldIgnoreLoading the caller receives null even though the bundled video
            // exists.
            val s = if (shouldIgnoreLoading) {
                null
            } else {
                videosStringBuilder.append("file:///android_asset/Videos.").append(BuildConfig.FLAVOR)
                        .append("/").append(urlPath).toString()
            }
            // The builder is shared by all instances and is emptied after each use, so the next
            // call does not append onto the previous URI.
            videosStringBuilder.delete(0, videosStringBuilder.length)
            if (completion != null) completion(s)
        } else {
            val cachedFile = File(context.inf_cacheDir(), urlPath)
            if (cachedFile.exists()) {
                if (completion != null) {
                    completion(cachedFile.path)
                }
            } else {
                // The blocking path runs the download on the calling thread. On failure it deletes
                // the partial file so a later call does not treat it as cached, and it skips
                // completion.
                if (blocking) {
                    val (_, _, result) = urlStr
                            .httpDownload()
                            .destination { _, _ -> cachedFile }
                            .response()
                    if (result is Result.Success) {
                        if (completion != null) completion(cachedFile.path)
                    } else cachedFile.delete()
                } else {
                    // Completion receives the cache path from the response callback once the
                    // download succeeds; a failed one leaves no file and never invokes it.
                    Fuel
                            .download(urlStr)
                            .destination { _, _ -> cachedFile }
                            .response { _, _, result ->
                                if (result !is Result.Success) {
                                    cachedFile.delete()
                                } else if (completion != null) {
                                    completion(cachedFile.path)
                                }
                            }
                }
            }
        }
    }

    companion object {
        /**
         * These companion values are computed once, when the class is first used, and later asset
         * changes are not seen.
         */
        private val assetManager: AssetManager = MyApp.getInstance().assetManager
        val rootAssets: Array<String> = assetManager.list("")
        val videosAssets: Array<String> = assetManager.list("Videos.${BuildConfig.FLAVOR}")
        val videosStringBuilder = StringBuilder()
    }
}
