/*
 * Holds the active order, its QR bitmap and a loading flag for OrderStatusFragment. From its
 * creation it collects OrderUseCase's order stream and publishes each value, so every update
 * reaches the screen. getActiveOrder does a one-off read and calls checkAndTrigger when the order
 * is still in progress. A new QR code is generated only when the order id changes.
 */
package com.dalronix.customer.presentation.order

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.common.utils.DimensionUtils
import com.dalronix.customer.data.sources.api.ActiveOrderEntity
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.usecases.OrderUseCase
import com.dalronix.customer.domain.usecases.ScannerUseCase
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.launch

/**
 * The status of the user's order, as read and then polled, and the pickup QR code of its id.
 */
class OrderStatusViewModel(
    private val orderUseCase: OrderUseCase,
    private val scannerUseCase: ScannerUseCase,
) : BaseViewModel() {

    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    private val _orderLiveData = MutableLiveData<ActiveOrderEntity?>()
    val orderLiveData: LiveData<ActiveOrderEntity?> = _orderLiveData

    private val _barcodeLiveData = MutableLiveData<Bitmap?>()
    val barcodeLiveData: LiveData<Bitmap?> = _barcodeLiveData

    /**
     * Side of the generated QR bitmap, converted from 150 dp by dpToPx.
     */
    private val barcodeSize = DimensionUtils.dpToPx(150)

    init {
        viewModelScope.launch {
            orderUseCase.receiveOrderStatus().collect { order ->
                if (order != null && order.orderId != _orderLiveData.value?.orderId) {
                    _barcodeLiveData.value = (scannerUseCase.generateQRCode(order.orderId, barcodeSize) as? AppResult.Success)?.data
                }
                // The order is published after its barcode, and a null order is published too.
                _orderLiveData.value = order
            }
        }
    }

    /** Reads the order now (the polling then keeps it current while it is in progress). */
    fun getActiveOrder() {
        _loaderLiveData.value = true
        logApiStartTime()
        viewModelScope.launch {
            val response = orderUseCase.getActiveOrder()
            // A failure with code "N008" shows nothing here, and any other failure is shown only
            // when needToHandleAppError allows it.
            if (response is AppResult.Failure && response.error.code != "N008" && needToHandleAppError(response.error)) {
                handleViewError(Event(ViewError(message = response.error.message, backendCode = response.error.backendCode)), true)
            }
            // checkAndTrigger runs only after a successful read of an order that is still in
            // progress.
            if (response is AppResult.Success && response.data.isInProgress) orderUseCase.checkAndTrigger()
            logApiEndTime()
            // The loader is turned off whether the read succeeded or failed.
            _loaderLiveData.value = false
        }
    }

    override fun getTraceName(): String = "OrderStatusScreen"
}
