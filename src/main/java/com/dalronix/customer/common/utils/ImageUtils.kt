/*
 * Prepares picked or captured images. It gives each image row a random id, and it turns a bitmap
 * upright by opening the content URI twice: once to decode the pixels and once to read the EXIF
 * orientation.
 */
package com.dalronix.customer.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import java.util.UUID

object ImageUtils {

    /** A new unique id for an image row. */
    fun generateImageId(): String = UUID.randomUUID().toString()

    /**
     * The image at [uri] turned upright as its EXIF orientation says (camera photos are often
     * stored sideways); null when it cannot be read.
     */
    fun correctImageRotation(context: Context, uri: Uri): Bitmap? {
        return try {
            // Decoding consumes the stream, so a second open gives ExifInterface a fresh start.
            val bitmap = context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it)
            } ?: return null
            // A missing tag or a second stream that fails to open counts as normal, so the bitmap
            // comes back unrotated.
            val orientation = context.contentResolver.openInputStream(uri)?.use {
                ExifInterface(it).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL,
                )
            } ?: ExifInterface.ORIENTATION_NORMAL
            // Only pure rotations are handled; mirrored and transposed orientations fall to 0 and
            // stay as decoded.
            val degrees = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            if (degrees == 0f) {
                bitmap
            } else {
                val matrix = Matrix().apply { postRotate(degrees) }
                // Rotating a 4000x3000 bitmap by 90 gives a 3000x4000 copy; the last argument
                // turns on filtering.
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        } catch (e: IOException) {
            // An unreadable URI ends in null, just like an undecodable image.
            null
        } catch (e: SecurityException) {
            null
        }
    }
}
