/*
 * Resolves a Realm audio record's URL to a playable location and hands that to an optional
 * callback. The file name, taken from the URL's last path segment, is looked up first among the
 * app's top-level assets, then in the flavor's Audios folder, then in the cache directory. Only
 * when none of these has it is the file downloaded into the cache, either on the calling thread or
 * asynchronously. The asset name lists are read once, when the companion object is first used, and
 * every fetch call shares one string builder to build asset paths.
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
import io.realm.annotations.PrimaryKey

import java.io.File

open class INFApiAudio : RealmObject(){
    @PrimaryKey var id: Long = 0
    var uuid = ""
    var name = ""
    var locale: String? = null
    var url:String? = null

    companion object {
        private val assetManager: AssetManager = MyApp.getInstance().assetManager
        val rootAssets: Array<String> = assetManager.list("")
        val audiosAssets: Array<String> = assetManager.list("Audios." + BuildConfig.FLAVOR)
        val audiosStringBuilder: StringBuilder = StringBuilder()
    }

    fun fetch(blocking: Boolean = false, shouldIgnoreLoading: Boolean = false, completion: ((String?) -> Unit)? = null) {
        // A null url returns at once and completion is never called.
        val nonNullURL = url ?: return

        val audioURL = Uri.parse(nonNullURL)
        val fileName = audioURL.lastPathSegment
        val context = MyApp.getContext()
        if (rootAssets.contains(fileName)) {
            if (completion != null) {
                completion("file:///android_asset/" + fileName)
            }
        } else if (audiosAssets.contains(fileName)){
            var path: String? = null
            // With shouldIgnoreLoading set, a file found in the Audios folder still counts as
            // found, but completion receives null instead of a path.
            if(!shouldIgnoreLoading){
                path = audiosStringBuilder.append("file:///android_asset/Audios.")
                        .append(BuildConfig.FLAVOR)
                        .append("/")
                        .append(fileName)
                        .toString()
            }
            // The builder is shared by all calls, so it must be emptied here, or the next path
            // would start with this one.
            audiosStringBuilder.delete(0, audiosStringBuilder.length)
            if (completion != null) {
                completion(path)
            }
        } else {
            val cachedFile = File(inf_cacheDir(context), fileName)
            if (cachedFile.exists()) {
                if (completion != null) {
                    completion(cachedFile.path)
                }
            } else {
                // A blocking fetch downloads on the calling thread and calls completion before
                // returning; on failure the file is deleted and completion is not called.
                if (blocking) {
                    val (_, _, result) = nonNullURL.httpDownload().destination {_, _ ->
                        cachedFile
                    }.response()
                    if (result is Result.Success) {
                        if (completion != null) completion(cachedFile.path)
                    } else cachedFile.delete()
                } else {
                    // Downloads into the cache under the same file name, and completion gets that
                    // path once the download succeeds; a failed one leaves no file.
                    Fuel.download(nonNullURL).destination { _, _ ->
                        cachedFile
                    } .response { _, _, result ->
                        if (result !is Result.Success) {
                            cachedFile.delete()
                        } else if (completion != null) {
                            completion(cachedFile.path)
                            return@response
                        }
                    }
                }
            }
        }
    }

}
