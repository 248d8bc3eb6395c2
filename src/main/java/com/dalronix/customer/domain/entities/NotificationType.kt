/*
 * Kinds of notification, covering orders, help, scans, welcome, beacon and Navicx.
 */
package com.dalronix.customer.domain.entities

enum class NotificationType {
    OrderStatus,
    OrderProductUpdate,
    HelpStatus,
    ClearAll,
    QRProductDetail,
    Welcome,
    Beacon,
    Navicx
}
