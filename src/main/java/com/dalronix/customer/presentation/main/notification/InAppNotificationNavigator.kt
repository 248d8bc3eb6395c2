package com.dalronix.customer.presentation.main.notification

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.domain.entities.NotificationEntity

/**
 * Opens the screen a notification points at.
 */
interface InAppNotificationNavigator : BaseNavigator {
    fun handleDeepLinkNavigation(notificationEntity: NotificationEntity)
}
