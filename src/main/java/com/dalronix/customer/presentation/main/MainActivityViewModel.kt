package com.dalronix.customer.presentation.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.data.sources.api.ActiveOrderEntity
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.domain.usecases.CacheUseCase
import com.dalronix.customer.domain.usecases.HelpUseCase
import com.dalronix.customer.domain.usecases.InternetUseCase
import com.dalronix.customer.domain.usecases.NavicxUseCase
import com.dalronix.customer.domain.usecases.NotificationUseCase
import com.dalronix.customer.domain.usecases.OrderUseCase
import com.dalronix.customer.domain.usecases.SessionUseCase
import com.dalronix.customer.domain.usecases.StoreUseCase
import com.dalronix.customer.presentation.entities.Event
import com.dalronix.customer.presentation.entities.InternetState
import com.dalronix.customer.presentation.entities.SharedData
import kotlinx.coroutines.launch

/**
 * State MainActivity and its screens share: connectivity, notifications that arrive while the app
 * is open, values handed from one screen to another, the bottom navigation and the order-status
 * bar, and the active store.
 */
class MainActivityViewModel(
    private val internetUseCase: InternetUseCase,
    private val notificationUseCase: NotificationUseCase,
    private val cacheUseCase: CacheUseCase,
    private val sessionUseCase: SessionUseCase,
    private val storeUseCase: StoreUseCase,
    private val navicxUseCase: NavicxUseCase,
    private val helpUseCase: HelpUseCase,
    private val orderUseCase: OrderUseCase,
) : BaseViewModel() {

    private val _isInternetAvailableLiveData = MutableLiveData<Event<InternetState>>()
    val isInternetAvailableLiveData: LiveData<Event<InternetState>> = _isInternetAvailableLiveData

    private val _sharedLiveData = MutableLiveData<Event<SharedData<*>>>()
    val sharedLiveData: LiveData<Event<SharedData<*>>> = _sharedLiveData

    private val _notificationLiveData = MutableLiveData<Event<NotificationEntity>>()
    val notificationLiveData: LiveData<Event<NotificationEntity>> = _notificationLiveData

    private val _bottomNavigationVisibleLiveData = MutableLiveData(true)
    val bottomNavigationVisibleLiveData: LiveData<Boolean> = _bottomNavigationVisibleLiveData

    private val _orderStatusBarVisibleLiveData = MutableLiveData(false)
    val orderStatusBarVisibleLiveData: LiveData<Boolean> = _orderStatusBarVisibleLiveData

    private val _activeStoreLiveData = MutableLiveData<ActiveStoreEntity>()
    val activeStoreLiveData: LiveData<ActiveStoreEntity> = _activeStoreLiveData

    private val _activeOrderLiveData = MutableLiveData<ActiveOrderEntity?>()
    val activeOrderLiveData: LiveData<ActiveOrderEntity?> = _activeOrderLiveData

    init {
        viewModelScope.launch {
            // Its own event: the source hands one event to every collector, and another
            // MainActivity's observer handling it must not hide it from this one.
            notificationUseCase.receiveNotification().collect { _notificationLiveData.value = Event(it.peekContent()) }
        }
        viewModelScope.launch {
            sessionUseCase.receiveActiveStorePair().collect { _activeStoreLiveData.value = it.first }
        }
        viewModelScope.launch {
            orderUseCase.receiveOrderStatus().collect { _activeOrderLiveData.value = it }
        }
        // Polls the user's order while one is in progress.
        viewModelScope.launch { orderUseCase.checkAndTrigger() }
    }

    /**
     * Asks for the connectivity now; observers hear of it when it is the first report or differs
     * from the last one.
     */
    fun checkInternetState() {
        val current = internetUseCase.getInternetStatus()
        val last = _isInternetAvailableLiveData.value?.peekContent()
        if (last == null || last.current != current) {
            _isInternetAvailableLiveData.value = Event(InternetState(current, last?.current ?: true))
        }
    }

    fun updateSharedLiveData(sharedData: SharedData<*>) {
        _sharedLiveData.value = Event(sharedData)
    }

    fun showBottomNavigationView() {
        _bottomNavigationVisibleLiveData.value = true
    }

    fun hideBottomNavigationView() {
        _bottomNavigationVisibleLiveData.value = false
    }

    fun updateOrderStatusBarVisibility(isVisible: Boolean) {
        _orderStatusBarVisibleLiveData.value = isVisible
    }

    fun getActiveStore(): ActiveStoreEntity = sessionUseCase.getActiveStore()

    fun isStoreSelected(): Boolean = getActiveStore().storeCode.isNotEmpty()
}
