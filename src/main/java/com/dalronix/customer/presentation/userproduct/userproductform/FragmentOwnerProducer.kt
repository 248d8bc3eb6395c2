/*
 * Returns the same fragment it was built with on every call.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
