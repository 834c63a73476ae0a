package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * helper of compress image by Bitmap
 *
 * using sample:
 * ```Java
 *      CompressTransformation.Builder(lifecycle)
 *          .from(file)
 *          .strongCompress() // Optional
 *          .targetSize(1024 * 1024) // Optional
 *          .quality(quality) //Default 90%
 *          .target { onSuccess { bitmap -> viewModel.updateCompressedImage( bitmap ) } } // To use
 *          .saveToFile(file) // Optional
 *          .build()
 * ```
 */
class CompressTransformation(private val builder: Builder) {
    private val lifecycle: Lifecycle = builder.lifecycle

    private fun calculateSampleRate(fileSize: Long): Int {
        val sampleRate =
            if (fileSize > builder.targetSize)
                // Size grows with area, so the per-side factor is the square root of the size
                // ratio. For example, 9 MB against a 1 MB target gives 3. toInt truncates, so a
                // file under 4x the target still gets 1.
                sqrt(fileSize.toDouble() / builder.targetSize).toInt()
            else
                1

        return sampleRate
    }

    private suspend fun compress(fileSize: Long, bitmap: Bitmap) {
        // Strategy parameters
        var temp = bitmap

        if (fileSize > builder.targetSize) {
            // Same square-root rule as a scale factor. For example, 4 MB against 1 MB gives 0.5,
            // so 4000x3000 becomes 2000x1500. ceil keeps each side at least 1 px.
            val rate = 1 / sqrt(fileSize.toDouble() / builder.targetSize)
            val scaled: Bitmap? = Bitmap.createScaledBitmap(
                bitmap,
                ceil(bitmap.width * rate).toInt(),
                ceil(bitmap.height * rate).toInt(),
                false
            )
            // On a failed resize the original bitmap is still saved
            if (scaled != null) temp = scaled
            else invokeFailure(Throwable("Can't resize bitmap"))
        }

        savedToFile(temp)
    }

    private fun fileToBitmap() {
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            builder.fromFile?.let { from ->

                val options = BitmapFactory.Options()
                var sampleRate = 1

                // Step 1.1 Calculate the size through the file meta data
                if (builder.strongCompress)
                    // inSampleSize is only set under strongCompress. Otherwise the full image is
                    // decoded and compress does all the downsizing.
                    calculateSampleRate(from.length()).let {
                        sampleRate = it
                        options.inSampleSize = sampleRate
                        options.inJustDecodeBounds = false
                    }

                val bitmap = BitmapFactory.decodeFile(from.path, options)

                // Step 2. Check the sampling rate and judge the compression level to be executed
                if (bitmap == null) {
                    invokeFailure(Throwable("Can't Decode File"))
                    return@launch
                }

                // The estimate assumes inSampleSize shrinks each side by sampleRate, so the byte
                // count falls by its square. For example, a 16 MB file with sampleRate 4 is
                // treated as 1 MB, and compress then skips the resize.
                compress(from.length() / sampleRate.toFloat().pow(2).roundToInt(), bitmap)
            }
        }
    }

    private suspend fun invokeFailure(e: Throwable) {
        // Callbacks run on the main thread. The lifecycle scope is cancelled on destroy, so no
        // callback fires after that.
        withContext(Dispatchers.Main) { builder.callback?.failure?.invoke(e) }
    }

    private suspend fun invokeSuccess(bitmap: Bitmap) {
        withContext(Dispatchers.Main) { builder.callback?.success?.invoke(bitmap) }
    }

    private fun keepRotation(path: String): String? {
        return ExifInterface(path)
            .getAttribute(ExifInterface.TAG_ORIENTATION)
    }

    private suspend fun savedToFile(bitmap: Bitmap) {
        val targetFile = builder.targetFile
        if (targetFile == null) {
            invokeSuccess(bitmap)
            return
        }

        // Keep rotation data
        val rotation = builder.fromFile?.let { keepRotation(it.absolutePath) }

        // FileOutputStream truncates targetFile, which may be the source, so the orientation tag
        // must be read before this line. Bitmap.compress writes no EXIF, so setRotation puts the
        // tag back afterwards.
        val fos = FileOutputStream(targetFile)
        // JPEG quality must be within 0 to 100.
        val isSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, builder.quality, fos)
        fos.flush()
        fos.close()

        setRotation(rotation, targetFile.absolutePath)

        if (isSaved) invokeSuccess(bitmap)
        else {
            bitmap.recycle()
            invokeFailure(Throwable("Can't Save Bitmap"))
        }
    }

    private fun setRotation(rotation: String?, path: String) {
        rotation?.let {
            val ei = ExifInterface(path)
            ei.setAttribute(ExifInterface.TAG_ORIENTATION, rotation)
            ei.saveAttributes()
        }
    }

    /**
     * the builder of compress, provider a to way build config
     *
     * @property lifecycle use to manage life cycle of compress
     */
    class Builder(val lifecycle: Lifecycle) {
        var fromFile: File? = null
        var targetFile: File? = null
        var callback: CompressResult? = null
        var strongCompress: Boolean = false
        /**
         * In bytes; 1 MiB by default.
         */
        var targetSize: Long = 1 * 1024 * 1024
        var quality: Int = 90

        fun from(file: File): Builder {
            fromFile = file
            return this
        }

        fun saveToFile(file: File): Builder {
            this.targetFile = file
            return this
        }

        /**
         * Each call replaces the previous callback. Handlers left unset stay as no-ops.
         */
        fun target(block: CompressResult.() -> Unit): Builder {
            val cb = CompressResult()
            block(cb)

            callback = cb
            return this
        }

        fun build() = CompressTransformation(this).fileToBitmap()
        fun quality(quality: Int): Builder {
            this.quality = quality
            return this
        }

        // Strategy configs
        fun strongCompress(): Builder {
            strongCompress = true
            return this
        }

        fun targetSize(targetSize: Long): Builder {
            this.targetSize = targetSize
            return this
        }
    }

    /**
     * the target of result layout on compress
     *
     */
    class CompressResult {
        var success: (Bitmap) -> Unit = {}
        var failure: (Throwable) -> Unit = {}

        fun onSuccess(block: (Bitmap) -> Unit) {
            success = { block(it) }
        }

        fun onFailure(block: (Throwable) -> Unit) {
            failure = { block(it) }
        }
    }
}
