package imageloading

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.File

/**
 * Images from local files.
 */
object ImageLoader {

    /** Decodes [file] into a Bitmap; throws when the file is not a readable image. */
    fun load(file: File): Bitmap =
        BitmapFactory.decodeFile(file.absolutePath)
            ?: throw IllegalArgumentException("Cannot decode image: " + file.absolutePath)

    /** Shows the image in [file] in [imageView]; a file that cannot be decoded leaves it unchanged. */
    @JvmStatic
    fun load(imageView: ImageView, file: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
        imageView.setImageBitmap(bitmap)
    }

    @JvmStatic
    fun loadFile(imageView: ImageView, file: File) = load(imageView, file)
}
