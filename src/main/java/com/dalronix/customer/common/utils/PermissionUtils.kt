/*
 * Lists the runtime permissions each feature needs, chosen by Android version, and reports whether
 * any of them is still ungranted. Each check tests the same array that its feature's getter
 * returns, so the request and the check cannot disagree.
 */
package com.dalronix.customer.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionUtils {

    /** Camera, and reading the photo library (media images from Android 13 on). */
    val uploadPermissionsArray: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, READ_MEDIA_IMAGES replaces storage reading for photos.
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            // Below API 33, the older storage permission covers the photo library.
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    fun getCameraPermissionArray(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    /** Beacon scanning: scan and connect from Android 12 on, the legacy pair before. */
    fun getBluetoothPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31, Bluetooth needs the runtime permissions for scanning and connecting.
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            // Before API 31, these are install-time permissions, so they count as granted once
            // declared in the manifest.
            arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }

    fun isUploadPermissionsNeeded(context: Context): Boolean =
        isAnyMissing(context, uploadPermissionsArray)

    fun isCameraPermissionNeeded(context: Context): Boolean =
        isAnyMissing(context, getCameraPermissionArray())

    fun isBluetoothPermissionsNeeded(context: Context): Boolean =
        isAnyMissing(context, getBluetoothPermissions())

    /**
     * True as soon as one permission is missing, so a partial grant still counts as needed; an
     * empty array gives false.
     */
    private fun isAnyMissing(context: Context, permissions: Array<String>): Boolean =
        permissions.any {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
}
