package com.dalronix.customer.data.sources.api

import android.content.Context
import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.sources.api.model.response.OrderStatusNotificationPayload
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.data.sources.notification.NotificationSource
import com.dalronix.customer.data.sources.session.SessionSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.domain.entities.NotificationIssueType
import com.dalronix.customer.domain.enums.OrderStatus
import jp.beltenor.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The user's order in progress: the store it is placed in, whether it is in progress, and whether
 * it has actually started being prepared; its id, date, state (with the time the state names) and
 * products.
 */
data class ActiveOrderEntity(
    val storeCode: String,
    val isInProgress: Boolean,
    val isActualProgress: Boolean,
    val orderId: String,
    val orderDate: String,
    val status: OrderStatus,
    val statusTime: String,
    val products: List<CartProductEntity>
)

interface OrderApi {
    /**
     * Failure N008 when the user has no order.
     */
    suspend fun getActiveOrder(): AppResult<ActiveOrderEntity>

    /**
     * Orders the products in the user's cart, then polls the new order's status.
     */
    suspend fun placeOrder(): AppResult<Unit>

    /**
     * The last order read (null: none); a change of its status also posts an OrderStatus
     * notification.
     */
    fun emitOrderStatus(): StateFlow<ActiveOrderEntity?>

    /**
     * Starts polling the order's status unless it is polled already.
     */
    suspend fun checkAndTrigger()

    /**
     * Stops watching the order's status.
     */
    suspend fun checkAndStop()
}

class OrderApiImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService,
    private val notificationSource: NotificationSource,
    private val context: Context,
    private val sessionSource: SessionSource
) : OrderApi {

    companion object {
        private const val ORDER_STATUS_DELAY = 3000L
    }

    private var orderStatusJob: Job? = null
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    private val activeOrderFlow = MutableStateFlow<ActiveOrderEntity?>(null)

    override fun emitOrderStatus(): StateFlow<ActiveOrderEntity?> = activeOrderFlow.asStateFlow()

    override suspend fun getActiveOrder(): AppResult<ActiveOrderEntity> {
        val result = callApi(authSource, { apiService.getActiveOrder(ApiUrlBuilder.getActiveOrderUrl(), it) }) { it.order }
        return when (result) {
            is AppResult.Failure -> result
            is AppResult.Success -> result.data?.let {
                AppResult.Success(
                    ActiveOrderEntity(
                        it.storeCode.orEmpty(), it.isInProgress ?: false, it.isActualProgress ?: false,
                        it.orderId.orEmpty(), it.orderDate.orEmpty(), OrderStatus.getOrderStatus(it.status.orEmpty()),
                        it.statusTime.orEmpty(), it.products.orEmpty().map { product -> product.toEntity() }
                    )
                )
            } ?: AppResult.Failure(AppError("N008"))
        }.also {
            when {
                it is AppResult.Success -> update(it.data)
                it is AppResult.Failure && it.error.code == "N008" -> update(null)
            }
        }
    }

    /**
     * Keeps the order read and tells the user when the same order's status has changed: a ready
     * order in the app configuration's words.
     */
    private suspend fun update(order: ActiveOrderEntity?) {
        val last = activeOrderFlow.getAndUpdate { order }
        if (order != null && last != null && last.orderId == order.orderId && last.status != order.status) {
            val ready = order.status == OrderStatus.Ready
            notificationSource.sendNotification(
                NotificationEntity.OrderStatusNotificationEntity(
                    notificationTitle = if (ready) sessionSource.getOrderReadyTitle() else context.getString(R.string.order_status),
                    notificationMessage = if (ready) sessionSource.getOrderReadyMessage() else context.getString(order.status.title),
                    payload = OrderStatusNotificationPayload(),
                    issueType = NotificationIssueType.Native
                )
            )
        }
    }

    override suspend fun placeOrder(): AppResult<Unit> =
        callApi(authSource, { apiService.placeOrder(ApiUrlBuilder.getOrderUrl(), it) }) { }.also {
            if (it is AppResult.Success) {
                stopJob()
                checkAndTrigger()
            }
        }

    override suspend fun checkAndTrigger() {
        // One polling job at a time; it ends when the order is over or there is none.
        if (orderStatusJob?.isActive != true) {
            orderStatusJob = scope.launch {
                while (isActive) {
                    val result = getActiveOrder()
                    if ((result is AppResult.Success && !result.data.isInProgress) ||
                        (result is AppResult.Failure && result.error.code == "N008")
                    ) {
                        if (orderStatusJob === coroutineContext[Job]) orderStatusJob = null
                        return@launch
                    }
                    delay(ORDER_STATUS_DELAY)
                }
            }
        }
    }

    private fun stopJob() {
        orderStatusJob?.cancel()
        orderStatusJob = null
    }

    override suspend fun checkAndStop() {
        stopJob()
        activeOrderFlow.value = null
    }
}
