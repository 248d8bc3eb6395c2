/*
 * Loads product categories through the use case on refresh and publishes a loader flag, a screen
 * state and the mapped row list for the screen to observe. Each call sets the loader and runs the
 * request in viewModelScope. It then either maps the entities into row data and reports CATEGORY
 * with the coupon details, or reports EMPTY for an empty list or a handled error. The loader is
 * cleared after every result.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductCategoryEntity
import com.dalronix.customer.domain.entities.UserProductCouponDetailEntity
import com.dalronix.customer.domain.usecases.UserProductCategoryWithTypeUseCase
import com.dalronix.customer.presentation.entities.Event
import com.dalronix.customer.presentation.userproduct.userproductcategorywithtype.UserProductCategoryWithTypeRowData
import kotlinx.coroutines.launch

class UserProductCategoryViewModel(
    private val userProductCategoryUseCase: UserProductCategoryWithTypeUseCase
) : BaseViewModel() {

    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    private val _screenStateLiveData = MutableLiveData<ScreenState>()
    val screenStateLiveData: LiveData<ScreenState> = _screenStateLiveData

    private val _categoryListLiveData = MutableLiveData<Event<List<UserProductCategoryWithTypeRowData>>>()
    val categoryListLiveData: LiveData<Event<List<UserProductCategoryWithTypeRowData>>> = _categoryListLiveData

    override fun getTraceName(): String = "UserProductCategoryScreen"

    fun refresh() {
        getUserProductCategories()
    }

    private fun getUserProductCategories() {
        // This is set before launching so the loader shows before the coroutine runs. It is
        // cleared after the when, on every result path.
        _loaderLiveData.value = true
        viewModelScope.launch {
            logApiStartTime()
            when (val result = userProductCategoryUseCase.getUserProductCategoriesWithType("MANUAL")) {
                is AppResult.Success -> {
                    logApiEndTime()
                    // An empty list emits only EMPTY, so the row list LiveData keeps whatever it
                    // last held.
                    if (result.data.userProductCategoryEntity.isNotEmpty()) {
                        _categoryListLiveData.value =
                            Event(renderUserCategoryList(result.data.userProductCategoryEntity))
                        // The list is set before the state, so an observer reacting to CATEGORY
                        // can already read the new rows.
                        _screenStateLiveData.value =
                            ScreenState.CATEGORY(result.data.userCategoryCouponDetailEntity)
                    } else {
                        _screenStateLiveData.value = ScreenState.EMPTY
                    }
                }
                
                is AppResult.Failure -> {
                    // When needToHandleAppError returns false, no state or error is emitted and
                    // only the loader is cleared below.
                    if (needToHandleAppError(result.error)) {
                        logApiEndTime()
                        _screenStateLiveData.value = ScreenState.EMPTY
                        handleViewError(
                            viewErrorEvent = Event(
                                content = ViewError(
                                    result.error.message,
                                    backendCode = result.error.backendCode
                                )
                            ),
                            dismissLoader = true
                        )
                    }
                }
            }
            _loaderLiveData.value = false
        }
    }

    private fun renderUserCategoryList(userProductCategoryList: List<UserProductCategoryEntity>): List<UserProductCategoryWithTypeRowData> {
        return userProductCategoryList.map {
            mapperToViewCategoryEntity(it)
        }
    }

    /**
     * Arguments are positional, so this order must match the row data constructor. Several are
     * Strings and two are Booleans, so a swapped pair would still compile.
     */
    private fun mapperToViewCategoryEntity(
        item: UserProductCategoryEntity
    ) = UserProductCategoryWithTypeRowData(
        item.categoryEntity.mdIconUrl,
        item.categoryEntity.categoryName,
        item.categoryEntity.categoryId,
        item.userProductType.categoryTag,
        item.categoryEntity.categoryCode,
        item.isCouponAvailable,
        item.hasSubCategory
    )

    /**
     * CATEGORY carries the coupon details from the same result as the rows. EMPTY covers both an
     * empty list and a handled failure.
     */
    sealed class ScreenState {
        data class CATEGORY(val couponEntity: UserProductCouponDetailEntity) : ScreenState()
        data object EMPTY : ScreenState()
    }
}
