/*
 * Shows one notification in a small dialog; newInstance puts it into the arguments. The
 * notificationEntity property reads it back from the arguments each time it is used: the
 * class-typed getParcelable on API 33 and up, and the deprecated one below. If the arguments hold
 * no notification, the dialog dismisses itself as soon as its view exists. Otherwise a tap closes
 * the dialog and then hands the notification to the navigator.
 */
package com.dalronix.customer.presentation.main.notification

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.dalronix.customer.common.base.BaseDialog
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.domain.entities.NotificationEntity
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogInAppNotificationBinding

/**
 * Shows a notification that arrives while the app is open; a tap opens the screen it points at.
 */
class InAppNotificationDialog :
    BaseDialog<DialogInAppNotificationBinding, InAppNotificationNavigator>(
        R.layout.dialog_in_app_notification
    ) {

    private val notificationEntity: NotificationEntity?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // TIRAMISU is API 33, the first level with the overload that takes the class.
            arguments?.getParcelable(KEY_NOTIFICATION, NotificationEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(KEY_NOTIFICATION)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismiss() returns Unit, so this elvis both closes the dialog and leaves the method when
        // the arguments carry no notification.
        val notification = notificationEntity ?: return dismiss()
        with(viewBinding.includeInAppNotificationMessage) {
            // A null or empty message falls back to the notification's title.
            toastMessage.text = notification.systemNotificationMessage
                ?.takeIf { it.isNotEmpty() } ?: notification.systemNotificationTitle
            toastView.setSafeOnClickListener {
                // The dialog is dismissed before navigating; with a null navigator the tap only
                // closes the dialog.
                dismiss()
                navigator?.handleDeepLinkNavigation(notification)
            }
        }
    }

    companion object {
        private const val KEY_NOTIFICATION = "key_notification_data"

        fun newInstance(notificationEntity: NotificationEntity) = InAppNotificationDialog().apply {
            arguments = Bundle().apply { putParcelable(KEY_NOTIFICATION, notificationEntity) }
        }
    }
}
