package com.dalronix.customer.presentation.cart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.main.NavTab
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentCartBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * The cart: its products and the order button, or, while empty, a way to go scanning.
 */
class CartFragment : BaseFragment<FragmentCartBinding, CartNavigator>(
    R.layout.fragment_cart, StatusBarColor.WHITE, NavTab.CART
) {

    private val viewModel by viewModels<CartViewModel> { viewModelFactory }

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logActualEnd(0L, noApiCall = true)
        with(viewBinding) {
            title.setText(R.string.cart_list)
            emptyCartTv.setText(R.string.no_items)
            explore.setText(R.string.explore_other_product)
            submit.setText(R.string.order)
            emptyCartView.visible()
            rvCartProducts.gone()
            submit.gone()
            explore.setSafeOnClickListener { navigator?.navigateToScan() }
            submit.setSafeOnClickListener { navigator?.navigateToOrderStatusFragment() }
        }
    }

    companion object {
        fun newInstance() = CartFragment()
    }
}
