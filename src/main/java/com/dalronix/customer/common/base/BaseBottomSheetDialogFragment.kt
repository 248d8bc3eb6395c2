/*
 * Bottom-sheet base that inflates a data-binding layout in onCreateView and drops the binding in
 * onDestroyView, so the binding lives only as long as the fragment's view.
 */
package com.dalronix.customer.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalronix.customer.common.di.DependencyProvider

abstract class BaseBottomSheetDialogFragment<out B : ViewDataBinding>(
    private val layoutId: Int
) : BottomSheetDialogFragment() {

    private var _viewBinding: @UnsafeVariance B? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val viewBinding: B get() = _viewBinding!!

    protected val viewModelFactory: ViewModelProvider.Factory =
        DependencyProvider.provideViewModelFactory()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Using viewLifecycleOwner stops LiveData updates once the view is destroyed, even if the
        // fragment itself survives.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

}
