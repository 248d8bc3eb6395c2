/*
 * Shows a fixed repair guide and a close label in a dialog without a title bar, and its one action
 * dismisses it. Nothing is loaded or sent. The style is set in onCreate, before the dialog is
 * built, and the texts are set in onViewCreated, once the binding exists.
 */
package com.dalronix.customer.presentation.repair

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.dalronix.customer.common.base.BaseDialog
import com.dalronix.customer.common.utils.DummyNavigator
import com.dalronix.customer.common.utils.setSafeOnClickListener
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogRepairBinding

/**
 * Tells the user where in the store repairs are taken in; exit closes it.
 */
class RepairDialog : BaseDialog<DialogRepairBinding, DummyNavigator>(R.layout.dialog_repair) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before the dialog is created. A theme of 0 lets the chosen style use its
        // default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.repairGuideTv.setText(R.string.repair_guide)
        viewBinding.textExit.setText(R.string.close)
        viewBinding.textExit.setSafeOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance() = RepairDialog()
    }
}
