/*
 * Shows the cart's products with a tax-included total and an order button, or, when the list is
 * empty, an empty-cart view whose button opens the scanner. onViewCreated sets the texts and click
 * listeners, starts observing the view model and requests the products. Each product list that
 * arrives refills the adapter, recomputes the total and switches between the two layouts. Tapping
 * order goes through the view model, whose one-time events lead to the order status screen, a
 * snackbar error or the login screen. refreshView fetches the products again.
 */
package com.dalronix.customer.presentation.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.data.sources.api.CartProductEntity
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.main.NavTab
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentCartBinding
import jp.beltenor.app.databinding.OrderProductRowBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * The cart: its products and the order button, or, while empty, a way to go scanning.
 */
class CartFragment : BaseFragment<FragmentCartBinding, CartNavigator>(
    R.layout.fragment_cart, StatusBarColor.WHITE, NavTab.CART
) {

    /**
     * Built with viewModelFactory and scoped to this fragment, so the fetched list survives the
     * view being recreated.
     */
    private val viewModel by viewModels<CartViewModel> { viewModelFactory }

    /**
     * The adapter lives as long as the fragment, not the view; onDestroyView detaches it from the
     * RecyclerView so a destroyed view is not kept reachable through it.
     */
    private val productAdapter = CartProductAdapter()

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun swipeRefreshLayout(): SwipeRefreshLayout = viewBinding.swipeRefreshLayout

    /**
     * Turns on the view model's logging and starts the screen trace; the product observer closes
     * it with logActualEnd once a list arrives.
     */
    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            title.setText(R.string.cart_list)
            emptyCartTv.setText(R.string.no_items)
            explore.setText(R.string.explore_other_product)
            submit.setText(R.string.order)
            includeTotalAmount.totalAmountPrefix.setText(R.string.total_amount_prefix)
            includeTotalAmount.totalAmountSuffix.setText(R.string.tax_included)
            rvCartProducts.layoutManager = LinearLayoutManager(requireContext())
            rvCartProducts.adapter = productAdapter
            // navigator is nullable; when it is null the tap does nothing.
            explore.setSafeOnClickListener { navigator?.navigateToScan() }
            submit.setSafeOnClickListener { viewModel.placeOrder() }
        }
        observeViewModel()
        // This runs on every view creation, so each return to this tab fetches the cart again.
        viewModel.getCartProducts()
    }

    private fun observeViewModel() {
        // Both fetching and ordering raise this flag, so the refresh spinner also shows while an
        // order is being placed.
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { if (it) showSwipeRefresh() else hideSwipeRefresh() }
        viewModel.cartProductsLiveData.observe(viewLifecycleOwner) { products ->
            productAdapter.submit(products)
            with(viewBinding) {
                // The total is the sum of unit price times quantity: 300 × 2 plus 150 × 1 gives
                // 750, and an empty list gives 0.
                includeTotalAmount.totalAmount.text = getString(R.string.qr_price, products.sumOf { it.price * it.quantity })
                // With no products the total and the order button are hidden, so an empty cart
                // cannot be ordered from this screen.
                if (products.isEmpty()) {
                    emptyCartView.visible()
                    includeTotalAmount.root.gone()
                    submit.gone()
                } else {
                    emptyCartView.gone()
                    includeTotalAmount.root.visible()
                    submit.visible()
                }
            }
            // Runs for every list emitted, including the empty list the view model sets after a
            // successful order.
            logActualEnd(viewModel.apiTime)
        }
        // OneTimeObserver marks the event handled, so a recreated view that receives the replayed
        // event does not navigate a second time.
        viewModel.orderPlacedLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigator?.navigateToOrderStatusFragment() })
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // An error carries either a message or a string resource; the message wins when it is
            // not null.
            showSnackBarErrorView(it.message ?: getString(it.resID))
        })
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigateToLoginScreenForAuthError() })
    }

    override fun refreshView() {
        super.refreshView()
        // Fetches the cart again after the base class's own refresh handling.
        viewModel.getCartProducts()
    }

    override fun onDestroyView() {
        // Detached before super.onDestroyView so the view is released while the adapter stays with
        // the fragment.
        viewBinding.rvCartProducts.adapter = null
        super.onDestroyView()
    }

    /** A cart product: name, unit price, quantity and image. */
    private class CartProductAdapter : RecyclerView.Adapter<CartProductAdapter.Holder>() {
        /**
         * Replaced as a whole by submit; rows are read from it by position.
         */
        private var products: List<CartProductEntity> = emptyList()

        fun submit(list: List<CartProductEntity>) {
            products = list
            // Without a diff, every row is rebound whenever a new list arrives.
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            OrderProductRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = products.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val product = products[position]
            with(holder.binding) {
                val context = root.context
                itemTitle.text = product.productName
                // Each row shows the unit price; the quantity-weighted sum appears only in the
                // total below the list.
                itemPrice.text = context.getString(R.string.qr_price, product.price)
                taxLabel.setText(R.string.tax_included)
                itemQuantity.text = context.getString(R.string.product_quantity_param, product.quantity)
                GlideUtils.loadAndValidateImage(product.imageUrl, itemIv)
            }
        }

        class Holder(val binding: OrderProductRowBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        /**
         * Takes no arguments; the fragment loads everything through its view model.
         */
        fun newInstance() = CartFragment()
    }
}
