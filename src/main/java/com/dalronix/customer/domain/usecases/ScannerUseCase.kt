/*
 * Use case contract that renders content as a QR code bitmap of a given size.
 */
package com.dalronix.customer.domain.usecases

import android.graphics.Bitmap
import com.dalronix.customer.domain.AppResult

interface ScannerUseCase {
    suspend fun generateQRCode(content: String, size: Int): AppResult<Bitmap>
}
