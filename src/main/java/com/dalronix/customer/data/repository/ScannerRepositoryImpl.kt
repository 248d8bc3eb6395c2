/*
 * Encodes text as a QR code with ZXing and paints it into a black-and-white bitmap.
 */
package com.dalronix.customer.data.repository

import android.graphics.Bitmap
import android.graphics.Color
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

class ScannerRepositoryImpl : ScannerRepository {
    override suspend fun generateQRCode(content: String, size: Int): AppResult<Bitmap> = try {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        // Pixels are row-major, so index i is column i % size and row i / size; with size 3, index
        // 5 reads module (2, 1).
        val pixels = IntArray(size * size) { i -> if (matrix[i % size, i / size]) Color.BLACK else Color.WHITE }
        AppResult.Success(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888))
    } catch (e: Exception) {
        // Any encoder or bitmap error becomes a Failure with code N001.
        AppResult.Failure(AppError("N001", message = e.message.orEmpty()))
    }
}
