package com.dalronix.customer.presentation.scan

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalronix.customer.presentation.entities.Event
import com.dalronix.customer.presentation.entities.ProductDetailNavParams

/**
 * Reads scanned QR codes: an order QR code (a link with qr_order) names a product of a store;
 * anything else is reported as not readable.
 */
class ScanViewModel : ViewModel() {

    private val _productLiveData = MutableLiveData<Event<ProductDetailNavParams>>()
    val productLiveData: LiveData<Event<ProductDetailNavParams>> = _productLiveData

    private val _invalidQRLiveData = MutableLiveData<Event<Unit>>()
    val invalidQRLiveData: LiveData<Event<Unit>> = _invalidQRLiveData

    fun onScanned(content: String) {
        val (token, signature) = getQRTokens(content)
        if (content.contains(QR_ORDER) && token != null && signature != null && isValidQR(token, signature)) {
            _productLiveData.value = Event(ProductDetailNavParams(storeCode = token, janCode = signature))
        } else {
            _invalidQRLiveData.value = Event(Unit)
        }
    }

    companion object {
        private const val QR_ORDER = "qr_order"
        private const val PARAM_TOKEN = "token"
        private const val PARAM_SIGNATURE = "signature"

        /**
         * The two values an order QR link carries in its query: the store's entrance token and
         * the product's signature; null where the link lacks one.
         */
        fun getQRTokens(url: String): Pair<String?, String?> {
            val uri = Uri.parse(url)
            if (uri.isOpaque) return null to null
            return uri.getQueryParameter(PARAM_TOKEN) to uri.getQueryParameter(PARAM_SIGNATURE)
        }

        fun isValidQR(entranceSHAToken: String, signature: String): Boolean =
            entranceSHAToken.isNotBlank() && signature.isNotBlank()
    }
}
