package com.dalronix.customer.data.sources.api.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data of an order status notification; nothing reads a field of it yet.
 */
@Parcelize
class OrderStatusNotificationPayload : Parcelable
