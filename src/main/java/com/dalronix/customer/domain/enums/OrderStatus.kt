package com.dalronix.customer.domain.enums

import androidx.annotation.StringRes
import jp.beltenor.app.R

/**
 * status is the value the server sends; title and subStatus are the texts the order status shows.
 */
enum class OrderStatus(val status: String, @StringRes val title: Int, @StringRes val subStatus: Int) {
    Packing("PACKING", R.string.order_pack_status, R.string.waiting_time),
    Ready("READY", R.string.order_ready, R.string.collect_item),
    Completed("COMPLETED", R.string.order_completed, R.string.order_completed_substatus),
    Cancelled("CANCELLED", R.string.order_cancelled, R.string.order_cancelled_substatus),
    Expired("EXPIRED", R.string.order_expired, R.string.order_expired_substatus);

    companion object {
        /**
         * Unknown or empty values count as Completed, so polling of such an order ends.
         */
        fun getOrderStatus(status: String): OrderStatus =
            entries.firstOrNull { it.status == status } ?: Completed
    }
}
