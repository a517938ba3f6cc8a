/*
 * Gathers top-level Android helpers: resource lookups by name, image conversion between assets,
 * bitmaps and Base64, text-to-speech, view hit testing, device details, JSON access and
 * null-guarded lambdas. Many take a Context first; the Context extensions near the end only
 * forward to those functions, so each behaviour is written once. Images move from assets or
 * preferences into a Bitmap, then through PNG and Base64 into strings for HTML or storage, and
 * back again. ImageView.inf_fetch shows a drawable cached for a size at once, or a fallback while
 * the image is fetched, tinting each one. The functions keep no state of their own; Realm and
 * application access go through MyApp.
 */
package com.norradex.accessibility.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.speech.tts.TextToSpeech
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import com.norradex.accessibility.MyApp
import com.norradex.accessibility.models.api.INFApiImage
import com.norradex.accessibility.models.api.INFImageSize

import hirondelle.date4j.DateTime

import io.realm.Realm

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

import org.jetbrains.anko.image
import org.json.JSONObject

/**
 * Opens the asset at path and builds a drawable from it; any failure is printed and yields null.
 * The stream is closed in finally whether or not decoding succeeded, and close errors are ignored.
 * The context defaults to the application's.
 */
fun loadDrawableFromAssets(context: Context = MyApp.getContext(), path: String): Drawable? {
    var istr: InputStream? = null

    try {
        istr = context.assets.open(path)
        return Drawable.createFromStream(istr, null)
    } catch (e: Exception) {
        System.out.print(e.toString())
    } finally {
        if (istr != null) {
            try {
                istr.close()
            } catch (e: Exception) {
            }

        }
    }

    return null
}

/**
 * Prefers the external cache when external storage is mounted; externalCacheDir can still be null
 * there, so the internal cache is the fallback in both branches.
 */
fun inf_cacheDir(context: Context): File {
    val state = Environment.getExternalStorageState()
    return if (state == Environment.MEDIA_MOUNTED) context.externalCacheDir ?: context.cacheDir else context.cacheDir
}

/**
 * Masks uiMode down to its night bits before comparing, since uiMode also packs the UI type.
 */
fun inf_isNightMode(context: Context): Boolean {
    return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun isLandscape(context: Context): Boolean {
    return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Masks screenLayout down to its size bits, so large and xlarge layouts both pass the >= test
 * while normal and small fail.
 */
fun isTablet(context: Context): Boolean {
    return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

/**
 * Prefixes "color" to the name, so "Primary" looks up the resource colorPrimary; an unknown name
 * yields 0.
 */
fun identifierForColor(context: Context, colorName: String): Int {
    return context.resources.getIdentifier("color$colorName", "color", context.packageName)
}

fun identifierForDrawable(context: Context, drawableName: String): Int {
    return context.resources.getIdentifier(drawableName, "drawable", context.packageName)
}

/**
 * Builds the style name from the theme number, e.g. themeId 3 gives AppTheme.3, or
 * AppThemeDarkAppearance.3 when darkAppearance is set.
 */
fun identifierForTheme(context: Context, themeId: Int, darkAppearance: Boolean = false): Int {
    return if (darkAppearance) {
        context.resources.getIdentifier("AppThemeDarkAppearance.$themeId", "style", context.packageName)
    } else {
        context.resources.getIdentifier("AppTheme.$themeId", "style", context.packageName)
    }
}

fun inf_getColor(context: Context, colorName: String): Int {
    return ContextCompat.getColor(context, identifierForColor(context, colorName))
}

fun inf_getThemeColor(context: Context, colorName: String): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(identifierForColor(context, colorName), typedValue, true)

    // Any resolved value but zero is used (an opaque colour's data is negative); zero falls back
    // to the color resource of the same name.
    return if (typedValue.data != 0) {
        typedValue.data
    } else {
        inf_getColor(context, colorName)
    }
}

fun inf_getDrawable(context: Context, drawableName: String): Drawable? {
    return ContextCompat.getDrawable(context, identifierForDrawable(context, drawableName))
}

fun inf_getDrawable(context: Context, drawableIdentifier: Int): Drawable? {
    return ContextCompat.getDrawable(context, drawableIdentifier)
}

/**
 * Null text is ignored. QUEUE_FLUSH drops anything still queued; from API 21 the utterance id is
 * this engine's hash code, before that a fixed id in the params map.
 */
fun TextToSpeech.inf_speak(text: String?) {
    if (text == null) return

    if (Build.VERSION.SDK_INT >= 21) {
        speak(text, TextToSpeech.QUEUE_FLUSH, null, "${hashCode()}")
    } else {
        val params = HashMap<String, String>()
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId")
        speak(text, TextToSpeech.QUEUE_FLUSH, params)
    }
}

/**
 * Reads the asset as a bitmap, re-encodes it as PNG Base64 and wraps it in a full-width inline img
 * tag; null when the asset cannot be read or decoded.
 */
fun inf_decodeImagePathToBase64HtmlImg(context: Context, path: String): String? {
    val bitmap = inf_bitmapForAsset(context, path)
    if (bitmap != null) {
        return "<img width=\"100%\" src='data:image/png;base64,${bitmap.inf_toBase64()}'/>"
    }
    return null
}

fun inf_bitmapForAsset(context: Context, filePath: String): Bitmap? {
    try {
        // use closes the stream even if decoding throws; only IOException is caught, giving null.
        return context.assets.open(filePath).use { ims -> BitmapFactory.decodeStream(ims) }
    } catch (ex: IOException) {
        return null
    }
}

/**
 * Builds an android.resource URI that addresses the raw resource by name within this package.
 */
fun inf_pathForRawFileNamed(context: Context, fileName: String): String {
    return "android.resource://${context.packageName}/raw/${fileName}"
}

fun Bitmap.inf_toBase64(): String {
    val bos = ByteArrayOutputStream()
    // PNG is lossless, so the quality value has no effect; DEFAULT Base64 output contains line
    // breaks, which inf_fromBase64 accepts because it decodes with the same flag.
    this.compress(Bitmap.CompressFormat.PNG, 100, bos)
    return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)
}

fun inf_fromBase64(base64String: String): Bitmap {
    val encodeByte = Base64.decode(base64String, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
}

fun SharedPreferences.inf_getBitmap(key: String): Bitmap? {
    // An absent key returns the empty default and gives null; anything else stored under key is
    // decoded as inf_putBitmap's Base64 text.
    val str = this.getString(key, "")
    return if (str != "") inf_fromBase64(str) else null
}

fun SharedPreferences.Editor.inf_putBitmap(key: String, bitmap: Bitmap) {
    this.putString(key, bitmap.inf_toBase64())
}

/**
 * Both indices must be in range, otherwise a get throws before anything is set; equal indices
 * leave the list unchanged.
 */
fun <T> MutableList<T>.inf_swap(index1: Int, index2: Int) {
    val tmp = this.get(index1)
    this.set(index1, this.get(index2))
    this.set(index2, tmp)
}

/**
 * Tests whether the point lies in the view's layout box shifted by its translation, edges
 * included. Translations are rounded by adding 0.5 and truncating: left 10, right 50 and
 * translationX 4.6 give 15..55, so x 55 hits and x 56 misses.
 */
fun inf_hitTest(v: View, x: Int, y: Int): Boolean {
    val transX = (ViewCompat.getTranslationX(v) + 0.5f).toInt()
    val transY = (ViewCompat.getTranslationY(v) + 0.5f).toInt()
    val left = v.left + transX
    val right = v.right + transX
    val top = v.top + transY
    val bottom = v.bottom + transY

    return (left <= x && right >= x && top <= y && bottom >= y)
}

fun inf_Realm(): Realm {
    return MyApp.getInstance().getRealm()
}

/**
 * A null image or size only runs completion. A drawable cached for size is tinted and shown, and
 * completion runs at once; otherwise the fallback from cachedDrawable(size, true), if any, is
 * shown while fetch runs, then the fetched result is tinted and shown (null clears the image)
 * before completion. SRC_IN tinting keeps each drawable's alpha but replaces its colours.
 */
fun ImageView.inf_fetch(apiImage: INFApiImage?, size: INFImageSize?, tintColorInt: Int? = null, completion: (() -> Unit)? = null) {
    if (apiImage != null && size != null) {
        contentDescription = apiImage.alt
        val drawable = apiImage.cachedDrawable(size)
        if (drawable != null) {
            tintColorInt?.let {
                drawable.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            }
            image = drawable
            completion?.invoke()
        } else {
            apiImage.cachedDrawable(size, true).letNotNull { fallback ->
                tintColorInt?.let {
                    fallback.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                }
                image = fallback
            }
            apiImage.fetch(size) { fetched ->
                tintColorInt?.let {
                    fetched?.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                }
                image = fetched
                completion?.invoke()
            }
        }
    } else {
        completion?.invoke()
    }
}

fun DateTime.inf_format(): String {
    // Formats with a date4j pattern that includes a three-digit fraction of seconds.
    return format("YYYY-MM-DDThh:mm:ss.fffZ")
}

fun deviceManufacturer(): String {
    return Build.MANUFACTURER
}

fun deviceModel(): String {
    return Build.MODEL
}

fun deviceOS(): String {
    // Scans VERSION_CODES by reflection for a static int constant equal to the running SDK level
    // and returns its name; first throws NoSuchElementException when no constant matches.
    val fields = Build.VERSION_CODES::class.java.fields
    return fields.first { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == Int::class.java && it.getInt(null) == Build.VERSION.SDK_INT }.name
}

fun deviceUUID(): String {
    // Falls back to "(unknown)" while the manager has no id.
    var deviceUUID: String? = INFDataEventManager.deviceUUID
    if (deviceUUID == null) {
        deviceUUID = "(unknown)"
    }
    return deviceUUID
}

fun deviceVersion(): Int {
    return Build.VERSION.SDK_INT
}

fun JSONObject.getSafeString(name: String): String? {
    // isNull is true for both a missing key and JSON null, so either one gives null instead of a
    // JSONException.
    return if (!this.isNull(name)) this.getString(name) else null
}

/**
 * Runs f only for a non-null receiver; nothing is returned either way.
 */
fun <T> T?.letNotNull(f: (T) -> Unit) {
    if (this != null) f(this)
}

/**
 * The safe cast makes a value of any other type behave like null, so f is skipped.
 */
private inline fun <reified T> Any?.letNotNullAs(noinline f: (T) -> Unit) {
    (this as? T).letNotNull(f)
}

/**
 * Runs f only when value is not null; the same as value.letNotNull(f).
 */
@JvmName("letNotNullOf")
fun <T> letNotNull(value: T?, f: (T) -> Unit) = value.letNotNull(f)

// Forms of the helpers above for the callers that use them as extensions, or as a plain function.
@JvmName("inf_cacheDirOf") fun Context.inf_cacheDir(): File = inf_cacheDir(this)
@JvmName("inf_isNightModeOf") fun Context.inf_isNightMode(): Boolean = inf_isNightMode(this)
@JvmName("isTabletOf") fun Context.isTablet(): Boolean = isTablet(this)
@JvmName("inf_getColorOf") fun Context.inf_getColor(colorName: String): Int = inf_getColor(this, colorName)
@JvmName("inf_getThemeColorOf") fun Context.inf_getThemeColor(colorName: String): Int = inf_getThemeColor(this, colorName)
@JvmName("inf_decodeImagePathToBase64HtmlImgOf") fun Context.inf_decodeImagePathToBase64HtmlImg(path: String): String? = inf_decodeImagePathToBase64HtmlImg(this, path)
@JvmName("inf_pathForRawFileNamedOf") fun Context.inf_pathForRawFileNamed(fileName: String): String = inf_pathForRawFileNamed(this, fileName)
@JvmName("loadDrawableFromAssetsOf") fun Context.loadDrawableFromAssets(imageName: String): Drawable? = loadDrawableFromAssets(this, imageName)
@JvmName("inf_speakOf") fun inf_speak(textToSpeech: TextToSpeech, text: String?) = textToSpeech.inf_speak(text)
@JvmName("inf_hitTestOf") fun View.inf_hitTest(x: Int, y: Int): Boolean = inf_hitTest(this, x, y)
/**
 * Forwards without a tint or a completion callback.
 */
fun inf_fetch(imageView: ImageView, apiImage: INFApiImage?, size: INFImageSize?) = imageView.inf_fetch(apiImage, size)
