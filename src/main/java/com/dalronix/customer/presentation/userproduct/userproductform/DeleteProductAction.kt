/*
 * When invoked, asks the fragment's view model to delete the product.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

internal class DeleteProductAction(
    private val fragment: UserProductFormFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteProduct()
    }
}
