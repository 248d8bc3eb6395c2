/*
 * Visibility setters for any view, plus hideKeyboard, which closes the soft keyboard of the view's
 * window.
 */
package com.dalronix.customer.common.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.hideKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // When the system service is not an InputMethodManager, the safe cast yields null and nothing
    // happens.
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}
