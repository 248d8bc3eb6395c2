package com.dalronix.customer.presentation.userproduct.userproductform

/**
 * Suspends for as long as the flow runs, so call it from its own coroutine.
 */
internal suspend fun UserProductFormFragment.collectKeyboardVisibility() {
    keyboardHandler.keyboardVisibilityState.collect(KeyboardVisibilityCollector(this))
}

/**
 * What the form collects while it shows: the keyboard's visibility.
 */
@Suppress("UnusedReceiverParameter")
internal suspend fun UserProductViewModel.collectUserProductFormState(fragment: UserProductFormFragment) =
    fragment.collectKeyboardVisibility()
