/*
 * Shows a maintenance screen or a system-down screen from the ErrorNavParams in its arguments.
 * onCreate reads the params and hands them to the view model. onViewCreated observes them and
 * shows the matching layout with its texts. The view model keeps the params when the view is
 * recreated, and onCreate sets them again from the same arguments. Bottom navigation and the order
 * status bar are hidden on this screen.
 */
package com.dalronix.customer.presentation.errorhandling

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.DummyNavigator
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.ErrorNavType
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentErrorScreenBinding

/**
 * The screen left when the service is under maintenance or has failed (with the backend's code).
 */
class ErrorScreenFragment : BaseFragment<FragmentErrorScreenBinding, DummyNavigator>(
    R.layout.fragment_error_screen, StatusBarColor.WHITE
) {

    private val viewModel by viewModels<ErrorScreenViewModel> { viewModelFactory }

    override fun isBottomNavVisible(): Boolean = false

    override fun isOrderStatusBarVisible(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelable exists from API 33; older versions fall back to the deprecated
        // untyped call.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ERROR_NAV_PARAMS, ErrorNavParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ERROR_NAV_PARAMS)
        }
        // Without params the LiveData is never set, so neither layout is switched on and no text
        // is filled in.
        params?.let { viewModel.setErrorNavParams(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.errorLiveData.observe(viewLifecycleOwner) { params ->
            with(viewBinding) {
                // Each branch shows its own layout and hides the other, so only one is visible at
                // a time.
                when (params.viewErrorType) {
                    ErrorNavType.Maintenance -> {
                        maintenanceLayout.visible()
                        shutDownLayout.gone()
                        maintenanceTv.setText(R.string.under_maintenance)
                        maintenanceMsg.setText(R.string.maintenance_message)
                    }
                    ErrorNavType.SystemDown -> {
                        shutDownLayout.visible()
                        maintenanceLayout.gone()
                        shutDownTv.setText(R.string.error_occurred)
                        // A null backendCode is shown as an empty string inside the message.
                        shutDownMsg.text = getString(
                            R.string.system_error_msg, params.backendCode.orEmpty()
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val ERROR_NAV_PARAMS = "error_nav_params"

        /**
         * The arguments set here are the only way the params reach the screen.
         */
        fun newInstance(errorNavParams: ErrorNavParams) = ErrorScreenFragment().apply {
            arguments = bundleOf(ERROR_NAV_PARAMS to errorNavParams)
        }
    }
}
