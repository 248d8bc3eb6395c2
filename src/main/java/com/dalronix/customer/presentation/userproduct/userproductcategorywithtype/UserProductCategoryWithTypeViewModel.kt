/*
 * Drives a screen that shows either the user's product categories or the products inside one
 * chosen category, plus a composed virtual-home bitmap. The mode is picked by categoryId: when it
 * is empty, refresh fetches categories, and otherwise it fetches that category's products.
 * Navigation parameters and category taps set categoryId before calling refresh. A category fetch
 * gathers image URLs into a shared list, then gets the bitmap from the cache or builds it through
 * fileUseCase at virtualHomeResX by virtualHomeResY. Results reach the view through LiveData, with
 * one-shot payloads wrapped in Event.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategorywithtype

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.common.image.compress.loadBitmap
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductCategoryEntity
import com.dalronix.customer.domain.entities.UserProductCouponDetailEntity
import com.dalronix.customer.domain.entities.UserProductEntity
import com.dalronix.customer.domain.usecases.FileUseCase
import com.dalronix.customer.domain.usecases.UserProductCategoryWithTypeUseCase
import com.dalronix.customer.presentation.entities.Event
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams
import kotlinx.coroutines.launch

/**
 * Both use cases are called only inside coroutines launched in viewModelScope, so pending calls
 * stop when the ViewModel is cleared.
 */
class UserProductCategoryWithTypeViewModel(
    private val userProductCategoryWithTypeUseCase: UserProductCategoryWithTypeUseCase,
    private val fileUseCase: FileUseCase,
) : BaseViewModel() {

    /**
     * Set to true before each category or product fetch is launched, and set back to false after
     * its result is handled. The fetch that refreshes only the virtual-home image never touches
     * it.
     */
    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    /**
     * Tells the view which layout to show. CATEGORY and PRODUCT come from non-empty results, and
     * the Empty states come from empty or handled-failure results.
     */
    private val _screenState = MutableLiveData<ScreenState>()
    val screenState: LiveData<ScreenState> = _screenState

    /**
     * The list is wrapped in Event so that an observer handles each delivered category list once.
     */
    private val _userProductCategoriesLiveData =
        MutableLiveData<Event<List<UserProductCategoryWithTypeRowData>>>()
    val userProductCategoriesLiveData:  LiveData<Event<List<UserProductCategoryWithTypeRowData>>> = _userProductCategoriesLiveData

    /**
     * Holds the current product rows. A non-empty fetch replaces all of them, while an empty
     * result leaves the earlier rows in place. userProductList hands out a copy on each read, and
     * userProductsLiveData only signals that the rows changed.
     */
    private val _userProductViewList = mutableListOf<UserProductRowData>()
    val userProductList: List<UserProductRowData> get() = _userProductViewList.toList()
    private val _userProductsLiveData = MutableLiveData<Event<Unit>>()
    val userProductsLiveData: LiveData<Event<Unit>> = _userProductsLiveData

    /**
     * Receives the bitmap from either the cache path or the generation path.
     */
    private val _virtualHomeImagesLiveData = MutableLiveData<Event<Bitmap>>()
    val virtualHomeImagesLiveData: LiveData<Event<Bitmap>> = _virtualHomeImagesLiveData

    /**
     * Becomes true only when a bitmap is generated through fileUseCase. A bitmap served from the
     * cache does not set it.
     */
    private val _hasVirtualHomeImagesLiveData = MutableLiveData<Boolean>()
    val hasVirtualHomeImagesLiveData: LiveData<Boolean> = _hasVirtualHomeImagesLiveData

    /**
     * Changed only by a non-empty navigation value. It is compared against a fixed tag in
     * updateExternalParams.
     */
    private var fromScreen: String = ""
    /**
     * Set by a category tap, then overwritten by the hasSubCategory value in the product response.
     */
    internal var hasSubCategory: Boolean = false
        private set
    /**
     * Shared by both category fetches and by the cache fallback. Non-empty furniture image URLs
     * come first, then each non-empty category virtualHomeIcon in category order.
     */
    private val listOfFurnitureAndVirtualHomeImageUrls = mutableListOf<String>()

    /**
     * An empty string means category mode. Any other value is the category whose products are
     * fetched.
     */
    internal var categoryId: String = ""
        private set
    internal var categoryName: String = ""
        private set
    /**
     * These defaults are used until a successful category fetch overwrites them. Together they
     * form the size Pair passed to getBitmapFromImageUrl.
     */
    var virtualHomeResX: Int = 1290
        private set
    var virtualHomeResY: Int = 834
        private set

    /**
     * The outer launch only picks a branch, because both helpers launch their own coroutines. For
     * example, categoryId "" fetches categories, and "42" fetches products of category 42.
     */
    fun refresh() {
        viewModelScope.launch {
            if (categoryId.isEmpty()) {
                getUserProductCategoriesWithType()
            } else {
                getUserProducts(categoryId)
            }
        }
    }

    /**
     * Clears the selection without fetching anything, unlike resetSelectedCategory below.
     */
    fun resetData(){
        categoryId = ""
        categoryName = ""
    }


    /**
     * After clearing, refresh sees an empty categoryId and reloads the category list.
     */
    fun resetSelectedCategory() {
        categoryId = ""
        categoryName = ""
        refresh()
    }

    /**
     * A null or empty parameter keeps the earlier value. So a later call whose categoryId is null
     * still reopens the category chosen before.
     */
    fun updateExternalParams(navParams: ProductCategoryNavParams) {

        navParams.categoryId?.let { categoryIdValue ->
            if (categoryIdValue.isNotEmpty()) {
                this.categoryId = categoryIdValue
            }

        }

        navParams.fromScreen?.let {
            if (it.isNotEmpty()) {
                this.fromScreen = it
            }
        }

        // The two calls launch independent coroutines, so the product result and the image result
        // can arrive in either order. This branch never emits a new category list.
        if (fromScreen == "USER_PRODUCT_FORM_FRAGMENT_TAG" && categoryId.isNotEmpty()) {
            getUserProducts(categoryId)
            getUserProductCategoriesWithTypeForVHImage()
        } else {
            refresh()
        }
    }

    /**
     * The hasSubCategory stored here is provisional, because getUserProducts replaces it with the
     * value in its response.
     */
    fun updateViewOnCategorySelection(categoryId: String, hasSubCategory: Boolean) {
        this.categoryId = categoryId
        this.hasSubCategory = hasSubCategory
        refresh()
    }

    /**
     * The fetch requests categories with the type "VIRTUAL". On success it stores the image size,
     * rebuilds the URL list, starts the bitmap load, then emits the rows and CATEGORY state.
     */
    private fun getUserProductCategoriesWithType() {
        _loaderLiveData.value = true
        viewModelScope.launch {
                logApiStartTime()
                when (
                    val result =
                        userProductCategoryWithTypeUseCase.getUserProductCategoriesWithType("VIRTUAL")
                ) {
                    is AppResult.Success -> {
                        logApiEndTime()
                        // The size must be stored before getVirtualHomeBitmap runs, since the
                        // generation path reads these fields.
                        virtualHomeResX = result.data.virtualHomeResX
                        virtualHomeResY = result.data.virtualHomeResY

                        // With no categories, the screen goes to EmptyCategory and no bitmap is
                        // requested. The old URL list is also left as it was.
                        if (result.data.userProductCategoryEntity.isNotEmpty()) {
                            listOfFurnitureAndVirtualHomeImageUrls.clear()
                            listOfFurnitureAndVirtualHomeImageUrls.addAll(result.data.furnitureImageList.filter { it.isNotEmpty() })
                            result.data.userProductCategoryEntity.forEach { categoryEntity ->
                                if (categoryEntity.virtualHomeIcon.isNotEmpty()) {
                                    listOfFurnitureAndVirtualHomeImageUrls.add(categoryEntity.virtualHomeIcon)
                                }
                            }
                            // Receives a snapshot copy, so a later refill of the shared list does
                            // not change this request.
                            getVirtualHomeBitmap(
                                result.data.virtualHomeBaseUrl,
                                result.data.hasVirtualHomeIcon,
                                listOfFurnitureAndVirtualHomeImageUrls.toList()
                            )
                            _userProductCategoriesLiveData.value =
                                Event(renderUserCategoryList(result.data.userProductCategoryEntity))
                            _screenState.value =
                                ScreenState.CATEGORY(result.data.userCategoryCouponDetailEntity)
                        } else {
                            _screenState.value = ScreenState.EmptyCategory


                        }
                    }

                    is AppResult.Failure -> {
                        // State and error are published only when needToHandleAppError returns
                        // true. Otherwise the screen state stays as it was, and only the loader is
                        // cleared.
                        if (needToHandleAppError(result.error)) {
                            _screenState.value = ScreenState.EmptyCategory

                            handleViewError(
                                Event(
                                    ViewError(
                                        result.error.message,
                                        backendCode = result.error.backendCode
                                    )
                                ),
                                true
                            )
                        }
                    }
                }
                _loaderLiveData.value = false
            }

    }

    /**
     * When hasVirtualHomeIcon is true, the cache is tried first. When it is false, the bitmap is
     * generated straight away from the base URL and the overlay URLs.
     */
    private fun getVirtualHomeBitmap(
        virtualHomeBaseUrl: String,
        hasVirtualHomeIcon: Boolean,
        listOfVirtualHomeImageUrls: List<String>,
    ) {
        if (!hasVirtualHomeIcon) {
            getVirtualHomeImageBitmapFromApi(
                Pair(virtualHomeBaseUrl, listOfVirtualHomeImageUrls)
            )
        } else {
            loadVirtualHomeImageFromCache(virtualHomeBaseUrl)
        }
    }

    /**
     * Looks for a file named "Virtual_Home_Image.png" under "virtualHomeImage". On failure it
     * generates the bitmap from the shared URL list as that list stands at that moment.
     */
    private fun loadVirtualHomeImageFromCache(
        virtualHomeBaseUrl: String
    ) {
        viewModelScope.launch {
            when (val result = fileUseCase.getImageFromCache(
                "Virtual_Home_Image.png",
                "virtualHomeImage"
            )) {
                is AppResult.Success -> {
                    // postValue queues the update for the main thread instead of setting the value
                    // at once. The cached data is decoded by loadBitmap first.
                    _virtualHomeImagesLiveData.postValue(Event(loadBitmap(result.data)))
                }

                is AppResult.Failure -> {
                    getVirtualHomeImageBitmapFromApi(
                        Pair(
                            virtualHomeBaseUrl,
                            listOfFurnitureAndVirtualHomeImageUrls.toList()
                        )
                    )
                }
            }
        }
    }

    /**
     * Fire-and-forget, because the use-case result is not read.
     */
    fun updateVirtualHomeStatus(){
        viewModelScope.launch {
            userProductCategoryWithTypeUseCase.updateVirtualHomeStatus()
        }
    }

    /**
     * Repeats the category request only to refresh the image size and bitmap. It has no loader, no
     * timing logs, no category rows and no CATEGORY state, but an empty or handled-failure result
     * still sets EmptyCategory.
     */
    private fun getUserProductCategoriesWithTypeForVHImage() {

        viewModelScope.launch {
                when (
                    val result =
                        userProductCategoryWithTypeUseCase.getUserProductCategoriesWithType(
                            "VIRTUAL"
                        )
                ) {
                    is AppResult.Success -> {
                        virtualHomeResX = result.data.virtualHomeResX
                        virtualHomeResY = result.data.virtualHomeResY

                        if (result.data.userProductCategoryEntity.isNotEmpty()) {
                            listOfFurnitureAndVirtualHomeImageUrls.clear()
                            listOfFurnitureAndVirtualHomeImageUrls.addAll(result.data.furnitureImageList.filter { it.isNotEmpty() })
                            result.data.userProductCategoryEntity.forEach { categoryEntity ->
                                if (categoryEntity.virtualHomeIcon.isNotEmpty()) {
                                    listOfFurnitureAndVirtualHomeImageUrls.add(categoryEntity.virtualHomeIcon)
                                }
                            }

                            getVirtualHomeBitmap(
                                result.data.virtualHomeBaseUrl,
                                result.data.hasVirtualHomeIcon,
                                listOfFurnitureAndVirtualHomeImageUrls.toList()
                            )
                        } else {
                            _screenState.value = ScreenState.EmptyCategory
                        }
                    }

                    is AppResult.Failure -> {
                        if (needToHandleAppError(result.error)) {
                            _screenState.value = ScreenState.EmptyCategory
                            handleViewError(
                                Event(
                                    ViewError(
                                        result.error.message,
                                        backendCode = result.error.backendCode
                                    )
                                ),
                                true
                            )

                        }
                    }
                }

            }
    }

    /**
     * Sends the (resX, resY) size together with the (base URL, overlay URLs) pair. Any result
     * other than Success is dropped, so the view keeps its last bitmap.
     */
    private fun getVirtualHomeImageBitmapFromApi(virtualHomeImagePair: Pair<String, List<String>>) {
        viewModelScope.launch {
            when (val result =
                fileUseCase.getBitmapFromImageUrl(
                    Pair(
                        virtualHomeResX,
                        virtualHomeResY
                    ), virtualHomeImagePair
                )) {

                is AppResult.Success -> {
                    _virtualHomeImagesLiveData.postValue(Event(result.data))
                    // Set directly because viewModelScope runs on the main dispatcher, while the
                    // bitmap itself is posted.
                    _hasVirtualHomeImagesLiveData.value = true
                }

                else -> {

                }
            }
        }

    }

    /**
     * Fetches the products of one category. It also updates categoryName and hasSubCategory from
     * the response, whether or not the list is empty.
     */
    private fun getUserProducts(categoryId: String) {

        _loaderLiveData.value = true
        viewModelScope.launch {

                logApiStartTime()

                when (val result =
                    userProductCategoryWithTypeUseCase.getUserProducts(categoryId)) {
                    is AppResult.Success -> {
                        logApiEndTime()
                        categoryName = result.data.categoryName
                        hasSubCategory = result.data.userProductCouponDetailEntity.hasSubCategory
                        // A non-empty list replaces the rows and fires the signal before PRODUCT
                        // is set. An empty list yields EmptyProductWithName, which still carries
                        // the coupon details.
                        if (result.data.userProductListEntity.isNotEmpty()) {
                            _userProductViewList.clear()
                            _userProductViewList.addAll(renderUserProductList(result.data.userProductListEntity))
                            _userProductsLiveData.value = Event(Unit)
                            _screenState.value =
                                ScreenState.PRODUCT(result.data.userProductCouponDetailEntity)

                        } else {
                            _screenState.value =
                                ScreenState.EmptyProductWithName(result.data.userProductCouponDetailEntity)
                        }
                    }

                    is AppResult.Failure -> {
                        if (needToHandleAppError(result.error)) {
                            // The end time is logged only for handled failures, while the success
                            // path logs it at once.
                            logApiEndTime()
                            handleViewError(
                                Event(
                                    ViewError(
                                        result.error.message,
                                        backendCode = result.error.backendCode
                                    )
                                ),
                                true
                            )
                            // Unlike EmptyProductWithName, this state has no coupon details,
                            // because the failure carries none.
                            _screenState.value = ScreenState.EmptyProduct
                        }
                    }
                }
                // Runs after either branch, so the loader is cleared even when a failure is not
                // handled.
                _loaderLiveData.value = false
            }

    }

    /**
     * Maps items one-to-one and keeps their order. Three categories in give three rows in the same
     * order.
     */
    private fun renderUserCategoryList(userProductCategoryList: List<UserProductCategoryEntity>): List<UserProductCategoryWithTypeRowData> {
        val viewList = mutableListOf<UserProductCategoryWithTypeRowData>()
        userProductCategoryList.forEach {
            viewList.add(mapperToViewCategoryEntity(it))
        }

        return viewList
    }

    private fun renderUserProductList(userProductList: List<UserProductEntity>): List<UserProductRowData> {
        val viewList = mutableListOf<UserProductRowData>()
        userProductList.forEach {
            viewList.add(mapperToViewProductEntity(it))
        }
        return viewList
    }

    /**
     * The icon comes from the nested categoryEntity's mdIconUrl, and productType from
     * userProductType.categoryTag.
     */
    private fun mapperToViewCategoryEntity(item: UserProductCategoryEntity): UserProductCategoryWithTypeRowData =

        UserProductCategoryWithTypeRowData(
            iconUrl = item.categoryEntity.mdIconUrl,
            categoryName = item.categoryEntity.categoryName,
            categoryId = item.categoryEntity.categoryId,
            productType = item.userProductType.categoryTag,
            categoryCode = item.categoryEntity.categoryCode,
            isCouponAvailable = item.isCouponAvailable,
            hasSubCategory = item.hasSubCategory,
            isCategoryClickable = item.isCategoryClickable

        )

    /**
     * The row's productType is taken from userProductStateType, and purchaseDate from
     * purchasedDate.
     */
    private fun mapperToViewProductEntity(item: UserProductEntity): UserProductRowData =
        UserProductRowData(
            productId = item.userProductId,
            manufacturerName = item.manufacturerName,
            categoryIcon = item.mdIconUrl,
            categoryName = item.categoryName,
            categoryId = item.categoryId,
            categoryCode = item.categoryCode,
            productName = item.productName,
            modelName = item.modelName,
            purchaseDate = item.purchasedDate,
            productType = item.userProductStateType,
            isCouponAvailable = item.isCouponAvailable,
            isDalronixProduct = item.isDalronixProduct

        )

    /**
     * Supplies this screen's name to BaseViewModel.
     */
    override fun getTraceName() = "UserProductCategoryWithTypeScreen"

    /**
     * There are five states. CATEGORY, PRODUCT and EmptyProductWithName carry coupon details,
     * while EmptyCategory and EmptyProduct carry nothing.
     */
    sealed class ScreenState {
        data class CATEGORY(val couponEntity: UserProductCouponDetailEntity) : ScreenState()
        data object EmptyCategory : ScreenState()
        data object EmptyProduct : ScreenState()
        data class EmptyProductWithName(val couponEntity: UserProductCouponDetailEntity) : ScreenState()
        data class PRODUCT(val couponEntity: UserProductCouponDetailEntity) : ScreenState()
    }

}
