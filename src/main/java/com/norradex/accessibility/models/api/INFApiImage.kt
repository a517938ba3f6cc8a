/*
 * Resolves a drawable for a Realm-stored image at a requested size by checking bundled root
 * assets, then flavor-specific image assets, then the cache directory, and finally downloading
 * into that cache. fetch delivers the result through a callback, either on the calling thread or
 * from Fuel's response handler, while cachedDrawable returns at once and never touches the
 * network. Both find the URL through urlForSize and key every lookup on the URL's last path
 * segment, so entries whose URLs end in the same file name share one cache file. The companion
 * lists the assets once, through the MyApp singleton, when the class is first used.
 */
package com.norradex.accessibility.models.api

import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.net.Uri
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.httpDownload
import com.github.kittinunf.result.Result
import com.norradex.accessibility.BuildConfig
import com.norradex.accessibility.MyApp
import com.norradex.accessibility.utils.inf_cacheDir
import com.norradex.accessibility.utils.loadDrawableFromAssets
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.kotlin.createObject
import java.io.File
import java.util.UUID

open class INFApiImage: RealmObject() {

    open var id = 0L

    open var uuid = ""

    open var imagable_type = ""

    open var name = ""

    open var alt = ""

    open var updated_at = ""

    open var available = false

    open var isLocal = false

    open var sizes = RealmList<INFApiImageSize>()

    companion object {
        // These lists are read once per process, so assets are only ever matched against this
        // snapshot.
        private val assetManager: AssetManager = MyApp.getInstance().assetManager
        val rootAssets: Array<String> = assetManager.list("")
        val imagesAssets: Array<String> = assetManager.list("Images.${BuildConfig.FLAVOR}")

        // Shared buffer for building flavor-specific asset paths; cleared after each use
        val imagesStringBuilder = StringBuilder()

        // Uses uuid as the object's primary key; the default builds a fresh "local_" key, and
        // Realm requires an open write transaction here.
        fun localImage(realm: Realm, uuid: String = "local_${UUID.randomUUID()}", name: String = "", urlPath: String): INFApiImage {
            val image = realm.createObject<INFApiImage>(uuid)
            image.isLocal = true
            image.name = name

            // All four size entries carry the same urlPath, so each of these sizes resolves to one
            // file.
            image.sizes = RealmList(INFApiImageSize.newInstance(realm, "_64x64", urlPath),
                    INFApiImageSize.newInstance(realm, "_128x128", urlPath),
                    INFApiImageSize.newInstance(realm, "_256x256", urlPath),
                    INFApiImageSize.newInstance(realm, "_512x512", urlPath))

            return image
        }
    }

    /**
     * Completion runs synchronously on an asset or cache hit and after the download otherwise. A
     * failed download, or an image with no entry for the size, never invokes it.
     */
    fun fetch(size: INFImageSize, blocking: Boolean = false, skipScaling: Boolean = false, shouldIgnoreLoadingDrawable: Boolean = false, completion: ((drawable: Drawable?) -> Unit)? = null) {
        val context = MyApp.getContext()
        // The size is replaced by its scaled form unless skipScaling is set.
        var theSize = size
        if (!skipScaling) {
            theSize = theSize.scaled
        }

        // With no size entry matching theSize, fetch returns here without calling completion.
        val url = Uri.parse(urlForSize(theSize) ?: return)
        // The last path segment names both the asset and the cache file.
        val pathSegment = url.lastPathSegment

        // Lookup order: root assets, flavor image assets, cache dir, then download into the cache dir
        if (rootAssets.contains(pathSegment)) {
            var drawable: Drawable? = null
            // With shouldIgnoreLoadingDrawable set, completion still fires but receives null, so
            // the call only confirms the file is present or fetched.
            if (!shouldIgnoreLoadingDrawable) {
                drawable = loadDrawableFromAssets(context, pathSegment)
            }
            completion?.invoke(drawable)
        } else if (imagesAssets.contains(pathSegment)) {
            var drawable: Drawable? = null
            if (!shouldIgnoreLoadingDrawable) {
                // Builds "Images.<flavor>/<segment>" in the shared builder, then clears it so the
                // next path starts empty.
                imagesStringBuilder.append("Images.").append(BuildConfig.FLAVOR).append("/").append(pathSegment)
                val path = imagesStringBuilder.toString()
                imagesStringBuilder.delete(0, imagesStringBuilder.length)
                drawable = loadDrawableFromAssets(context, path)
            }
            completion?.invoke(drawable)
        } else {
            // The cache file is named after the segment alone, so URLs that differ only in their
            // directories map to one file.
            val cachedFile = File(inf_cacheDir(context), pathSegment)

            if (cachedFile.exists()) {
                var drawable: Drawable? = null
                if (!shouldIgnoreLoadingDrawable) {
                    drawable = Drawable.createFromPath(cachedFile.path)
                }
                completion?.invoke(drawable)
            } else {
                if (blocking) {
                    // Runs the download on the calling thread; the destination lambda makes Fuel
                    // write straight into cachedFile.
                    val (_, _, result) = urlForSize(theSize)!!.httpDownload().destination {_, _ ->
                        cachedFile
                    }.response()
                    if (result is Result.Success) {
                        completion?.invoke(if (shouldIgnoreLoadingDrawable) null else Drawable.createFromPath(cachedFile.path))
                    } else cachedFile.delete()
                } else {
                    // Non-blocking path: completion runs later from Fuel's response callback, not
                    // on the calling thread.
                    Fuel.download(urlForSize(theSize)!!)
                            .destination { _, _ ->
                                cachedFile
                            }.response { _, _, result ->
                                if (result is Result.Success) {
                                    var drawable: Drawable? = null
                                    if (!shouldIgnoreLoadingDrawable) {
                                        drawable = Drawable.createFromPath(cachedFile.path)
                                    }
                                    completion?.invoke(drawable)
                                } else cachedFile.delete()
                            }
                }
            }
        }
    }

    /**
     * Same lookup order as fetch but with no download, so null means either no size entry or no
     * file in assets or cache yet.
     */
    fun cachedDrawable(size: INFImageSize, skipScaling: Boolean = false): Drawable? {
        var theSize = size
        if (!skipScaling) {
            theSize = theSize.scaled
        }

        val url = Uri.parse(urlForSize(theSize) ?: return null)
        val pathSegment = url.lastPathSegment
        val context = MyApp.getContext()

        if (rootAssets.contains(pathSegment)) {
            return loadDrawableFromAssets(context, pathSegment)
        } else if (imagesAssets.contains(pathSegment)) {
            imagesStringBuilder.append("Images.").append(BuildConfig.FLAVOR).append("/").append(pathSegment)
            val path = imagesStringBuilder.toString()
            imagesStringBuilder.delete(0, imagesStringBuilder.length)
            return loadDrawableFromAssets(context, path)
        } else {
            val cachedFile = File(inf_cacheDir(context), pathSegment)

            if (cachedFile.exists()) {
                return Drawable.createFromPath(File(inf_cacheDir(context), pathSegment).path)
            }
        }

        return null
    }

    /**
     * Any string that names no INFImagableType constant, including an empty one, falls back to
     * None.
     */
    fun imagableType(): INFImagableType {
        return try {
            INFImagableType.valueOf(imagable_type)
        } catch(e: Exception) {
            INFImagableType.None
        }
    }

    /**
     * Returns the URL of the first entry whose size string equals size.string, or null if none
     * matches.
     */
    fun urlForSize(size: INFImageSize): String? {
        val imageSize = sizes.find { it.size == size.string }
        return imageSize?.url
    }
}
