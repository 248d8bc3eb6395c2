package com.dalronix.customer.common.extensions

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import jp.beltenor.app.R

/**
 * Calls [action] once typing pauses for [delayMillis]: each change restarts the wait. A field
 * keeps one such watcher; binding it again (a recycled row) replaces the previous one.
 */
fun EditText.doAfterTextChangedWithDebounce(
    delayMillis: Long = 500L,
    action: (Editable?) -> Unit,
) {
    (getTag(R.id.debounce_text_watcher) as? TextWatcher)?.let { removeTextChangedListener(it) }
    val handler = Handler(Looper.getMainLooper())
    val watcher = object : TextWatcher {
        private var pending: Runnable? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            pending?.let { handler.removeCallbacks(it) }
            pending = Runnable { action(s) }.also { handler.postDelayed(it, delayMillis) }
        }
    }
    addTextChangedListener(watcher)
    setTag(R.id.debounce_text_watcher, watcher)
}
