/*
 * Returns the owner's ViewModelStore, resolving the lazy owner on the first call and reusing it
 * afterwards.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
