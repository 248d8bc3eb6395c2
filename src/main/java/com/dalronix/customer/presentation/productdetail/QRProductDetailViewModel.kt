/*
 * Runs a product detail screen for a product identified by a store code and a JAN code. It stores
 * values from the navigation parameters, fetches that product's variants and turns them into view
 * items. It then reports loading, screen state, selection changes, quantity and add-to-cart
 * results through LiveData. updateExternalParams has to run before getQRProductVariants, because
 * the fetch happens only when both codes are non-empty. The current choice lives in two places,
 * selectedProduct and each row's mutable isSelected flag, and the click handler keeps them in
 * step. Quantity buttons change the selected item's selectedQuantity, and addToCart sends that
 * value.
 */
package com.dalronix.customer.presentation.productdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.QRProductEntity
import com.dalronix.customer.domain.enums.AddCartSource
import com.dalronix.customer.domain.usecases.CartUseCase
import com.dalronix.customer.domain.usecases.QRProductUseCase
import com.dalronix.customer.presentation.entities.Event
import com.dalronix.customer.presentation.entities.ProductDetailNavParams
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class QRProductDetailViewModel(
    private val qrProductUseCase: QRProductUseCase,
    private val cartUseCase: CartUseCase,
) : BaseViewModel() {

    private val _loaderLiveData = MutableLiveData<Boolean>()

    val loaderLiveData: LiveData<Boolean> get() = _loaderLiveData

    /**
     * Stays INITIAL until a fetch result or missing codes move it to EMPTY, LOADED or READ_ONLY.
     */
    private val _screenState = MutableLiveData<ScreenState>(ScreenState.INITIAL)

    val screenState: LiveData<ScreenState> get() = _screenState

    /**
     * Set on each non-empty load, after the variant list has been rebuilt.
     */
    private val _qrProductListLiveData = MutableLiveData<Event<Unit>>()

    val qrProductListLiveData: LiveData<Event<Unit>> get() = _qrProductListLiveData

    /**
     * Carries no data; it is set after a load and after each variant switch, when selectedProduct
     * has changed.
     */
    private val _productDetailLiveData = MutableLiveData<Unit>()

    val productDetailLiveData: LiveData<Unit> get() = _productDetailLiveData

    private val _variantSelectLiveData = MutableLiveData<Event<VariantUpdateData>>()

    val variantSelectLiveData: LiveData<Event<VariantUpdateData>> get() = _variantSelectLiveData

    private val _itemAddedCartLiveData = MutableLiveData<Event<Unit>>()

    val itemAddedCartLiveData: LiveData<Event<Unit>> get() = _itemAddedCartLiveData

    /**
     * Backing list, changed in place. The public getter copies the list but not its items, so the
     * rows' isSelected flags and quantities are shared with callers.
     */
    private val _qrProductVariantViewList = arrayListOf<QRProductVariantViewItem>()

    private val _quantityLiveData = MutableLiveData<Int>()
    val quantityLiveData: LiveData<Int> get() = _quantityLiveData

    /**
     * Both codes stay empty until updateExternalParams sets them, and while either is empty no
     * fetch is made.
     */
    private var scannedJanCode: String = ""

    private var scannedStoreCode: String = ""

    /**
     * Public and mutable; when it is set, a reload matches the chosen row by productId instead of
     * by JAN code.
     */
    var selectedProduct: QRProductVariantViewItem? = null

    var fromScreen: String = ""
        private set

    val qrProductVariantViewList: List<QRProductVariantViewItem> get() = _qrProductVariantViewList.toList()

    /**
     * minQuantity and maxQuantity bound only the increment and decrement buttons;
     * updateSelectedProductQuantity itself accepts any value.
     */
    private val minQuantity = 1

    private val maxQuantity = 99

    var userQuantity: Int = 0
        private set

    /**
     * Turns the loader on, fetches, logs the end time, renders the result and then turns the
     * loader off. A failed fetch comes back as an empty list, so the screen ends up EMPTY after
     * the error has been reported.
     */
    fun getQRProductVariants() {
        logApiStartTime()
        if (scannedJanCode.isNotEmpty() && scannedStoreCode.isNotEmpty()) {
            viewModelScope.launch {
                _loaderLiveData.value = true
                val productVariantJob = async {
                    fetchQRProductVariants()
                }
                val qrProductDetail = productVariantJob.await()
                logApiEndTime()
                handleQRProductVariants(qrProductDetail)
                _loaderLiveData.value = false
            }
        } else {
            // With a code missing, no request is made and the loader is never shown.
            _screenState.value = ScreenState.EMPTY
        }
    }

    /**
     * A null or empty value leaves the earlier value in place, so repeat calls only overwrite what
     * they supply; userQuantity is taken as given, even null-free zero or negative values.
     */
    fun updateExternalParams(productDetailNavParams: ProductDetailNavParams) {
        productDetailNavParams.storeCode?.apply {
            if (this.isNotEmpty()) {
                this@QRProductDetailViewModel.scannedStoreCode = this
            }
        }
        productDetailNavParams.janCode?.apply {
            if (this.isNotEmpty()) {
                this@QRProductDetailViewModel.scannedJanCode = this
            }
        }
        productDetailNavParams.fromScreen?.apply {
            if (this.isNotEmpty()) {
                this@QRProductDetailViewModel.fromScreen = this
            }
        }
        productDetailNavParams.userQuantity?.apply {
            this@QRProductDetailViewModel.userQuantity = this
        }
    }

    /**
     * The list is cleared first, so an empty result leaves no stale rows. Only a non-empty result
     * fires the list and detail events, and it chooses READ_ONLY when the origin screen is one of
     * the two fragment tags.
     */
    private fun handleQRProductVariants(productVariantEntityList: List<QRProductEntity>) {
        _qrProductVariantViewList.clear()
        if (productVariantEntityList.isEmpty()) {
            _screenState.value = ScreenState.EMPTY
        } else {
            _qrProductVariantViewList.addAll(renderQRProductVariantList(productVariantEntityList))
            _qrProductListLiveData.value = Event(Unit)
            _productDetailLiveData.value = Unit
            if (fromScreen == "ORDER_STATUS_FRAGMENT_TAG" || fromScreen == "CART_FRAGMENT_TAG") {
                _screenState.value = ScreenState.READ_ONLY
            } else {
                _screenState.value = ScreenState.LOADED
            }
        }
    }

    /**
     * Whether or not the error is shown, which depends on needToHandleAppError, the caller
     * receives an empty list and cannot tell a failure from no variants.
     */
    private suspend fun fetchQRProductVariants(): List<QRProductEntity> {
        return when (val qrProductDetailResult = qrProductUseCase.getQRProductVariants(scannedJanCode, scannedStoreCode)) {
            is AppResult.Success -> {
                qrProductDetailResult.data
            }
            is AppResult.Failure -> {
                if (needToHandleAppError(qrProductDetailResult.error)) {
                    handleViewError(
                        Event(
                            ViewError(
                                qrProductDetailResult.error.message,
                                backendCode = qrProductDetailResult.error.backendCode
                            )
                        ),
                        true
                    )
                }
                emptyList()
            }
        }
    }

    /**
     * A row counts as selected if it matches selectedProduct's productId or, before any choice,
     * the scanned JAN code. For example, a reload after the user picked variant "B" keeps "B"
     * selected. If several rows match, each is flagged and selectedProduct ends on the last one.
     */
    private fun renderQRProductVariantList(productItems: List<QRProductEntity>): List<QRProductVariantViewItem> {
        val qrProductVariantViewItemList = arrayListOf<QRProductVariantViewItem>()
        for (productItem in productItems) {
            val isSelected =
                if (selectedProduct != null) selectedProduct!!.variantRow.productId == productItem.productId
                else scannedJanCode == productItem.janCode
            val qrProductVariant = QRProductVariantViewItem(
                productTitle = productItem.title,
                productDescription = productItem.description,
                model = productItem.model ?: "",
                variantRow = QRProductVariantRowData(
                    thumbnailUrl = productItem.productImagesSm.getOrNull(0) ?: "",
                    productId = productItem.productId,
                    colorCode = productItem.colorCode ?: "",
                    isSelected = isSelected
                ),
                price = productItem.price,
                productImagesLg = productItem.productImagesLg,
                productImagesMd = productItem.productImagesMd,
                productImagesSm = productItem.productImagesSm,
                defaultQuantity = 1 // setting default selected quantity 1
            )
            // selectedProduct is replaced by the fresh item, whose selectedQuantity starts at
            // defaultQuantity, which is 1.
            if (isSelected) {
                selectedProduct = qrProductVariant
            }
            qrProductVariantViewItemList.add(qrProductVariant)
        }
        // In read-only mode every row that is not selected is dropped, so usually only the chosen
        // variant is shown.
        return if (fromScreen == "ORDER_STATUS_FRAGMENT_TAG" || fromScreen == "CART_FRAGMENT_TAG") {
            qrProductVariantViewItemList.filter { it.variantRow.isSelected }
        } else {
            qrProductVariantViewItemList
        }
    }

    /**
     * Clicks on an unknown id or on the row that is already selected are ignored. If no row is
     * flagged, the list is reloaded instead. Otherwise the flags swap, quantity resets to the new
     * item's defaultQuantity, and the event pairs both rows. For example, old row 0 "A" and a
     * click on row 2 "C" give VariantUpdateData(2, "C", 0, "A").
     */
    fun onQRProductVariantClicked(productId: String, position: Int) {
        val sanitisedPosition = getSanitisedPosition(productId, position)
        if (sanitisedPosition > -1 && !_qrProductVariantViewList[sanitisedPosition].variantRow.isSelected) {
            val oldSelectedProductPair = getOldSelectedProductPair()
            if (oldSelectedProductPair == null) {
                getQRProductVariants()
            } else {
                _qrProductVariantViewList[oldSelectedProductPair.first].variantRow.isSelected = false
                _qrProductVariantViewList[sanitisedPosition].variantRow.isSelected = true
                selectedProduct = _qrProductVariantViewList[sanitisedPosition]
                updateSelectedProductQuantity(_qrProductVariantViewList[sanitisedPosition].defaultQuantity)
                _productDetailLiveData.value = Unit
                _variantSelectLiveData.value = Event(
                    VariantUpdateData(
                        sanitisedPosition,
                        _qrProductVariantViewList[sanitisedPosition].variantRow.productId,
                        oldSelectedProductPair.first,
                        oldSelectedProductPair.second
                    )
                )
            }
        }
    }

    /**
     * Returns the index and productId of the first flagged row, or null when none is flagged.
     */
    private fun getOldSelectedProductPair(): Pair<Int, String>? {
        val oldSelectedPosition = _qrProductVariantViewList.indexOfFirst { it.variantRow.isSelected }
        return if (oldSelectedPosition > -1) {
            Pair(oldSelectedPosition, _qrProductVariantViewList[oldSelectedPosition].variantRow.productId)
        } else {
            null
        }
    }

    /**
     * The given position is trusted only if it is in range and its row has the same productId;
     * otherwise the id is searched for and -1 comes back if it is absent. For example, position 5
     * in a 3-row list falls back to the search.
     */
    private fun getSanitisedPosition(productId: String, position: Int): Int {
        return if (position > -1 && position < _qrProductVariantViewList.size && _qrProductVariantViewList[position].variantRow.productId == productId) {
            position
        } else {
            qrProductVariantViewList.indexOfFirst { it.variantRow.productId == productId }
        }
    }

    /**
     * Sends the selected item's current selectedQuantity. Success fires itemAddedCartLiveData. A
     * handled failure shows either its resource message or its text and backendCode, and the
     * loader is cleared in both cases. With no selection, an empty ViewError is raised instead and
     * no request is made.
     */
    fun addToCart() {
        selectedProduct?.apply {
            viewModelScope.launch {
                _loaderLiveData.value = true
                val addCartItemResponse = cartUseCase.addCartItem(
                    productId = this@apply.variantRow.productId,
                    storeCode = scannedStoreCode,
                    quantity = this@apply.selectedQuantity,
                    source = AddCartSource.QR
                )
                if (addCartItemResponse is AppResult.Success) {
                    _itemAddedCartLiveData.value = Event(Unit)
                } else if (addCartItemResponse is AppResult.Failure && needToHandleAppError(addCartItemResponse.error)) {
                    val resID = addCartItemResponse.error.resID
                    if (resID != null) {
                        handleViewError(Event(ViewError(resID = resID)))
                    } else {
                        handleViewError(
                            Event(
                                ViewError(
                                    addCartItemResponse.error.message,
                                    backendCode = addCartItemResponse.error.backendCode
                                )
                            ),
                            true
                        )
                    }
                }
                _loaderLiveData.value = false
            }
        } ?: handleViewError(Event(ViewError()))
    }

    /**
     * Stops at 99; at the limit nothing changes and no quantity value is emitted.
     */
    fun incrementQuantity() {
        selectedProduct?.apply {
            if (this.selectedQuantity < maxQuantity) {
                updateSelectedProductQuantity(this.selectedQuantity + 1)
            }
        }
    }

    /**
     * Stops at 1, so quantity never drops below one through this button.
     */
    fun decrementQuantity() {
        selectedProduct?.apply {
            if (this.selectedQuantity > minQuantity) {
                updateSelectedProductQuantity(this.selectedQuantity - 1)
            }
        }
    }

    /**
     * Writes to the shared item itself, so the rows list sees the same value, and then publishes
     * it.
     */
    private fun updateSelectedProductQuantity(newQuantity: Int) {
        selectedProduct?.apply {
            this.selectedQuantity = newQuantity
            _quantityLiveData.value = this.selectedQuantity
        }
    }

    /**
     * selectedQuantity is declared in the body, so it is left out of equals, hashCode, toString
     * and copy, and two items that differ only in quantity compare equal.
     */
    data class QRProductVariantViewItem(
        val productTitle: String,
        val productDescription: String,
        val model: String,
        val variantRow: QRProductVariantRowData,
        val price: Int,
        val productImagesLg: List<String>,
        val productImagesMd: List<String>,
        val productImagesSm: List<String>,
        val defaultQuantity: Int
    ) {
        var selectedQuantity: Int = defaultQuantity
    }

    /**
     * isSelected is a var so that selection can be toggled in place without rebuilding the row.
     */
    data class QRProductVariantRowData(
        val thumbnailUrl: String,
        val productId: String,
        val colorCode: String,
        var isSelected: Boolean = false
    )

    /**
     * READ_ONLY is used when the screen was opened from the order status or cart fragment tags;
     * EMPTY covers missing codes, a failed fetch and no variants.
     */
    sealed class ScreenState {
        object INITIAL : ScreenState()
        object LOADED : ScreenState()
        object EMPTY : ScreenState()
        object READ_ONLY : ScreenState()
    }

    /**
     * Holds the positions and ids of the newly selected and the previously selected rows after a
     * switch.
     */
    data class VariantUpdateData(
        val newPosition: Int,
        val newProductId: String,
        val oldPosition: Int,
        val oldProductId: String,
    )

    override fun getTraceName(): String {
        return "QRProductDetailScreen"
    }
}
