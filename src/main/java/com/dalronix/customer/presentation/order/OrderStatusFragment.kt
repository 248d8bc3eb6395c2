package com.dalronix.customer.presentation.order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.main.NavTab
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentOrderStatusBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * How the user's order stands; the user may look around the store map meanwhile, with the order
 * status kept underneath.
 */
class OrderStatusFragment : BaseFragment<FragmentOrderStatusBinding, OrderStatusNavigator>(
    R.layout.fragment_order_status, StatusBarColor.WHITE, NavTab.CART
) {

    private val viewModel by viewModels<OrderStatusViewModel> { viewModelFactory }

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun isOrderStatusBarVisible(): Boolean = false

    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logActualEnd(0L, noApiCall = true)
        with(viewBinding) {
            title.setText(R.string.order_status)
            explore.setText(R.string.floor_map)
            backHome.setText(R.string.back_home)
            explore.setSafeOnClickListener {
                navigator?.navigateToStoreMap(MapNavParams(fromScreen = navigator?.getCurrentFragmentTag()))
            }
            backHome.setSafeOnClickListener { navigator?.popFromBackStack() }
        }
    }

    companion object {
        fun newInstance() = OrderStatusFragment()
    }
}
