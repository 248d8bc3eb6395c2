package com.dalronix.customer.domain.entities

/**
 * InApp notifications show inside the app; Native ones go to the system tray.
 */
enum class NotificationIssueType {
    InApp,
    Native
}
