/*
 * File and image use case contract: delete cache folders and directory contents, read a cached
 * image as a File, load a bitmap from image URLs at a given resolution, and save a bitmap tagged
 * with its ProductImageSource.
 */
package com.dalronix.customer.domain.usecases

import android.graphics.Bitmap
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.ProductImageSource
import java.io.File

interface FileUseCase {
    suspend fun deleteFolderFromCache(folderName: String)
    suspend fun getImageFromCache(fileName: String, folderName: String): AppResult<File>
    suspend fun getBitmapFromImageUrl(
        resolution: Pair<Int, Int>,
        urls: Pair<String, List<String>>
    ): AppResult<Bitmap>
    suspend fun saveBitmapToCache(
        bitmap: Bitmap,
        directoryPath: String,
        imageSource: ProductImageSource
    ): AppResult<String>
    suspend fun deleteAllFileFromDirectory(filePath: String): Boolean
}
