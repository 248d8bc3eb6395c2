/*
 * Three collectors started in init receive position, heading and beacon floor for as long as the
 * view model lives, while refresh loads the store's floors each time it is called. floors and
 * beaconFloor are the shared state. showFloor picks the floor whose floorCode matches beaconFloor,
 * or else the first floor. Whichever arrives last, the store load or a beacon update, therefore
 * decides what is shown. Help status is fetched only on request and reported as a one-shot event.
 */
package com.dalronix.customer.presentation.storemap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.FloorEntity
import com.dalronix.customer.domain.entities.NavicxDirectionData
import com.dalronix.customer.domain.entities.NavicxPositionData
import com.dalronix.customer.domain.usecases.HelpUseCase
import com.dalronix.customer.domain.usecases.NavicxUseCase
import com.dalronix.customer.domain.usecases.SessionUseCase
import com.dalronix.customer.domain.usecases.StoreUseCase
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.launch

/**
 * The active store's map: its name, the floor the beacons place the user on (else its first
 * floor), and the user's position and heading from indoor positioning.
 */
class StoreMapViewModel(
    private val storeUseCase: StoreUseCase,
    private val sessionUseCase: SessionUseCase,
    private val navicxUseCase: NavicxUseCase,
    private val helpUseCase: HelpUseCase,
) : BaseViewModel() {

    private val _activeStoreLiveData = MutableLiveData<ActiveStoreEntity>()
    val activeStoreLiveData: LiveData<ActiveStoreEntity> = _activeStoreLiveData

    private val _floorLiveData = MutableLiveData<FloorEntity?>()
    val floorLiveData: LiveData<FloorEntity?> = _floorLiveData

    private val _positionLiveData = MutableLiveData<NavicxPositionData>()
    val positionLiveData: LiveData<NavicxPositionData> = _positionLiveData

    private val _directionLiveData = MutableLiveData<NavicxDirectionData>()
    val directionLiveData: LiveData<NavicxDirectionData> = _directionLiveData

    private val _openHelpLiveData = MutableLiveData<Event<Boolean>>()
    val openHelpLiveData: LiveData<Event<Boolean>> = _openHelpLiveData

    /**
     * Empty until refresh succeeds. Beacon updates that arrive earlier only record beaconFloor,
     * and the next successful refresh applies it.
     */
    private var floors: List<FloorEntity> = emptyList()
    private var beaconFloor: Int? = null

    override fun getTraceName(): String = "StoreMapScreen"

    init {
        viewModelScope.launch {
            navicxUseCase.receivePositionData().collect { _positionLiveData.value = it }
        }
        viewModelScope.launch {
            navicxUseCase.receiveDirectionData().collect { _directionLiveData.value = it }
        }
        viewModelScope.launch {
            navicxUseCase.receiveBeaconFloor().collect {
                beaconFloor = it
                if (floors.isNotEmpty()) showFloor()
            }
        }
    }

    private fun showFloor() {
        // With floors coded 1 and 2 and beaconFloor 2, floor 2 is shown. With beaconFloor null or
        // 5, floor 1 is shown. An empty list posts null, which the fragment shows as an empty name
        // and a 0 by 0 map.
        _floorLiveData.value = floors.firstOrNull { it.floorCode == beaconFloor } ?: floors.firstOrNull()
    }

    /** Tells whether the user's last help request is still open. */
    fun checkOpenHelp() {
        viewModelScope.launch {
            val result = helpUseCase.getLastHelp()
            // Any failure counts as not open, so the fragment then opens the category dialog
            // instead of the consultant one.
            _openHelpLiveData.value = Event(result is AppResult.Success && result.data.isActive)
        }
    }

    /**
     * An empty store code means that no store is active.
     */
    fun isStoreSelected(): Boolean = sessionUseCase.getActiveStore().storeCode.isNotEmpty()

    fun refresh() {
        val store = sessionUseCase.getActiveStore()
        _activeStoreLiveData.value = store
        // The store is published first so that the title updates even without a store. Nothing is
        // loaded for an empty code.
        if (store.storeCode.isEmpty()) return
        viewModelScope.launch {
            logApiStartTime()
            val result = storeUseCase.getStoreByStoreCode(store.storeCode)
            logApiEndTime()
            if (result is AppResult.Success) {
                floors = result.data.floorEntityList
                showFloor()
            } else if (result is AppResult.Failure) {
                // A failure goes to the base error handling, and the floors already held stay
                // unchanged.
                needToHandleAppError(result.error)
            }
        }
    }
}
