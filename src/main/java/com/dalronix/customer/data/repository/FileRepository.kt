package com.dalronix.customer.data.repository

import android.graphics.Bitmap
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.ProductImageSource
import java.io.File

/**
 * Image files in the app's cache folders. Paths returned are absolute file paths.
 */
interface FileRepository {
    suspend fun deleteFolderFromCache(folderName: String)

    /**
     * Success carries the cached file; a missing file is a Failure.
     */
    suspend fun getImageFromCache(fileName: String, folderName: String): AppResult<File>

    /**
     * Draws the images at the URLs of urls.second over the base image at urls.first, scaled to
     * resolution (width, height), and caches the result.
     */
    suspend fun getBitmapFromImageUrl(
        resolution: Pair<Int, Int>,
        urls: Pair<String, List<String>>
    ): AppResult<Bitmap>

    /**
     * Success carries the path the bitmap was saved under.
     */
    suspend fun saveBitmapToCache(
        bitmap: Bitmap,
        directoryPath: String,
        imageSource: ProductImageSource
    ): AppResult<String>

    /**
     * Deletes every file in the folder holding filePath; true when they were deleted.
     */
    suspend fun deleteAllFileFromDirectory(filePath: String): Boolean
}
