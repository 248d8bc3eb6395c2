/*
 * Implements FileUseCase by forwarding each suspend call unchanged to FileRepository. It adds no
 * checks, so the meaning of the folder names, the resolution pair and the URL pair is set by the
 * repository.
 */
package com.dalronix.customer.domain.usecases

import android.graphics.Bitmap
import com.dalronix.customer.data.repository.FileRepository
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.ProductImageSource
import java.io.File

class FileUseCaseImpl(
    private val fileRepository: FileRepository
) : FileUseCase {
    override suspend fun deleteFolderFromCache(folderName: String) =
        fileRepository.deleteFolderFromCache(folderName)

    override suspend fun getImageFromCache(fileName: String, folderName: String): AppResult<File> =
        fileRepository.getImageFromCache(fileName, folderName)

    override suspend fun getBitmapFromImageUrl(
        resolution: Pair<Int, Int>,
        urls: Pair<String, List<String>>
    ): AppResult<Bitmap> = fileRepository.getBitmapFromImageUrl(resolution, urls)

    override suspend fun saveBitmapToCache(
        bitmap: Bitmap,
        directoryPath: String,
        imageSource: ProductImageSource
    ): AppResult<String> = fileRepository.saveBitmapToCache(bitmap, directoryPath, imageSource)

    /**
     * The Boolean comes straight from the repository, and this layer does not interpret it.
     */
    override suspend fun deleteAllFileFromDirectory(filePath: String): Boolean =
        fileRepository.deleteAllFileFromDirectory(filePath)
}
