package com.dalronix.customer.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import jp.beltenor.app.R

/**
 * The floating help button of the store map. It shows its word and takes clicks; the screen that
 * holds it decides what a click does.
 */
class HelpButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        if (text.isNullOrEmpty()) setText(R.string.help)
        isClickable = true
        isFocusable = true
    }
}
