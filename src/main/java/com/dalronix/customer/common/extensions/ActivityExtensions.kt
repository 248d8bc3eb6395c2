package com.dalronix.customer.common.extensions

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dalronix.customer.common.utils.GlideUtils

fun Activity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * The top view of the activity's window.
 */
fun Activity.getRootView(): View = window.decorView.rootView

/**
 * Shows the system navigation bar again if a full-screen mode had hidden it.
 */
fun Activity.keepNavbar() {
    WindowInsetsControllerCompat(window, window.decorView)
        .show(WindowInsetsCompat.Type.navigationBars())
}

/**
 * A two-button dialog: the positive button runs [confirmAction], the negative one [cancelAction].
 * With [canceledOnTap] false it can only be left through its buttons.
 */
fun Activity.showDialog(
    title: String,
    message: String,
    positiveButtonTitle: String,
    negativeButtonTitle: String,
    canceledOnTap: Boolean = true,
    confirmAction: () -> Unit,
    cancelAction: () -> Unit = {},
): AlertDialog =
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonTitle) { _, _ -> confirmAction() }
        .setNegativeButton(negativeButtonTitle) { _, _ -> cancelAction() }
        .setCancelable(canceledOnTap)
        .show()

/**
 * A one-button dialog that can only be left through its button, which runs [rightButtonAction].
 * With [isLoader] a progress indicator shows under the message.
 */
fun Activity.showDialogWithRightButton(
    title: String,
    message: String,
    rightButtonText: String,
    isLoader: Boolean,
    rightButtonAction: () -> Unit,
): AlertDialog =
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .apply { if (isLoader) setView(ProgressBar(this@showDialogWithRightButton)) }
        .setPositiveButton(rightButtonText) { _, _ -> rightButtonAction() }
        .setCancelable(false)
        .show()

/**
 * A one-button dialog with the image at [imageUrl] under its message.
 */
fun Activity.showImageDialog(
    title: String,
    message: String,
    buttonTitle: String,
    imageUrl: String?,
    canceledOnTap: Boolean = true,
): AlertDialog {
    val imageView = ImageView(this).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    GlideUtils.loadAndValidateImage(imageUrl, imageView)
    return AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setView(imageView)
        .setPositiveButton(buttonTitle, null)
        .setCancelable(canceledOnTap)
        .show()
}
