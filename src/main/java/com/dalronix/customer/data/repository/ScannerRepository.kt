package com.dalronix.customer.data.repository

import android.graphics.Bitmap
import com.dalronix.customer.domain.AppResult

interface ScannerRepository {
    /**
     * A square QR code of content, size pixels wide.
     */
    suspend fun generateQRCode(content: String, size: Int): AppResult<Bitmap>
}
