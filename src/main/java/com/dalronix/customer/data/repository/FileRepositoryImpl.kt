/*
 * Reads, writes and deletes image files under context.cacheDir, and does all disk and network work
 * on the injected dispatcher, which is IO by default. folder() resolves folder names against the
 * cache directory, and saveBitmap is the one writer for both saved and composed images. The bitmap
 * methods catch exceptions and return them as a Failure with code N001.
 */
package com.dalronix.customer.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.ProductImageSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * Image files under the app's cache folder.
 */
class FileRepositoryImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FileRepository {

    private fun folder(folderName: String) = File(context.cacheDir, folderName)

    override suspend fun deleteFolderFromCache(folderName: String) {
        // The Boolean from deleteRecursively is dropped, so a missing or partly deleted folder is
        // not reported.
        withContext(dispatcher) { folder(folderName).deleteRecursively() }
    }

    override suspend fun getImageFromCache(fileName: String, folderName: String): AppResult<File> =
        withContext(dispatcher) {
            val file = File(folder(folderName), fileName)
            // isFile is false for a directory as well as for a missing path, so both give a
            // Failure.
            if (file.isFile) AppResult.Success(file) else AppResult.Failure(AppError("N001"))
        }

    override suspend fun getBitmapFromImageUrl(
        resolution: Pair<Int, Int>,
        urls: Pair<String, List<String>>
    ): AppResult<Bitmap> = withContext(dispatcher) {
        try {
            val (width, height) = resolution
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            (listOf(urls.first) + urls.second).forEach { url ->
                val image = URL(url).openStream().use { BitmapFactory.decodeStream(it) } ?: return@forEach
                canvas.drawBitmap(Bitmap.createScaledBitmap(image, width, height, true), 0f, 0f, null)
            }
            // Each call overwrites the same virtualHomeImage/Virtual_Home_Image.png, which is
            // written as PNG because of its extension.
            saveBitmap(result, folder(VIRTUAL_HOME_FOLDER), VIRTUAL_HOME_FILE)
            AppResult.Success(result)
        } catch (e: Exception) {
            AppResult.Failure(AppError("N001", message = e.message.orEmpty()))
        }
    }

    override suspend fun saveBitmapToCache(
        bitmap: Bitmap,
        directoryPath: String,
        imageSource: ProductImageSource
    ): AppResult<String> = withContext(dispatcher) {
        try {
            // The name is the image source plus the current time in milliseconds, written as JPEG;
            // directoryPath is taken relative to the cache directory.
            val file = saveBitmap(bitmap, folder(directoryPath), "${imageSource.source}_${System.currentTimeMillis()}.jpg")
            AppResult.Success(file.absolutePath)
        } catch (e: Exception) {
            AppResult.Failure(AppError("N001", message = e.message.orEmpty()))
        }
    }

    private fun saveBitmap(bitmap: Bitmap, directory: File, name: String): File {
        directory.mkdirs()
        val file = File(directory, name)
        // The format follows the file extension, and the quality 90 matters only for JPEG, since
        // PNG is lossless.
        val format = if (name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        file.outputStream().use { bitmap.compress(format, 90, it) }
        return file
    }

    override suspend fun deleteAllFileFromDirectory(filePath: String): Boolean = withContext(dispatcher) {
        // This deletes the files beside filePath, not its folder. An empty folder gives true, and
        // a path with no parent or a folder that cannot be listed gives false.
        File(filePath).parentFile?.listFiles()?.all { it.delete() } ?: false
    }

    companion object {
        const val VIRTUAL_HOME_FOLDER = "virtualHomeImage"
        const val VIRTUAL_HOME_FILE = "Virtual_Home_Image.png"
    }
}
