/*
 * Implements ScannerUseCase by delegating QR bitmap generation to ScannerRepository. Content and
 * size reach the repository without any check.
 */
package com.dalronix.customer.domain.usecases

import android.graphics.Bitmap
import com.dalronix.customer.data.repository.ScannerRepository
import com.dalronix.customer.domain.AppResult

class ScannerUseCaseImpl(
    private val scannerRepository: ScannerRepository
) : ScannerUseCase {
    override suspend fun generateQRCode(content: String, size: Int): AppResult<Bitmap> =
        scannerRepository.generateQRCode(content, size)
}
