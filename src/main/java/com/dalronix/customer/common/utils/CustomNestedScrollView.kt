package com.dalronix.customer.common.utils

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The vertical scroll view of the virtual home screen, which scrolls back to the top when the
 * screen reloads.
 */
class CustomNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs)
