/*
 * Models app notifications as a sealed family of parcelable data classes. Each subclass
 * constructor maps its own fields onto the shared base fields: title, message, severity, type, id
 * and issue type. Code can branch on the subtype for extra data, such as payloads or store codes,
 * or read the base fields the same way for every kind. Every subclass shown passes
 * SeverityType.Info.
 */
package com.dalronix.customer.domain.entities

import android.os.Parcelable
import com.dalronix.customer.data.sources.api.model.response.ClearAllNotificationPayload
import com.dalronix.customer.data.sources.api.model.response.HelpStatusNotificationPayload
import com.dalronix.customer.data.sources.api.model.response.OrderProductUpdateNotificationPayload
import com.dalronix.customer.data.sources.api.model.response.OrderStatusNotificationPayload
import kotlinx.parcelize.Parcelize

/**
 * The base fields are set only through these subclass constructors, and because the class is
 * sealed, a `when` over it can be exhaustive. issueType is open, so subclasses that take it as a
 * parameter override it, while ClearAll, QRProductDetail, Beacon and Navicx pass a fixed value
 * instead.
 */
sealed class NotificationEntity(
    val inAppMessage: String,
    val systemNotificationTitle: String,
    val systemNotificationMessage: String? = null,
    val severityType: SeverityType,
    val notificationType: NotificationType,
    val notificationId: Int,
    open val issueType: NotificationIssueType?,
) : Parcelable {

    /**
     * The id default is the current time converted with toInt, which keeps only the low 32 bits,
     * so the value can be negative and entities built in the same millisecond share an id. Because
     * id is a constructor property, it survives parceling and copy() unless it is overridden.
     */
    @Parcelize
    data class OrderStatusNotificationEntity(
        val notificationTitle: String,
        val notificationMessage: String,
        val payload: OrderStatusNotificationPayload? = null,
        override val issueType: NotificationIssueType,
        val id: Int = System.currentTimeMillis().toInt(),
    ) :
        NotificationEntity(
            inAppMessage = "",
            systemNotificationTitle = notificationTitle,
            systemNotificationMessage = notificationMessage,
            severityType = SeverityType.Info,
            notificationType = NotificationType.OrderStatus,
            notificationId = id,
            issueType = issueType
        )

    /**
     * This has the same field mapping and id default as the order-status kind, but it is tagged
     * OrderProductUpdate and its payload defaults to null.
     */
    @Parcelize
    data class OrderProductUpdateNotificationEntity(
        val notificationTitle: String,
        val notificationMessage: String,
        val payload: OrderProductUpdateNotificationPayload? = null,
        override val issueType: NotificationIssueType,
        val id: Int = System.currentTimeMillis().toInt(),
    ) :
        NotificationEntity(
            inAppMessage = "",
            systemNotificationTitle = notificationTitle,
            systemNotificationMessage = notificationMessage,
            severityType = SeverityType.Info,
            notificationType = NotificationType.OrderProductUpdate,
            notificationId = id,
            issueType = issueType
        )

    /**
     * This has the same mapping again, tagged HelpStatus with an optional help payload.
     */
    @Parcelize
    data class HelpStatusNotificationEntity(
        val notificationTitle: String,
        val notificationMessage: String,
        val payload: HelpStatusNotificationPayload? = null,
        override val issueType: NotificationIssueType,
        val id: Int = System.currentTimeMillis().toInt(),
    ) :
        NotificationEntity(
            inAppMessage = "",
            systemNotificationTitle = notificationTitle,
            systemNotificationMessage = notificationMessage,
            severityType = SeverityType.Info,
            notificationType = NotificationType.HelpStatus,
            notificationId = id,
            issueType = issueType
        )

    /**
     * The id is computed inside the base call rather than stored as a property. It therefore plays
     * no part in equals or hashCode, and Parcelize writes only payload, so unparceling runs the
     * constructor again and produces a new notificationId.
     */
    @Parcelize
    data class ClearAllNotificationEntity(
        val payload: ClearAllNotificationPayload?,
    ) :
        NotificationEntity(
            inAppMessage = "",
            systemNotificationTitle = "",
            systemNotificationMessage = "",
            severityType = SeverityType.Info,
            notificationType = NotificationType.ClearAll,
            // The current time serves as the notification id
            notificationId = System.currentTimeMillis().toInt(),
            issueType = NotificationIssueType.InApp,
        )

    /**
     * The notificationId behaves the same way as in ClearAll, and equality depends only on
     * storeCode and janCode.
     */
    @Parcelize
    data class QRProductDetailEntity(
        val storeCode: String,
        val janCode: String,
    ) :
        NotificationEntity(
            inAppMessage = "",
            systemNotificationTitle = "",
            systemNotificationMessage = "",
            severityType = SeverityType.Info,
            notificationType = NotificationType.QRProductDetail,
            notificationId = System.currentTimeMillis().toInt(),
            issueType = NotificationIssueType.InApp,
        )

    /**
     * Unlike the other kinds, here the caller chooses the NotificationType, so one class can carry
     * any type value with a plain title and message.
     */
    @Parcelize
    data class GeneralNotificationEntity(
        val notificationTitle: String,
        val notificationMessage: String,
        val type: NotificationType,
        override val issueType: NotificationIssueType,
        val id: Int = System.currentTimeMillis().toInt(),
    ) :
        NotificationEntity(
            inAppMessage = "",
            systemNotificationTitle = notificationTitle,
            systemNotificationMessage = notificationMessage,
            severityType = SeverityType.Info,
            notificationType = type,
            notificationId = id,
            issueType = issueType
        )

    /**
     * The id has no default and must be supplied by the caller. The issue type is always Native
     * and the system message is empty.
     */
    @Parcelize
    data class BeaconScanningNotificationEntity(
        val storeCode: String,
        val notificationTitle: String,
        val id: Int,
    ) :
        NotificationEntity(
            inAppMessage = "",
            systemNotificationTitle = notificationTitle,
            systemNotificationMessage = "",
            severityType = SeverityType.Info,
            notificationType = NotificationType.Beacon,
            notificationId = id,
            issueType = NotificationIssueType.Native
        )

    /**
     * This works like the beacon kind without a store code: the caller supplies the id, the issue
     * type is Native and the message is empty.
     */
    @Parcelize
    data class NavicxNotificationEntity(
        val notificationTitle: String,
        val id: Int,
    ) :
        NotificationEntity(
            inAppMessage = "",
            systemNotificationTitle = notificationTitle,
            systemNotificationMessage = "",
            severityType = SeverityType.Info,
            notificationType = NotificationType.Navicx,
            notificationId = id,
            issueType = NotificationIssueType.Native
        )
}
