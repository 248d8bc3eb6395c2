/*
 * A shared no-op action; invoking it has no effect.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

internal object DiscardCancelAction : () -> Unit {
    override fun invoke() { }
}
