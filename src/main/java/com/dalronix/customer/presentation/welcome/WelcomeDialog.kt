/*
 * Welcome dialog shown on arriving in a store. It greets the user by name and the store by name,
 * and offers five services: floor map, help request, QR scan, my appliances and repair. The first
 * four start MainActivity through MainActivity.getNavigationIntent with an ActivityNavigation
 * target, then dismiss the dialog. Repair goes through the navigator when one is set, else this
 * dialog shows RepairDialog itself. The greeting texts come from the view model's welcomeLiveData,
 * loaded by refresh when the view is created.
 */
package com.dalronix.customer.presentation.welcome

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseDialog
import com.dalronix.customer.common.extensions.getTagName
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.MapDialogNavType
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import com.dalronix.customer.presentation.repair.RepairDialog
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogWelcomeBinding

/**
 * Greets the user on arriving in the store and offers its services: floor map, help, QR scan, my
 * appliances and repair. They open in MainActivity, which this dialog may be shown over or not.
 */
class WelcomeDialog : BaseDialog<DialogWelcomeBinding, WelcomeDialogNavigator>(R.layout.dialog_welcome) {

    private val viewModel by viewModels<WelcomeDialogViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE drops the dialog's title area, and theme 0 keeps the default theme for
        // that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            mapText.setText(R.string.floor_map)
            helpText.setText(R.string.request_for_help)
            qrText.setText(R.string.qr_scan)
            myAppliancesText.setText(R.string.my_appliances)
            repairText.setText(R.string.repair)
            backHome.setText(R.string.back_home)
            // The map and help both open the store map; help also passes HelpRequest as the map
            // dialog type.
            mapLayout.setSafeOnClickListener { open(ActivityNavigation.StoreMap(MapNavParams())) }
            helpLayout.setSafeOnClickListener {
                open(ActivityNavigation.StoreMap(MapNavParams(mapDialogType = MapDialogNavType.HelpRequest)))
            }
            qrLayout.setSafeOnClickListener { open(ActivityNavigation.Scan) }
            myAppliancesLayout.setSafeOnClickListener {
                open(ActivityNavigation.MyAppliances(ProductCategoryNavParams()))
            }
            repairLayout.setSafeOnClickListener { openRepair() }
            backHome.setSafeOnClickListener { dismiss() }
        }
        // refresh can post twice, first with an empty user name and then with the loaded one. Both
        // texts are rewritten on each value, and logActualEnd runs each time.
        viewModel.welcomeLiveData.observe(viewLifecycleOwner) {
            viewBinding.thankYouMsgTv.text = getString(R.string.welcome_thank_you, it.userName)
            viewBinding.enjoyMsgTv.text = getString(R.string.welcome_enjoy, it.storeName)
            logActualEnd(viewModel.apiTime)
        }
        viewModel.refresh()
    }

    private fun open(navigation: ActivityNavigation) {
        // MainActivity is started with an intent for the chosen target, and then this dialog
        // closes.
        startActivity(MainActivity.getNavigationIntent(requireContext(), navigation))
        dismiss()
    }

    /** Over MainActivity the navigator opens the repair guide; elsewhere this dialog does. */
    private fun openRepair() {
        // The elvis branch runs only when navigator is null. In that case RepairDialog is shown on
        // the parent fragment manager under its tag name.
        navigator?.navigateToRepairDialog() ?: RepairDialog.newInstance().let {
            it.show(parentFragmentManager, it.getTagName())
        }
        // The welcome dialog closes whichever way repair opened.
        dismiss()
    }

    companion object {
        fun newInstance() = WelcomeDialog()
    }
}
