/*
 * Registers and deregisters this device for push notifications through callApi, and hands
 * notification reading and clearing to NotificationSource. Both server calls build the device URL
 * from deviceId(), so a deregistration addresses the same device URL as the registration.
 */
package com.dalronix.customer.data.repository

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.sources.api.DalronixAppService
import com.dalronix.customer.data.sources.api.callApi
import com.dalronix.customer.data.sources.api.model.request.DeviceRequest
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.data.sources.notification.NotificationSource
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.flow.Flow

/**
 * Registers this device (by its Android id) with the app server for the signed-in user.
 */
class NotificationRepositoryImpl(
    private val context: Context,
    private val notificationSource: NotificationSource,
    private val authSource: AuthSource,
    private val apiService: DalronixAppService
) : NotificationRepository {
    /**
     * Read on every call. When the setting returns null, the package name is used, so the URL
     * never contains null. The lint suppression covers the hardware-identifier warning.
     */
    @SuppressLint("HardwareIds")
    private fun deviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: context.packageName

    /**
     * The empty trailing lambda discards the response and yields AppResult<Unit>; the request body
     * names the platform as android.
     */
    override suspend fun registerDevice(): AppResult<Unit> = callApi(authSource, {
        apiService.registerDevice(ApiUrlBuilder.getDeviceUrl(deviceId()), it, DeviceRequest("android"))
    }) { }

    override suspend fun deRegisterDevice(): AppResult<Unit> = callApi(authSource, {
        apiService.deRegisterDevice(ApiUrlBuilder.getDeviceUrl(deviceId()), it)
    }) { }

    override fun receiveNotification(): Flow<Event<NotificationEntity>> = notificationSource.emitNotification()

    override fun clearNotifications() = notificationSource.clearNotifications()
}
