/*
 * Drives a store selection screen: it loads the region list, the stores of one region, or keyword
 * search results through StoreUseCase, and publishes them as LiveData together with a loader flag
 * and a ScreenState. Two private fields, regionName and searchKeyword, decide which of the three
 * loads refresh runs, and a non-empty keyword takes priority. Choosing a store first emits a
 * confirm dialog event. checkAndUpdateStore then asks whether a past store must be cleared, clears
 * it if needed, and writes the new active store into the session before setting ScreenState.Close.
 * A failure reaches handleViewError only when needToHandleAppError accepts it.
 */
package com.dalronix.customer.presentation.storeselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.StoreRegionEntity
import com.dalronix.customer.domain.enums.StoreSourceType
import com.dalronix.customer.domain.usecases.SessionUseCase
import com.dalronix.customer.domain.usecases.StoreUseCase
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.launch

class StoreSelectionViewModel(
    private val storeUseCase: StoreUseCase,
    private val sessionUseCase: SessionUseCase
) : BaseViewModel() {

    /**
     * Set to true before each list load and back to false after both the success and failure
     * branches; the store update flow never touches it.
     */
    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    private val _screenStateLiveData =
        MutableLiveData<ScreenState>()
    val screenStateLiveData: LiveData<ScreenState> = _screenStateLiveData


    /**
     * Only confirmStore writes here.
     */
    private val _showDialog = MutableLiveData<Event<DialogViewType>>()
    val showDialog: LiveData<Event<DialogViewType>> = _showDialog

    /**
     * Receives the trimmed stores of the selected region, and only when that list is non-empty.
     */
    private val _storesLiveData = MutableLiveData<Event<List<StoreData>>>()
    val storesLiveData: LiveData<Event<List<StoreData>>> = _storesLiveData

    /**
     * Shared by the region list and the keyword search results; the ScreenState emitted next to it
     * tells the view which kind of item it holds.
     */
    private val _regionStoreSearchLiveData =
        MutableLiveData<Event<List<StoreSelectionViewItem>>>()
    val regionStoreSearchLiveData: LiveData<Event<List<StoreSelectionViewItem>>> =
        _regionStoreSearchLiveData

    /**
     * An empty regionName means the all-regions view; a non-empty searchKeyword overrides it in
     * refresh.
     */
    private var regionName = ""
    private var searchKeyword = ""

    override fun getTraceName(): String = "StoreSelectionScreen"

    /**
     * An empty success switches to Store.EmptyStore without posting a list, so observers keep the
     * last list they received.
     */
    private suspend fun showAllStores() {
        _loaderLiveData.value = true
        when (val stores = storeUseCase.getStoresByRegionName(regionName)) {
            is AppResult.Success -> {
                if (stores.data.isNotEmpty()) {
                    _storesLiveData.value = Event(stores.data.mapToViewEntity())
                    _screenStateLiveData.value = ScreenState.Store.StoreData(regionName)
                } else {
                    _screenStateLiveData.value = ScreenState.Store.EmptyStore
                }
            }

            is AppResult.Failure -> {
                // When the error is not handled here, screen state stays unchanged, but the loader
                // is still cleared below.
                if (needToHandleAppError(stores.error)) {
                    handleViewError(
                        Event(ViewError(stores.error.message, backendCode = stores.error.backendCode)),
                        true
                    )
                    _screenStateLiveData.value = ScreenState.Store.EmptyStore
                }
            }
        }
        _loaderLiveData.value = false
    }

    /**
     * Clearing searchKeyword first means a later refresh shows regions again instead of re-running
     * an old search.
     */
    private suspend fun showAllRegions() {
        logApiStartTime()
        searchKeyword = ""
        _loaderLiveData.value = true
        when (val storeRegion = storeUseCase.getRegions()) {
            is AppResult.Success -> {
                // The end time is logged only on success or on a handled failure.
                logApiEndTime()
                _regionStoreSearchLiveData.value = Event(storeRegion.data.renderRegionList())
                _screenStateLiveData.value =
                    ScreenState.Region.AllRegion
            }
            is AppResult.Failure -> {
                if (needToHandleAppError(storeRegion.error)) {
                    logApiEndTime()
                    handleViewError(
                        Event(ViewError(storeRegion.error.message, backendCode = storeRegion.error.backendCode)),
                        true
                    )
                    _screenStateLiveData.value = ScreenState.Region.EmptyRegion
                }
            }
        }
        _loaderLiveData.value = false
    }

    /**
     * Example: keyword "abc" with region "North" runs the search; an empty keyword and region
     * "North" loads that region's stores; both empty shows all regions.
     */
    fun refresh() {
        viewModelScope.launch {
            // filter keyword
            if (searchKeyword.isNotEmpty()) {
                showFilterStores(searchKeyword)
            } else if (regionName.isEmpty()) { // all regions
                showAllRegions()
            } else {
                showAllStores()
            }
        }
    }

    fun showFilterStores(inputKeyword: String) {
        viewModelScope.launch {
            // Empty input also clears regionName, so this path and any later refresh land on the
            // region list.
            if (inputKeyword.isEmpty()) {
                // move to all regions
                regionName = ""
                showAllRegions()
                return@launch
            }

            _loaderLiveData.value = true
            // The keyword is stored before the call, so refresh retries the same search even if
            // this one failed.
            searchKeyword = inputKeyword
            when (val result = storeUseCase.getStoresByKeywordSearch(inputKeyword)) {
                is AppResult.Success -> {
                    if (result.data.isNotEmpty()) {
                        _regionStoreSearchLiveData.value =
                            Event(result.data.renderFilterStoreList())
                        _screenStateLiveData.value =
                            ScreenState.Region.FilterStore
                    } else {
                        _screenStateLiveData.value =
                            ScreenState.Region.EmptyStore
                    }
                }

                is AppResult.Failure -> {
                    if (needToHandleAppError(result.error)) {
                        handleViewError(
                            Event(ViewError(result.error.message, backendCode = result.error.backendCode)),
                            true
                        )
                        _screenStateLiveData.value =
                            ScreenState.Region.EmptyStore
                    }
                }
            }
            _loaderLiveData.value = false
        }
    }

    /**
     * searchKeyword is left as it is, so with a keyword still set, refresh runs the search rather
     * than this region's stores.
     */
    fun updateRegionName(name: String) {
        regionName = name
        refresh()
    }

    /**
     * Clearing both fields makes refresh fall through to showAllRegions.
     */
    fun resetRegion() {
        regionName = ""
        searchKeyword = ""
        refresh()
    }

    /**
     * Only raises the dialog; the active store changes later through checkAndUpdateStore.
     */
    fun confirmStore(storeCode: String, storeName: String) {
        val viewType = DialogViewType.ConfirmUpdate(storeCode, storeName)
        _showDialog.value = Event(viewType)
    }

    fun checkAndUpdateStore(newStoreCode: String, newStoreName: String) {
        viewModelScope.launch {
            // check if any past store exists
            when (val data = storeUseCase.allowClearApi(newStoreCode, true)) {
                is AppResult.Failure -> {
                    if (needToHandleAppError(data.error)) {
                        handleViewError(
                            Event(ViewError(data.error.message, backendCode = data.error.backendCode)),
                            true
                        )
                    }
                }

                is AppResult.Success -> {
                    // A Success of true means the past store must be cleared before the session is
                    // updated; false updates the session directly.
                    if (data.data) {
                        handleClearPastStore(newStoreCode, newStoreName)
                    } else {
                        updateStoreSession(newStoreCode, newStoreName)
                    }
                }
            }
        }
    }

    private suspend fun handleClearPastStore(newStoreCode: String, newStoreName: String) {
        // If clearing fails, the session is not updated and no Close state is emitted, so the
        // screen stays open.
        when (val past = storeUseCase.clearPastStore(newStoreCode)) {
            is AppResult.Success -> updateStoreSession(newStoreCode, newStoreName)
            is AppResult.Failure -> {
                if (needToHandleAppError(past.error)) {
                    handleViewError(
                        Event(ViewError(past.error.message, backendCode = past.error.backendCode)),
                        true
                    )
                }
            }
        }
    }

    /**
     * The session is written before Close is emitted, so anything that reacts to Close already
     * sees the new active store.
     */
    private fun updateStoreSession(newStoreCode: String, newStoreName: String) {
        sessionUseCase.updateActiveStore(
            activeStoreEntity = ActiveStoreEntity(
                newStoreCode,
                newStoreName
            ),
            storeSourceType = StoreSourceType.ManualSource(newStoreCode)
        )
        _screenStateLiveData.value = ScreenState.Close
    }

    /**
     * Each region name is trimmed, e.g. " North " becomes "North".
     */
    private fun List<String>.renderRegionList(): List<StoreSelectionViewItem> =
        map {
            StoreSelectionViewItem.RegionItem(
                regionName
                    = it.regionMapperToViewEntity()
            )
        }

    /**
     * Search results keep store names and codes as returned, whereas mapToViewEntity trims both
     * fields.
     */
    private fun List<StoreRegionEntity>.renderFilterStoreList(): List<StoreSelectionViewItem> =
        map { StoreSelectionViewItem.StoreItem(storeData = it.storeSearchMapperToViewEntity()) }

    private fun List<StoreRegionEntity>.mapToViewEntity(): List<StoreData> =
        map { StoreData(storeName = it.storeName.trim(), storeCode = it.storeCode.trim()) }

    private fun StoreRegionEntity.storeSearchMapperToViewEntity(): StoreData =
        StoreData(storeName = this.storeName, storeCode = this.storeCode)

    private fun String.regionMapperToViewEntity(): RegionData =
        RegionData(regionName = this.trim())

    sealed class DialogViewType {
        data class ConfirmUpdate(val storeCode: String, val storeName: String) : DialogViewType()
    }

    /**
     * Region states describe the region or search list view, and Store states describe one
     * region's store list. Each group has its own EmptyStore object, so the two are not equal.
     */
    sealed class ScreenState {
        // screen close
        data object Close : ScreenState()

        sealed class Region : ScreenState() {
            data object AllRegion : ScreenState.Region()

            data object FilterStore : ScreenState.Region()

            data object EmptyStore : ScreenState.Region()

            data object EmptyRegion : ScreenState.Region()
        }

        sealed class Store : ScreenState() {
            data object EmptyStore : ScreenState.Store()

            /**
             * Carries the region name that produced the list, so the view can show it next to the
             * stores.
             */
            data class StoreData (
                val region: String
            ) : Store()
        }
    }

}
