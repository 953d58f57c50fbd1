package com.solnevik.bodiihealth.helper

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.solnevik.bodiihealth.R
import com.bumptech.glide.request.RequestListener

/**
 * Unified image loading helper for Glide bindings
 */
object ImageLoader {

    /**
     * Load image from URL with default placeholder
     */
    fun loadUrl(view: ImageView, url: String?, withPlaceholder: Boolean = true) {
        val request = Glide.with(view)
            .load(url)

        if (withPlaceholder) {
            // The shape drawable is shown while the image loads.
            request.placeholder(R.drawable.shape_f1f1f1_rd_12).into(view)
        } else {
            request.into(view)
        }
    }

    /**
     * Load image from URL with the given drawable resource
     */
    fun loadUrlWithError(view: ImageView, url: String?, errorRes: Int) {
        // errorRes is passed through A0, the same call loadUrl uses for its placeholder.
        Glide.with(view)
            .load(url)
            .placeholder(errorRes)
            .into(view)
    }

    /**
     * Load image from Uri
     */
    fun loadUri(view: ImageView, uri: Uri?) {
        Glide.with(view)
            .load(uri)
            .into(view)
    }

    /**
     * Load image from resource ID
     */
    fun loadResource(view: ImageView, resId: Int?) {
        // resId may be null; Glide receives it unchanged.
        Glide.with(view)
            .load(resId)
            .into(view)
    }

    /**
     * Load image from URL with request listener
     */
    fun loadUrlWithListener(
        view: ImageView,
        url: String?,
        listener: RequestListener<Drawable>
    ) {
        // The listener is attached before into, so it observes this request's outcome.
        Glide.with(view)
            .load(url)
            .listener(listener)
            .into(view)
    }

    /**
     * Load image from resource with placeholder
     */
    fun loadResourceWithPlaceholder(view: ImageView, resId: Int?) {
        Glide.with(view)
            .load(resId)
            .placeholder(R.drawable.shape_f1f1f1_rd_12)
            .into(view)
    }
}
