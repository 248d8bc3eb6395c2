/*
 * Builds MainActivityViewModel directly from hand-written use-case fakes and checks its
 * connectivity reports and how it passes notifications and the active store on to LiveData. The
 * fakes read three fields of this class (online, notifications and activeStore), so a test steers
 * the view model by changing a field and then calling checkInternetState or idling the main
 * looper. The tests never call into the cache, store, navicx or help use cases; those are dynamic
 * proxies whose every method returns null. The view model is created when the test instance is, so
 * each test starts with online true and an empty notification flow.
 */
package com.dalronix.customer.presentation.main

import com.dalronix.customer.data.sources.api.ActiveOrderEntity
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.domain.entities.NotificationIssueType
import com.dalronix.customer.domain.enums.StoreSourceType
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/**
 * The connectivity reports screens react to (a change, told with the state before it), the
 * notifications handed on while the app is open, and the active store.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityViewModelTest {

    /**
     * Read on every getInternetStatus call, so flipping it between calls to checkInternetState
     * simulates losing and regaining the network.
     */
    private var online = true
    /**
     * extraBufferCapacity 1 lets tryEmit hand over one event without suspending while a collector
     * is subscribed; with no buffer, tryEmit would return false instead.
     */
    private val notifications = MutableSharedFlow<Event<NotificationEntity>>(extraBufferCapacity = 1)
    /**
     * Starts as the default entity paired with false; the second test replaces both halves in one
     * assignment.
     */
    private val activeStore = MutableStateFlow(ActiveStoreEntity() to false)

    /**
     * Every method of the proxy returns null, so a call to a method with a primitive return type
     * would throw on unboxing rather than return.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * The only real behaviour the fakes give is connectivity, a notification flow, and the active
     * store value and flow; every other method does nothing or returns a fixed value.
     */
    private val viewModel = MainActivityViewModel(
        internetUseCase = object : InternetUseCase {
            override fun getInternetStatus() = online
        },
        notificationUseCase = object : NotificationUseCase {
            override suspend fun registerDevice() = AppResult.Success(Unit)
            override fun receiveNotification() = notifications
        },
        cacheUseCase = unused<CacheUseCase>(),
        sessionUseCase = object : SessionUseCase {
            override fun getActiveStore() = activeStore.value.first
            override fun updateActiveStore(activeStoreEntity: ActiveStoreEntity, storeSourceType: StoreSourceType) {}
            override fun saveSessionId(sessionId: String) {}
            override fun saveUserName(userName: String) {}
            override fun receiveActiveStorePair() = activeStore
            override suspend fun maintainAppConfiguration() {}
            override fun getStoreStartTimeUTC() = ""
            override fun getStoreEndTimeUTC() = ""
            override fun isMVP3Feature() = false
            override fun isBeaconFeature() = false
            override fun isARFeature() = false
        },
        storeUseCase = unused<StoreUseCase>(),
        navicxUseCase = unused<NavicxUseCase>(),
        helpUseCase = unused<HelpUseCase>(),
        orderUseCase = object : OrderUseCase {
            override suspend fun placeOrder() = AppResult.Success(Unit)
            // getActiveOrder returns a failure every time and the order status flow stays null, so
            // these tests see no active order.
            override suspend fun getActiveOrder() = AppResult.Failure(AppError("N008"))
            override suspend fun checkAndTrigger() {}
            override fun receiveOrderStatus() = MutableStateFlow<ActiveOrderEntity?>(null)
        },
    )

    /**
     * Null until the view model has posted its first connectivity report.
     */
    private fun lastInternetState(): InternetState? = viewModel.isInternetAvailableLiveData.value?.peekContent()

    @Test
    fun connectivityIsReportedOnChangeWithThePreviousState() {
        // Trace: online is true and the previous state also starts as true, so the first report is
        // current true, previous true.
        viewModel.checkInternetState()
        assertEquals(InternetState(current = true, previous = true), lastInternetState())

        val firstReport = viewModel.isInternetAvailableLiveData.value
        // A second check with online still true must not post again; comparing the LiveData value
        // object itself shows no new event was set.
        viewModel.checkInternetState()
        assertEquals("no new report while nothing changed", firstReport, viewModel.isInternetAvailableLiveData.value)

        online = false
        // Going offline: current becomes false and previous keeps the true that was last reported.
        viewModel.checkInternetState()
        assertEquals(InternetState(current = false, previous = true), lastInternetState())

        online = true
        // Coming back: current true, previous false, so screens can tell recovery apart from an
        // unchanged online state.
        viewModel.checkInternetState()
        assertEquals(InternetState(current = true, previous = false), lastInternetState())
    }

    @Test
    fun notificationsAndActiveStoreAreHandedOn() {
        assertNull(viewModel.notificationLiveData.value)
        val notification = NotificationEntity.OrderStatusNotificationEntity(
            notificationTitle = "Order", notificationMessage = "Ready", issueType = NotificationIssueType.InApp,
        )

        // Both changes are pushed before any collection runs; idling the main looper then lets the
        // view model's collectors deliver them to LiveData.
        notifications.tryEmit(Event(notification))
        activeStore.value = ActiveStoreEntity("S01", "Store") to true
        ShadowLooper.idleMainLooper()

        assertEquals(notification, viewModel.notificationLiveData.value?.peekContent())
        assertEquals(ActiveStoreEntity("S01", "Store"), viewModel.activeStoreLiveData.value)
        // The same pair that carried the store had true as its second value, and isStoreSelected
        // reports true afterwards.
        assertEquals(true, viewModel.isStoreSelected())
    }
}
