/*
 * Wraps Picasso in a one-shot fluent builder. with() makes a fresh instance; load, placeholder and
 * compress only record settings; each into() call stores its destination and runs build, which
 * issues the actual request. build turns the recorded resource into a Picasso request tagged with
 * the context, adds the placeholders and the optional downscaling transform, then delivers the
 * image to the stored ImageView, the stored listener, or both.
 */
package com.lanrevan.superdelivery.presentation.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import java.io.File
import kotlin.math.max
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation

class ImageLoaderUtils private constructor(
    private val context: Context
) {

    companion object {
        private const val MAX_SIZE_PIC = 1000

        // Listener targets still loading; Picasso itself only holds targets weakly
        private val pendingTargets = mutableSetOf<Target>()

        fun with(context: Context): ImageLoaderUtils = ImageLoaderUtils(context)
    }

    private var resource: Any? = null
    private var loadListener: OnBitmapLoadListener? = null
    private var imageView: ImageView? = null
    private var placeholder: Int? = null
    private var placeholderDrawable: Drawable? = null
    private var isCompress: Boolean? = null

    // Keeps a strong reference to the listener target while it is loading
    private var target: Target? = null

    private fun build() {
        val builder = Picasso.get()

        // Picks the Picasso load overload from the runtime type of resource; a null resource or
        // any other type, including when load() was never called, ends in
        // IllegalArgumentException.
        val requestCreator = when {
            resource is Uri -> {
                builder.load(resource as Uri)
            }
            resource is String -> {
                builder.load((resource as String))
            }
            resource is File -> {
                builder.load(resource as File)
            }
            resource is Int -> {
                builder.load((resource as Int))
            }
            else -> throw IllegalArgumentException("load() argument must be String or File or ResourceId or Uri")
        }.tag(context)

        placeholder?.let { requestCreator.placeholder(it) }
        placeholderDrawable?.let { requestCreator.placeholder(it) }

        // compress() is the only setter of isCompress, so the transform is added exactly when it
        // was called.
        isCompress?.let {
            requestCreator.transform(MaxSizeTransformation())
        }

        imageView?.let { requestCreator.into(it) }

        // The target removes itself from pendingTargets on success or failure, which drops the
        // strong reference; onPrepareLoad only forwards the event and keeps it held.
        loadListener?.let { loadListener ->
            val bitmapTarget = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    pendingTargets.remove(this)
                    loadListener.onBitmapLoaded(bitmap)
                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    pendingTargets.remove(this)
                    loadListener.onBitmapFailed()
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    loadListener.onBitmapPrepareLoad()
                }
            }
            pendingTargets.add(bitmapTarget)
            requestCreator.into(bitmapTarget)
            target = bitmapTarget
        }
    }

    /**
     * Accepts Any; the type is checked only when build runs.
     */
    fun load(res: Any): ImageLoaderUtils {
        this.resource = res
        return this
    }

    fun placeholder(placeholder: Int): ImageLoaderUtils {
        this.placeholder = placeholder
        return this
    }

    fun placeholder(placeholder: Drawable): ImageLoaderUtils {
        this.placeholderDrawable = placeholder
        return this
    }

    fun compress(): ImageLoaderUtils {
        this.isCompress = true
        return this
    }

    fun into(imageView: ImageView) {
        this.imageView = imageView
        build()
    }

    /**
     * On an instance that already received an ImageView, this runs build again and loads into that
     * ImageView a second time as well.
     */
    fun into(listener: OnBitmapLoadListener) {
        this.loadListener = listener
        build()
    }

    interface OnBitmapLoadListener {
        fun onBitmapLoaded(bitmap: Bitmap?)

        fun onBitmapPrepareLoad()

        fun onBitmapFailed()
    }

    abstract inner class BaseTransformation : Transformation {
        /**
         * Centre-crops to a square of the shorter side; e.g. 1200x800 gives dim 800, x 200 and y
         * 0, an 800x800 cut from the middle. A bitmap that is already square comes back unchanged.
         */
        fun ensureSquare(bitmap: Bitmap): Bitmap {
            val w = bitmap.width
            val h = bitmap.height
            if (w == h) return bitmap
            val dim = Math.min(w, h)
            val x = Math.abs(dim - w) / 2
            val y = Math.abs(dim - h) / 2
            return Bitmap.createBitmap(bitmap, x, y, dim, dim)
        }
    }

    inner class MaxSizeTransformation : BaseTransformation() {
        /**
         * Squares the bitmap first, then scales it so its side is at most MAX_SIZE_PIC; e.g.
         * 2000x1500 crops to 1500x1500, the ratio is 1.5 and the result is 1000x1000. Picasso
         * expects the source to be recycled whenever a different bitmap is returned, hence the
         * recycle calls.
         */
        override fun transform(source: Bitmap): Bitmap {
            val input = ensureSquare(source)
            val sourceWidth = input.width
            val sourceHeight = input.height
            val maxDimension = max(sourceWidth, sourceHeight)
            if (maxDimension <= MAX_SIZE_PIC) {
                if (source != input) {
                    source.recycle()
                }
                return input
            }
            val ratio = maxDimension / MAX_SIZE_PIC.toFloat()

            val targetWidth = (sourceWidth / ratio).toInt()
            val targetHeight = (sourceHeight / ratio).toInt()

            val result = Bitmap.createScaledBitmap(input, targetWidth, targetHeight, true)
            source.recycle()
            return result
        }

        /**
         * The constant key makes Picasso treat every MaxSizeTransformation as the same transform
         * when it builds cache keys.
         */
        override fun key(): String {
            return "max-size-transformation"
        }

    }
}
