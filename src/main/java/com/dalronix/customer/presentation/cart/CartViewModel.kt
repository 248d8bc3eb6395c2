/*
 * Fetches the cart through CartUseCase and places the order through OrderUseCase, each in a
 * coroutine in viewModelScope, and reports the results through LiveData that the fragment
 * observes. Both operations raise the loader flag before they start and lower it after the result,
 * on success and on failure. A successful order empties the product list and emits a one-time
 * event. Failures go to showError, which passes on only the errors that needToHandleAppError
 * accepts.
 */
package com.dalronix.customer.presentation.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.data.sources.api.CartProductEntity
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.usecases.CartUseCase
import com.dalronix.customer.domain.usecases.OrderUseCase
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.launch

/**
 * The cart's products from the server and the order made from them.
 */
class CartViewModel(
    private val cartUseCase: CartUseCase,
    private val orderUseCase: OrderUseCase,
) : BaseViewModel() {

    /**
     * Shared by getCartProducts and placeOrder.
     */
    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    private val _cartProductsLiveData = MutableLiveData<List<CartProductEntity>>()
    val cartProductsLiveData: LiveData<List<CartProductEntity>> = _cartProductsLiveData

    /**
     * Wrapped in Event so that a replay to a new observer after view recreation is not acted on
     * twice.
     */
    private val _orderPlacedLiveData = MutableLiveData<Event<Unit>>()
    val orderPlacedLiveData: LiveData<Event<Unit>> = _orderPlacedLiveData

    fun getCartProducts() {
        _loaderLiveData.value = true
        // Only fetching records API start and end times; the fragment reads apiTime to close its
        // trace.
        logApiStartTime()
        viewModelScope.launch {
            when (val response = cartUseCase.getCartProducts()) {
                is AppResult.Success -> _cartProductsLiveData.value = response.data
                is AppResult.Failure -> showError(response.error)
            }
            // Logged after both success and failure, before the loader is lowered.
            logApiEndTime()
            _loaderLiveData.value = false
        }
    }

    fun placeOrder() {
        _loaderLiveData.value = true
        viewModelScope.launch {
            when (val response = orderUseCase.placeOrder()) {
                is AppResult.Success -> {
                    // Emptying the list lets the fragment show the empty-cart view without
                    // fetching again; it is set before the event so the list is already empty when
                    // navigation starts.
                    _cartProductsLiveData.value = emptyList()
                    _orderPlacedLiveData.value = Event(Unit)
                }
                is AppResult.Failure -> showError(response.error)
            }
            _loaderLiveData.value = false
        }
    }

    private fun showError(error: AppError) {
        if (needToHandleAppError(error)) {
            // The error goes to the base class's handling as a one-time ViewError carrying the
            // message and backend code.
            handleViewError(Event(ViewError(message = error.message, backendCode = error.backendCode)), true)
        }
    }

    /**
     * The trace name under which this screen's timing is recorded.
     */
    override fun getTraceName(): String = "CartScreen"
}
