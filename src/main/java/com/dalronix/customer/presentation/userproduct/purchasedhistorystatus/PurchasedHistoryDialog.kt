/*
 * Shows a frameless, full-screen dialog about purchase history. It offers two actions: close, or
 * open the main activity on its appliances screen. Creating the dialog also creates its ViewModel,
 * which starts a background status update. Screen timing is recorded: the trace starts in
 * onScreenStart and is ended on every resume.
 */
package com.dalronix.customer.presentation.userproduct.purchasedhistorystatus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseDialog
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogPurchasedHistoryBinding

class PurchasedHistoryDialog :
    BaseDialog<DialogPurchasedHistoryBinding, PurchasedHistoryNavigator>(R.layout.dialog_purchased_history) {

    private val viewModel: PurchasedHistoryViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog window is built, so it belongs in onCreate and not
        // in onViewCreated.
        setDialogFragStyle()
        // ensureCreated has no body. Calling it forces the lazy viewModels delegate to build the
        // ViewModel now, so its init-block update starts when the dialog is created.
        viewModel.ensureCreated()
    }

    private fun setDialogFragStyle() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentFullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
    }

    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onResume() {
        super.onResume()
        // The end log gets a zero value and noApiCall = true, so the timing is not tied to any
        // request.
        logActualEnd(0L, noApiCall = true)
    }

    private fun setOnClickListeners() {
        viewBinding.textExit.setSafeOnClickListener { dismiss() }
        viewBinding.navigateUserToPurchaseHistory.setSafeOnClickListener {
            // Default ProductCategoryNavParams are passed, so the appliances screen opens without
            // a preset category or type.
            launchMainActivity(ActivityNavigation.MyAppliances(ProductCategoryNavParams()))
            dismiss()
        }
    }

    private fun launchMainActivity(navigation: ActivityNavigation) {
        val intent = MainActivity.getNavigationIntent(requireContext(), navigation)
        startActivity(intent)
    }

    companion object {
        fun newInstance(): PurchasedHistoryDialog = PurchasedHistoryDialog()
    }
}
