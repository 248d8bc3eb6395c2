/*
 * Dialog telling the user that the in-store service is unavailable, together with the start and
 * end times from OutOfServiceViewModel. Its OutOfServiceType is stored by name in the arguments
 * and read back on every access, with General as the default. The OK button and the back press
 * both go through close, which always dismisses the special dialogs. Only the General type also
 * dismisses the in-store screens and moves on to the loyalty site.
 */
package com.dalronix.customer.presentation.outOfStoreHours

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseSpecialDialogFragment
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.OutOfServiceType
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogOutOfServiceBinding

/**
 * Says the in-store service is not available now, with its hours. After a help request outside
 * the hours the user stays on the map; when the service itself is unavailable the user goes back
 * to the loyalty site.
 */
class OutOfServiceSpecialDialogFragment :
    BaseSpecialDialogFragment<DialogOutOfServiceBinding, OutOfServiceNavigator>(R.layout.dialog_out_of_service) {

    private val viewModel by viewModels<OutOfServiceViewModel> { viewModelFactory }

    private val type: OutOfServiceType
        get() = OutOfServiceType.valueOf(arguments?.getString(TYPE) ?: OutOfServiceType.General.name)

    override fun getContainerView(): View = viewBinding.container

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val (start, end) = viewModel.getStoreHours()
        with(viewBinding) {
            outOfServiceHourMsg.setText(
                if (type == OutOfServiceType.HelpRequest) R.string.out_of_service_help_message
                else R.string.out_of_store_hours_msg
            )
            outOfServiceHoursTime.text = getString(R.string.out_of_store_hours_time, start, end)
            btnOOS.setText(android.R.string.ok)
            btnOOS.setSafeOnClickListener { close() }
        }
    }

    override fun onBackPressHandled(): Boolean {
        close()
        // Returns true so that the back press counts as handled once the dialog has closed.
        return true
    }

    private fun close() {
        navigator?.dismissSpecialDialogFragments()
        if (type == OutOfServiceType.General) {
            navigator?.dismissInStoreFragments()
            navigator?.navigateToLoyalty()
        }
    }

    companion object {
        private const val TYPE = "out_of_service_type"

        fun newInstance(outOfServiceType: OutOfServiceType) = OutOfServiceSpecialDialogFragment().apply {
            arguments = bundleOf(TYPE to outOfServiceType.name)
        }
    }
}
