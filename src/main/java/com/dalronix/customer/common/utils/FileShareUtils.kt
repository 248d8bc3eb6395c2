package com.dalronix.customer.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

object FileShareUtils {

    private fun authority(context: Context) = "${context.packageName}.fileprovider"

    /**
     * A content URI through which the camera app may write [file]; null when the file lies outside
     * the folders the app shares (res/xml/base_file_paths.xml).
     */
    fun getCaptureImageOutputUri(context: Context, file: File): Uri? =
        try {
            file.parentFile?.mkdirs()
            FileProvider.getUriForFile(context, authority(context), file)
        } catch (e: IllegalArgumentException) {
            null
        }

    /** Opens the camera to take one photo into [outputUri]. */
    fun getOnlyCameraChooserIntent(context: Context, outputUri: Uri): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /** Lets the user pick one image from the gallery or files. */
    fun getFileChooserIntent(context: Context): Intent =
        Intent.createChooser(
            Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE),
            null,
        )
}
