/*
 * Extension helpers that set an ImageView's image, either directly from a resource or through
 * Glide from a bitmap, drawable, URI, file or URL string. Each Glide loader first calls isAlive
 * and returns without loading when the view sits in a destroyed Activity. Otherwise it builds a
 * request for the view, adds placeholder and error drawables only when given, and starts it with
 * into.
 */
package com.solnevik.bodiihealth.ktx

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import java.io.File

/**
 * Only an Activity context is checked for isDestroyed; any other context counts as alive.
 */
private fun ImageView.isAlive(): Boolean {
    return !(this.context is Activity && (this.context as Activity).isDestroyed)
}

fun ImageView.setImageRes(res: Int) {
    this.setImageResource(res)
}

// 加载Bitmap并处理生命周期绑定
fun ImageView.loadBitmap(
    bitmap: Bitmap?,
    @DrawableRes placeholder: Int = -1,
    @DrawableRes error: Int = -1
) {
    // Bail out early because Glide refuses to start a load for a destroyed Activity.
    if (!this.isAlive()) return
    val req = Glide.with(this).load(bitmap)
    // The default of -1 means no drawable was given, so that option is left unset.
    if (placeholder != -1) req.placeholder(placeholder)
    if (error != -1) req.error(error)
    req.into(this)
}

// 加载Drawable并处理生命周期绑定
fun ImageView.loadDrawable(
    drawable: Drawable?,
    @DrawableRes placeholder: Int = -1,
    @DrawableRes error: Int = -1
) {
    if (!this.isAlive()) return
    val req = Glide.with(this).load(drawable)
    if (placeholder != -1) req.placeholder(placeholder)
    if (error != -1) req.error(error)
    req.into(this)
}

// 加载URI并处理生命周期绑定
fun ImageView.loadUri(uri: Uri?, @DrawableRes placeholder: Int = -1, @DrawableRes error: Int = -1) {
    if (!this.isAlive()) return
    val req = Glide.with(this).load(uri)
    if (placeholder != -1) req.placeholder(placeholder)
    if (error != -1) req.error(error)
    req.into(this)
}

// 加载File并处理生命周期绑定
fun ImageView.loadFile(file: File?, @DrawableRes placeholder: Int = -1, @DrawableRes error: Int = -1) {
    if (!this.isAlive()) return
    val req = Glide.with(this).load(file)
    if (placeholder != -1) req.placeholder(placeholder)
    if (error != -1) req.error(error)
    req.into(this)
}

// 加载URL并处理生命周期绑定（通用）
fun ImageView.loadUrl(
    url: String?,
    @DrawableRes placeholder: Int = -1,
    @DrawableRes error: Int = -1,
) {
    if (!this.isAlive()) return
    val req = Glide.with(this).load(url)
    if (placeholder != -1) req.placeholder(placeholder)
    if (error != -1) req.error(error)
    req.into(this)
}
