/*
 * Shows the auto scale guide as a transparent, full-screen, frameless dialog that the OK button
 * closes. A Firebase Performance trace named after the screen measures display time. The trace is
 * created with the instance, started once the view exists, and ended in onResume with no API time.
 */
package com.dalronix.customer.presentation.userproduct.autoscaleguide

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.dalronix.customer.common.base.BaseDialog
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.extensions.getScreenName
import com.dalronix.customer.common.utils.DummyNavigator
import com.dalronix.customer.common.utils.setSafeOnClickListener
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogAutoScaleGuideBinding

class AutoScaleGuideDialog :
    BaseDialog<DialogAutoScaleGuideBinding, DummyNavigator>(
        layoutId = R.layout.dialog_auto_scale_guide,
        statusBarColor = StatusBarColor.TRANSPARENT,
    ) {

    /**
     * Created at construction, so each dialog instance records its own trace.
     */
    private val autoScaleGuideTrace: Trace = Firebase.performance.newTrace(getScreenName())

    companion object {
        fun newInstance(): AutoScaleGuideDialog {
            return AutoScaleGuideDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog window is built, and onCreate comes before that
        // step.
        setDialogFragStyle()
    }

    private fun setDialogFragStyle() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentFullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logActualStart(autoScaleGuideTrace)
        setOnClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Passes a zero API duration because this dialog makes no API call.
        logActualEnd(0L, noApiCall = true)
    }

    private fun setOnClickListeners() {
        viewBinding.okTv.setSafeOnClickListener {
            // Safe call: with no navigator attached, the tap does nothing.
            navigator?.dismissAllDialogs()
        }
    }

}
