/*
 * Loads the subcategories of one category and publishes them to the screen through LiveData. The
 * caller sets the category with updateSelectedCategoryId and then calls refresh. The load runs in
 * viewModelScope while the loader is shown. It ends in either a row list plus a SubCategory state
 * carrying the category name, or the EMPTY state. Failures reach the screen as a ViewError event
 * only when needToHandleAppError accepts them.
 */
package com.dalronix.customer.presentation.userproduct.userproductsubcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductSubCategoryEntity
import com.dalronix.customer.domain.usecases.UserProductSubCategoryUseCase
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.launch

class UserProductSubCategoryViewModel(
    private val userProductSubCategoryUseCase: UserProductSubCategoryUseCase,
) : BaseViewModel() {

    private val _screenStateLiveData = MutableLiveData<ScreenState>()
    val screenStateLiveData: LiveData<ScreenState> = _screenStateLiveData

    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    private val _subCategoryListLiveData = MutableLiveData<Event<List<UserProductSubCategoryRowData>>>()
    val subCategoryListLiveData: LiveData<Event<List<UserProductSubCategoryRowData>>> = _subCategoryListLiveData

    var categoryId = ""

    fun refresh() {
        getUserProductSubCategories()
    }
    private fun getUserProductSubCategories() {
        _loaderLiveData.value = true
        viewModelScope.launch {
            logApiStartTime()
            val result = userProductSubCategoryUseCase.getUserProductSubCategories(categoryId)
            when (result) {
                is AppResult.Success -> {
                    logApiEndTime()
                    // An empty subcategory list gets no row event at all; only the EMPTY state is
                    // posted.
                    if (result.data.subCategoryList.isNotEmpty()) {
                        _subCategoryListLiveData.value = Event(renderUserProductSubCategories(result.data))
                        _screenStateLiveData.value = ScreenState.SubCategory(result.data.categoryName)
                    } else {
                        _screenStateLiveData.value = ScreenState.EMPTY
                    }
                }

                is AppResult.Failure -> {
                    // When needToHandleAppError returns false, no end time is logged and no state
                    // is posted; only the loader is cleared below.
                    if (needToHandleAppError(result.error)) {
                        logApiEndTime()
                        _screenStateLiveData.value = ScreenState.EMPTY
                        handleViewError(Event(
                            ViewError(
                                message = result.error.message,
                                backendCode = result.error.backendCode
                            )
                        ),true)
                    }
                }
            }
            // Runs after either branch, so the loader is hidden whatever the result, as long as
            // the use case returns rather than throws.
            _loaderLiveData.value = false
        }
    }

    /**
     * Only stores the id; nothing loads until refresh is called, so this call must come first.
     */
    fun updateSelectedCategoryId(categoryId: String) {
        this.categoryId = categoryId
    }

    sealed class ScreenState {
        data object EMPTY : ScreenState()
        data class SubCategory(val categoryName: String): ScreenState()
    }

    /**
     * Copies the parent category's name and id onto every row, so three subcategories of one
     * category give three rows sharing one categoryName and categoryId.
     */
    private fun renderUserProductSubCategories(userProductSubCategoryEntity: UserProductSubCategoryEntity): List<UserProductSubCategoryRowData> {
        return userProductSubCategoryEntity.subCategoryList.map { category ->
            UserProductSubCategoryRowData(
                iconUrl = category.mdIconUrl,
                subCategoryName = category.subCategoryName,
                subCategoryId = category.subCategoryId,
                categoryName =  userProductSubCategoryEntity.categoryName,
                categoryId = userProductSubCategoryEntity.categoryId
            )
        }
    }

    override fun getTraceName(): String = "UserProductSubCategoryScreen"
}
