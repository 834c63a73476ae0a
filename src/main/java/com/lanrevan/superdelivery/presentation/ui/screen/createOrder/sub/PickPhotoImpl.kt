/*
 * Launches the camera to write a photo into a freshly created JPEG file and keeps that file so the
 * caller can read it once the camera returns. initial must be called with a lifecycle first,
 * because capture runs in that lifecycle's coroutine scope. If the file cannot be created or no
 * camera app is found, the callback set by setFailedCallback gets the error. onDestroy forgets the
 * file.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

class PickPhotoImpl : PickPhoto, DefaultLifecycleObserver {
    private var photoPath: String? = null
    /**
     * Holds the target file of the latest capture. It is null when file creation failed and after
     * onDestroy, and getLastCameraFile exposes it to the result handler.
     */
    private var lastCameraFile: File? = null
    override fun getLastCameraFile(): File? = lastCameraFile
    private var failedCallback: (String) -> Unit = {}
    private var lifecycle: Lifecycle? = null

    /**
     * createTempFile adds its own random part after the timestamp prefix, so two calls in the same
     * millisecond still get distinct files. The disk work runs on the IO dispatcher.
     */
    @Throws(IOException::class)
    private suspend fun createImageFile(context: Context): File {
        val timeStamp: String = System.currentTimeMillis().toString()
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return withContext(Dispatchers.IO) {
            File.createTempFile(
                "JPEG_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            )
        }.apply {
            photoPath = absolutePath
        }
    }

    override fun initial(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    override fun setFailedCallback(event: (String) -> Unit) {
        this.failedCallback = event
    }

    override fun dispatchTakePictureIntent(launcher: ActivityResultLauncher<Intent>, context: Context) {
        // Without a prior call to initial, lifecycle is null and nothing is launched or reported.
        // The coroutine is cancelled together with the lifecycle.
        lifecycle?.coroutineScope?.launch(Dispatchers.Main) {
            lastCameraFile = try { createImageFile(context) } catch (e: IOException) { null }
            lastCameraFile?.let {
                // The authority is the package name plus ".fileprovider" and must match the
                // provider declared for the app.
                val photoURI: Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", it)
                val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    putExtra("aspectX", 1)
                    putExtra("aspectY", 2)
                    putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                }
                try {
                    launcher.launch(pictureIntent)
                } catch (e: ActivityNotFoundException) {
                    failedCallback("Camera Error!")
                }
            } ?: failedCallback("Camera Error!")
        }

    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        photoPath = null
        lastCameraFile = null
    }

}
