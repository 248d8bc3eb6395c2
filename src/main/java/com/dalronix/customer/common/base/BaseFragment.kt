package com.dalronix.customer.common.base

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.perf.metrics.Trace
import com.dalronix.customer.common.di.DependencyProvider
import com.dalronix.customer.common.extensions.getAnalyticsScreenId
import com.dalronix.customer.common.extensions.getScreenName
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.showDialog
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.presentation.entities.InternetState
import com.dalronix.customer.presentation.entities.NormalObserver
import com.dalronix.customer.presentation.main.MainActivityViewModel
import com.dalronix.customer.presentation.main.NavTab
import com.dalronix.flow.module.analytics.AnalyticsEventDispatcher
import com.dalronix.flow.module.analytics.AppAnalytics
import jp.beltenor.app.R
import jp.beltenor.app.databinding.SnackErrorViewBinding
import timber.log.Timber

/**
 * A screen of the main activity: inflates its binding, takes the activity's navigator, follows
 * connectivity in its snack bar, sets the status bar, bottom navigation and order-status bar while
 * it shows, and times its loading for the performance trace.
 *
 * [navTab] is the bottom-navigation tab the screen belongs to.
 */
abstract class BaseFragment<out B : ViewDataBinding, out NV : BaseNavigator>(
    private val layoutId: Int,
    private val statusBarColor: StatusBarColor? = null,
    val navTab: NavTab? = null,
) : Fragment() {

    protected var _viewBinding: @UnsafeVariance B? = null
    val viewBinding: B get() = _viewBinding!!

    protected var navigator: @UnsafeVariance NV? = null

    protected val viewModelFactory: ViewModelProvider.Factory =
        DependencyProvider.provideViewModelFactory()

    val activityViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

    protected val analytics: AnalyticsEventDispatcher = AppAnalytics.analyticsEventDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onScreenStart()
        val baseActivity = activity
        if (baseActivity is BaseActivity<*, *>) {
            try {
                @Suppress("UNCHECKED_CAST")
                navigator = baseActivity.getFragmentNavigator() as NV
            } catch (e: ClassCastException) {
                Timber.e("Navigator Initialisation Issue")
            }
        }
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeRefreshLayout()
        observeInternetState()
        handleAuthError()
        handleViewError()
    }

    override fun onResume() {
        super.onResume()
        statusBarColor?.let {
            requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), it.color)
        }
        updateActivityChrome()
        val screenName = getScreenName()
        if (screenName.isNotEmpty()) {
            analytics.sendScreenViewEvent(screenName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    /** Called first in onCreate, before the navigator is set; screens start their trace here. */
    open fun onScreenStart() {
    }

    /** Screens observe their view model's auth errors here (called from onViewCreated). */
    open fun handleAuthError() {
    }

    /** Screens observe their view model's errors here (called from onViewCreated). */
    open fun handleViewError() {
    }

    open fun isBottomNavVisible(): Boolean = true

    open fun isOrderStatusBarVisible(): Boolean = true

    /** Shows or hides the activity's bottom navigation and order-status bar for this screen. */
    protected open fun updateActivityChrome() {
        activityViewModel.updateOrderStatusBarVisibility(isOrderStatusBarVisible())
        if (isBottomNavVisible()) {
            activityViewModel.showBottomNavigationView()
        } else {
            activityViewModel.hideBottomNavigationView()
        }
    }

    /** The session is no longer valid: the user signs in again on the loyalty site. */
    protected fun navigateToLoginScreenForAuthError() {
        navigator?.navigateToLoyaltyLogin()
    }

    private fun observeInternetState() {
        activityViewModel.isInternetAvailableLiveData.observe(viewLifecycleOwner, NormalObserver { isConnected: InternetState ->
            if (isConnected.current && !isConnected.previous) {
                hideSnackBar()
            } else if (!isConnected.current) {
                showSnackBarErrorView(getString(R.string.device_offline_error_message))
            }
        })
    }

    private fun initSwipeRefreshLayout() {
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

    protected open fun swipeRefreshLayout(): SwipeRefreshLayout? = null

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

    /** Pull to refresh; screens reload their data and call super. */
    protected open fun refreshView() {
        hideSnackBar()
    }

    protected open fun getSnackBarErrorView(): SnackErrorViewBinding? = null

    protected fun showSnackBarErrorView(message: String) {
        getSnackBarErrorView()?.let {
            it.root.visible()
            it.tvWarning.text = message
        }
    }

    /** Hides the snack bar, unless it tells that the device is offline. */
    protected fun hideSnackBar() {
        val isConnected = activityViewModel.isInternetAvailableLiveData.value?.peekContent()
        if (isConnected?.current != false) {
            getSnackBarErrorView()?.root?.gone()
        }
    }

    /** True when the screen dealt with the back press itself; false lets it go back. */
    protected open fun onBackPressHandled(): Boolean = false

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val screenId = getAnalyticsScreenId()
            if (screenId.isNotEmpty()) {
                analytics.sendBackPressEvent("Back Pressed$screenId")
            }
            if (!onBackPressHandled()) {
                // Steps aside so the next handler (the fragment back stack) takes the press.
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
                isEnabled = true
            }
        }
    }

    /**
     * Asks for [permissions] unless all are granted, in which case [isGrantedCallback] gets true.
     * When the system advises explaining first, a dialog shows [rationaleMessage]: going on asks
     * for them, declining shows [deniedMessage] in the snack bar. The answer arrives through
     * [requestPermissionLauncher].
     */
    protected fun checkAndAskForPermissions(
        permissions: Array<String>,
        @StringRes rationaleMessage: Int,
        @StringRes deniedMessage: Int,
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>,
        isGrantedCallback: (Boolean) -> Unit,
    ) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        when {
            missing.isEmpty() -> isGrantedCallback(true)
            missing.any { shouldShowRequestPermissionRationale(it) } ->
                requireActivity().showDialog(
                    title = getString(deniedMessage),
                    message = getString(rationaleMessage),
                    positiveButtonTitle = getString(android.R.string.ok),
                    negativeButtonTitle = getString(android.R.string.cancel),
                    canceledOnTap = false,
                    confirmAction = { requestPermissionLauncher.launch(permissions) },
                    cancelAction = { showSnackBarErrorView(getString(deniedMessage)) },
                )
            else -> requestPermissionLauncher.launch(permissions)
        }
    }

    private var firebaseTrace: Trace? = null
    private var actualStartTime = 0L
    private var allowLog = true

    protected fun logActualStart(trace: Trace) {
        firebaseTrace = trace
        firebaseTrace?.start()
        actualStartTime = System.currentTimeMillis()
    }

    /** Lets the next logActualEnd record again, for a screen that reloads in place. */
    protected fun updateAllowLog() {
        allowLog = true
    }

    /**
     * Records, once per start, the API time [apiTime] (less [minusTime]), the rest of the time
     * as screen time, and the total; then stops the trace. Nothing is recorded while [apiTime] is
     * 0 unless [noApiCall] says the screen loads without calling an API.
     */
    protected fun logActualEnd(apiTime: Long, minusTime: Long = 0L, noApiCall: Boolean = false) {
        if (allowLog && (apiTime > 0 || noApiCall)) {
            val totalTime = System.currentTimeMillis() - actualStartTime
            val screenTime = totalTime - apiTime
            firebaseTrace?.putMetric("API Time", apiTime - minusTime)
            firebaseTrace?.putMetric("Screen Time", screenTime)
            firebaseTrace?.putMetric("Total Time", totalTime)
            firebaseTrace?.stop()
            Timber.tag("PerformanceNJ").d("${getScreenName()} API Time : ${apiTime - minusTime}")
            Timber.tag("PerformanceNJ").d("${getScreenName()} Screen Time : $screenTime")
            Timber.tag("PerformanceNJ").d("${getScreenName()} Total Time : $totalTime")
            allowLog = false
        }
    }
}
