package com.dalronix.customer.common.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * A dialog-like screen shown over the current screen in the activity's dialog container. A tap
 * outside [getContainerView] or a back press closes it; it leaves the bottom navigation and
 * order-status bar as the screen under it set them.
 */
abstract class BaseSpecialDialogFragment<out B : ViewDataBinding, out NV : BaseNavigator>(
    layoutId: Int
) : BaseFragment<B, NV>(layoutId) {

    /** The dialog's card; the rest of the layout is the dimmed surround. */
    abstract fun getContainerView(): View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener { dismiss() }
        // Taps on the card itself must not reach the surround.
        getContainerView().isClickable = true
    }

    fun dismiss() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun onBackPressHandled(): Boolean {
        dismiss()
        return true
    }

    override fun updateActivityChrome() {
    }
}
