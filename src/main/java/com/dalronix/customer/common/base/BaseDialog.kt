/*
 * Base DialogFragment that inflates a data-binding layout, borrows the navigator from a hosting
 * BaseActivity and wires shared behaviour that subclasses opt into through overridable hooks:
 * swipe-to-refresh, an offline snack bar fed by the activity-scoped MainActivityViewModel,
 * back-press handling, toasts and Firebase Performance timing. onCreate runs onScreenStart,
 * fetches the navigator and registers the back callback. onViewCreated then sets the status bar
 * colour, the refresh layout and the connectivity observer, which need the view. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.dalronix.customer.common.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.perf.metrics.Trace
import com.dalronix.customer.common.di.DependencyProvider
import com.dalronix.customer.common.extensions.getAnalyticsScreenId
import com.dalronix.customer.common.extensions.getScreenName
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.showToast
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.presentation.entities.InternetState
import com.dalronix.customer.presentation.entities.NormalObserver
import com.dalronix.customer.presentation.main.MainActivityViewModel
import com.dalronix.flow.module.analytics.AnalyticsEventDispatcher
import com.dalronix.flow.module.analytics.AppAnalytics
import jp.beltenor.app.R
import jp.beltenor.app.databinding.SnackErrorViewBinding
import timber.log.Timber

abstract class BaseDialog<out B : ViewDataBinding, out NV : BaseNavigator>(
    private val layoutId: Int,
    private val statusBarColor: StatusBarColor? = null
) : DialogFragment() {

    private var _viewBinding: @UnsafeVariance B? = null
    val viewBinding: B get() = _viewBinding!!

    /**
     * Stays null when the host is not a BaseActivity or the cast fails.
     */
    protected var navigator: @UnsafeVariance NV? = null

    protected val viewModelFactory: ViewModelProvider.Factory =
        DependencyProvider.provideViewModelFactory()

    /**
     * Scoped to the host activity, so this dialog shares one instance with the activity and its
     * other fragments.
     */
    protected val activityViewModel: MainActivityViewModel by activityViewModels {
        viewModelFactory
    }

    protected val analytics: AnalyticsEventDispatcher? = AppAnalytics.analyticsEventDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the navigator is assigned, so overrides cannot use it yet.
        onScreenStart()

        val baseActivity = activity
        if (baseActivity is BaseActivity<*, *>) {
            try {
                @Suppress("UNCHECKED_CAST")
                navigator = baseActivity.getFragmentNavigator() as NV
            } catch (e: Exception) {
                // The failure is only logged and navigator stays null.
                Timber.e("Navigator Initialisation Issue")
            }
        }

        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        val screenName = getScreenName()
        // An empty name skips the screen-view event.
        if (screenName.isNotEmpty()) {
            analytics?.sendScreenViewEvent(screenName)
        }

    }

    open fun onScreenStart() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarColor()
        initSwipeRefreshLayout()
        observeInternetState()
    }

    /**
     *  observe internet connection
     */
    private fun observeInternetState() {
        activityViewModel.isInternetAvailableLiveData.observe(viewLifecycleOwner, NormalObserver { isConnected: InternetState ->
            if (isConnected.current && !isConnected.previous) {
                hideSnackBarErrorView()
            } else if (!isConnected.current) {
                val message = getString(R.string.device_offline_error_message)
                showSnackBarErrorView(message)
            }
        })
    }

    private fun setStatusBarColor() {
        statusBarColor?.let {
            dialog?.window?.statusBarColor = ContextCompat
                .getColor(requireContext(), it.color)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    private fun initSwipeRefreshLayout() {
        // Both calls are no-ops while swipeRefreshLayout returns null; a pull calls refreshView.
        swipeRefreshLayout()?.setOnRefreshListener {
            refreshView()
        }

        swipeRefreshLayout()?.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.orange),
            ContextCompat.getColor(requireContext(), R.color.darkRed),
            ContextCompat.getColor(requireContext(), R.color.prussianBlue),
            ContextCompat.getColor(requireContext(), R.color.darkYellow),
            ContextCompat.getColor(requireContext(), R.color.green)
        )
    }

    protected open fun swipeRefreshLayout(): SwipeRefreshLayout? {
        return null
    }

    /**
     * The hook is called twice here, so overrides should return the same instance each time.
     */
    protected fun hideSwipeRefresh() {
        if (swipeRefreshLayout()?.isRefreshing == true) {
            swipeRefreshLayout()?.isRefreshing = false
        }
    }

    protected fun showSwipeRefresh() {
        if (swipeRefreshLayout()?.isRefreshing == false) {
            swipeRefreshLayout()?.isRefreshing = true
        }
    }

    /**
     * Overrides should call super to keep the snack bar reset; it still stays visible while
     * offline.
     */
    protected open fun refreshView() {
        hideSnackBarErrorView()
    }

    protected fun showSnackBarErrorView(message: String) {
        getSnackBarErrorView()?.let {
            it.root.visible()
            it.tvWarning.text = message
        }
    }

    protected open fun getSnackBarErrorView(): SnackErrorViewBinding? = null

    /**
     * Hides only when connectivity is true or not yet known, since no value counts as connected;
     * forceHide skips that check.
     */
    private fun hideSnackBarErrorView(forceHide: Boolean = false) {
        val isConnected = activityViewModel.isInternetAvailableLiveData.value?.peekContent()
        val isNetworkAvailable: Boolean = isConnected?.current ?: true
        if (forceHide || isNetworkAvailable) {
            getSnackBarErrorView()?.root?.let { it.gone() }
        }
    }

    /**
     * Return true to keep the dialog open; false dismisses it.
     */
    protected open fun onBackPressHandled(): Boolean {
        return false
    }

    /**
     * Built at construction, so it exists before onCreate registers it.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val isHandled = onBackPressHandled()
            if (!isHandled) {
                dismiss()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val screenName = getAnalyticsScreenId()
        if (screenName.isNotEmpty()) {
            // The screen id is appended directly after "Back Pressed" with no separator.
            analytics?.sendBackPressEvent("Back Pressed$screenName")
        }
    }

    protected fun handleNativeToast(toast: NativeToastData) {
        // msg is preferred; msgRes is read only when msg is null, and nothing shows if both are
        // null.
        toast.msg?.let {
            requireActivity().showToast(it)
        } ?: toast.msgRes?.let {
            requireActivity().showToast(getString(it))
        }
    }

    private var firebaseTrace: Trace? = null
    private var actualStartTime = 0L
    private var actualEndTime = 0L
    protected fun logActualStart(trace: Trace) {
        firebaseTrace = trace
        firebaseTrace?.start()
        actualStartTime = System.currentTimeMillis()
    }

    /**
     * One-shot flag that is never reset, so each instance records metrics at most once.
     */
    private var allowLog = true
    protected fun logActualEnd(
        apiTime: Long,
        minusTime: Long = 0L,
        isLoyaltyBrowser: Boolean = false,
        noApiCall: Boolean = false
    ) {
        if (allowLog) {
            actualEndTime = System.currentTimeMillis()
            val totalTime = actualEndTime - actualStartTime

            // This branch stores the total under "API Time" and leaves the trace running.
            if (isLoyaltyBrowser) {
                firebaseTrace?.putMetric("API Time", totalTime)
                Timber.tag("PerformanceNJ").d("${getScreenName()} API Time : $totalTime")
                allowLog = false
            } else if (apiTime > 0 || noApiCall) {
                // Screen time uses the unadjusted apiTime; e.g. a 2500 ms total with apiTime 1800
                // and minusTime 300 gives API 1500, screen 700 and total 2500.
                val screenTime = totalTime - apiTime
                firebaseTrace?.putMetric("API Time", apiTime - minusTime)
                firebaseTrace?.putMetric("Screen Time", screenTime)
                firebaseTrace?.putMetric("Total Time", totalTime)
                firebaseTrace?.stop()
                Timber.tag("PerformanceNJ").d("${getScreenName()} API Time : ${apiTime - minusTime}")
                Timber.tag("PerformanceNJ").e("${getScreenName()} Screen Time : $screenTime")
                Timber.tag("PerformanceNJ").d("${getScreenName()} Total Time : $totalTime")
                allowLog = false
            }
        }
    }
}
