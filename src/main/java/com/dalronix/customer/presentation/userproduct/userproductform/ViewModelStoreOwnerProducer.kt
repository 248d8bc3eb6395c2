/*
 * Adapts an untyped owner producer, whose result must be a non-null ViewModelStoreOwner or the
 * cast throws.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> @JvmSuppressWildcards Any?
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
