package com.dalronix.customer.common.utils

import android.content.Context
import java.io.File

object FileUtils {

    /**
     * Path of the app cache folder [folderName], relative to the cache directory: the file
     * source resolves it against its context's cache directory, as it does the folder names it
     * is given for cached images.
     */
    fun getFilePath(folderName: String): String = folderName.trim(File.separatorChar)

    /** Absolute path of the cache folder [folderName], created when missing. */
    fun getCacheDirPath(context: Context, folderName: String): String =
        File(context.cacheDir, folderName).apply { mkdirs() }.absolutePath

    /**
     * The file [fileName] in the folder [directoryPath]; without a name, a new image file named
     * after the current time.
     */
    fun getFile(
        directoryPath: String,
        fileName: String = "IMG_${System.currentTimeMillis()}.jpg",
    ): File = File(directoryPath, fileName)

    /** True when [path] names a file that exists. */
    fun isValidFilePath(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile
}
