/*
 * A shared no-op action; invoking it changes no state.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

internal object DeleteCancelAction : () -> Unit {
    override fun invoke() { }
}
