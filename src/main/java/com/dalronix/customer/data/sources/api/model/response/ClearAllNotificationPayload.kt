package com.dalronix.customer.data.sources.api.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data of a clear-all notification; nothing reads a field of it yet.
 */
@Parcelize
class ClearAllNotificationPayload : Parcelable
