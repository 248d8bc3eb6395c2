package com.dalronix.customer.common.base

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the soft keyboard on [rootView] while the observing lifecycle is created: publishes
 * whether it shows in [keyboardVisibilityState] and pads the view's bottom by the keyboard's
 * height, so fields stay above it where the window is not resized for it.
 */
class KeyboardInsetHandler(private val rootView: View?) : DefaultLifecycleObserver {

    private val _keyboardVisibilityState = MutableStateFlow(false)
    val keyboardVisibilityState: StateFlow<Boolean> = _keyboardVisibilityState

    private var initialBottomPadding = 0

    override fun onCreate(owner: LifecycleOwner) {
        val view = rootView ?: return
        initialBottomPadding = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            // The view's own inset handling runs first; the keyboard padding comes on top.
            val applied = ViewCompat.onApplyWindowInsets(v, insets)
            val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val extra = if (isVisible) (imeBottom - navBottom).coerceAtLeast(0) else 0
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, initialBottomPadding + extra)
            _keyboardVisibilityState.value = isVisible
            applied
        }
        ViewCompat.requestApplyInsets(view)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val view = rootView ?: return
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialBottomPadding)
        _keyboardVisibilityState.value = false
    }
}
