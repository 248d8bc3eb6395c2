package com.dalronix.customer.common.image.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

private const val MAX_SIDE_PX = 2048

/**
 * Decodes [imageFile], scaled down by powers of two until neither side exceeds 2048 px so that a
 * large photo does not exhaust memory. An unreadable file gives an empty 1x1 bitmap, which the
 * image views show as nothing.
 */
fun loadBitmap(imageFile: File): Bitmap {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
    var sampleSize = 1
    while (bounds.outWidth / sampleSize > MAX_SIDE_PX || bounds.outHeight / sampleSize > MAX_SIDE_PX) {
        sampleSize *= 2
    }
    val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
    return BitmapFactory.decodeFile(imageFile.absolutePath, options)
        ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
}
