package com.dalronix.customer.data.sources.api.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data of an order product update notification; nothing reads a field of it yet.
 */
@Parcelize
class OrderProductUpdateNotificationPayload : Parcelable
