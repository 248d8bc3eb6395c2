/*
 * Connects the activity to MainActivityNavigator and MainActivityViewModel. The navigator does the
 * fragment transactions, while observers of the view model drive the offline snack bar, the bottom
 * navigation, the order status bar and the in-app notification dialogs. Each intent, whether at
 * creation or through onNewIntent, is turned into a first screen, with the splash screen as the
 * fallback. A back stack listener keeps the selected tab in step with the shown screen. The
 * network callbacks live between onStart and onStop and only ask the view model to check
 * connectivity again.
 */
package com.dalronix.customer.presentation.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.dalronix.customer.common.base.BaseActivity
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.FragmentTransactionHelper
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.domain.entities.NotificationIssueType
import com.dalronix.customer.domain.enums.OrderStatus
import com.dalronix.customer.loyalty.URLNameManager
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams
import com.dalronix.customer.presentation.splash.SplashFragment
import jp.beltenor.app.R
import jp.beltenor.app.databinding.ActivityMainBinding

/**
 * Hosts the in-store screens: full screens in fragmentContainer, special dialogs in
 * dialogContainer, with the bottom navigation, a silent loader and the offline snack bar. Other
 * activities open it on a screen (getNavigationIntent) or on a notification (getIntent).
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainActivityNavigator>(R.layout.activity_main) {

    /**
     * Lazy, so it is built on first use. Its callbacks are function references bound to this
     * activity.
     */
    private val navigator: MainActivityNavigator by lazy {
        MainActivityNavigator(
            inStoreContainerId = R.id.fragmentContainer,
            dialogContainerId = R.id.dialogContainer,
            analytics = analytics,
            silentLoader = ::showSilentLoader,
            loyaltyRedirect = ::redirectToLoyalty,
            leave = ::finish,
            fragmentManager = supportFragmentManager,
        )
    }

    /**
     * Scoped to this activity, so any screen that asks the activity's ViewModelProvider for this
     * class gets this same instance.
     */
    private val viewModel: MainActivityViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MainActivityViewModel::class.java]
    }

    /**
     * Kept so that a second offline report does not stack another bar, and so that a later online
     * report can dismiss it.
     */
    private var offlineSnackbar: Snackbar? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Network callbacks run off the main thread. The view model sets LiveData values
            // directly, which must happen on the main thread, so the check is posted there.
            mainHandler.post { viewModel.checkInternetState() }
        }

        override fun onLost(network: Network) {
            mainHandler.post { viewModel.checkInternetState() }
        }
    }

    /**
     * The screen at the bottom of the back stack is the first one (a splash screen under it only
     * chose it): back that takes it off leaves MainActivity for the browser under it. The press goes
     * to the screens and the back stack first, as before.
     */
    private val leaveFromFirstScreen = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val screens = supportFragmentManager.backStackEntryCount
            // The callback disables itself so that the nested onBackPressed reaches the screens'
            // callbacks and the fragment back stack instead of coming back here. It is enabled
            // again for the next press.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
            // For example, with one entry the default handling pops it, zero entries remain, and
            // the activity finishes. With two entries one remains and nothing more happens.
            if (screens == 1 && supportFragmentManager.backStackEntryCount == 0) finish()
        }
    }

    override fun getFragmentNavigator(): MainActivityNavigator = navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets views bound in the layout observe LiveData with this activity's lifecycle.
        viewBinding.lifecycleOwner = this
        // Every overlay starts hidden. Only updateOrderStatusBar shows the order bar later.
        viewBinding.silentLoader.gone()
        viewBinding.loader.root.gone()
        viewBinding.includeToast.root.gone()
        viewBinding.includeOrder.root.gone()
        viewBinding.includeOrder.orderAction.setText(R.string.check_order_list)
        viewBinding.includeOrder.root.setSafeOnClickListener { navigator.navigateToOrderStatusFragment() }
        setupBottomNavigation()
        observeViewModel()
        // The tab is marked again on every back stack change, so the selection follows pops as
        // well as forward navigation.
        supportFragmentManager.addOnBackStackChangedListener { updateSelectedTab() }
        // Registered with this activity as its lifecycle owner, so it is removed when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, leaveFromFirstScreen)
        // On recreation the fragment manager restores the screens, so the intent is not handled a
        // second time.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        // Registered here and removed in onStop, so no network callbacks arrive while the activity
        // is stopped.
        super.onStart()
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerDefaultNetworkCallback(networkCallback)
    }

    override fun onResume() {
        super.onResume()
        // Also checked on resume, because changes that happened while stopped produced no callback
        // here.
        viewModel.checkInternetState()
    }

    override fun onStop() {
        super.onStop()
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(networkCallback)
    }

    /**
     * A navigation opens its screen, a notification the screen it points at; without either, or
     * when the notification points at no screen, the splash screen decides where to go.
     */
    private fun handleIntent(intent: Intent) {
        // When both extras are present, the navigation takes priority.
        val navigation = intent.parcelable<ActivityNavigation>(KEY_ACTIVITY_NAVIGATION)
        val notification = intent.parcelable<NotificationEntity>(KEY_NOTIFICATION_DATA)
        when {
            navigation != null -> navigator.handleActivityNavigation(navigation)
            notification != null -> {
                navigator.handleDeepLinkNavigation(notification)
                // Runs the deep link's transactions at once, so the check below sees whether they
                // added any fragment.
                supportFragmentManager.executePendingTransactions()
            }
        }
        // The splash screen is added only when there is no navigation and fragmentContainer is
        // empty. After a notification, any fragment at all prevents it, such as one placed in
        // dialogContainer. A deep link that added nothing leaves no fragments, so the splash
        // screen is shown.
        if (navigation == null && supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null &&
            (notification == null || supportFragmentManager.fragments.isEmpty())
        ) {
            FragmentTransactionHelper.replaceFragment(
                supportFragmentManager, SplashFragment.newInstance(), R.id.fragmentContainer, false
            )
        }
    }

    private fun observeViewModel() {
        viewModel.isInternetAvailableLiveData.observe(this) { event ->
            if (event.peekContent().current) hideOfflineSnackbar() else showOfflineSnackbar()
        }
        viewModel.bottomNavigationVisibleLiveData.observe(this) { isVisible ->
            if (isVisible) viewBinding.includeNav.root.visible() else viewBinding.includeNav.root.gone()
        }
        // The two observers feed one function that reads both current values, so a change in
        // either one redraws the bar.
        viewModel.activeOrderLiveData.observe(this) { updateOrderStatusBar() }
        viewModel.orderStatusBarVisibleLiveData.observe(this) { updateOrderStatusBar() }
        viewModel.notificationLiveData.observe(this, OneTimeObserver { notification ->
            if (notification.issueType == NotificationIssueType.InApp) {
                navigator.launchInAppNotificationDialog(notification)
            }
        })
    }

    /** The order status bar shows while an order is in progress, on the screens that allow it. */
    private fun updateOrderStatusBar() {
        val order = viewModel.activeOrderLiveData.value
        with(viewBinding.includeOrder) {
            // For example, an in-progress order with status Ready, on a screen that allows the
            // bar, shows bottom_order_ready. Any other in-progress status shows bottom_order_pack.
            // A null order, or a visibility that is not true, hides the bar.
            if (order?.isInProgress == true && viewModel.orderStatusBarVisibleLiveData.value == true) {
                orderTitle.setText(if (order.status == OrderStatus.Ready) R.string.bottom_order_ready else R.string.bottom_order_pack)
                root.visible()
            } else {
                root.gone()
            }
        }
    }

    private fun showOfflineSnackbar() {
        // isShownOrQueued prevents a second indefinite bar from being shown over the first.
        if (offlineSnackbar?.isShownOrQueued == true) return
        offlineSnackbar = Snackbar.make(
            viewBinding.mainRoot, R.string.device_offline_error_message, Snackbar.LENGTH_INDEFINITE
        ).also { it.show() }
    }

    private fun hideOfflineSnackbar() {
        offlineSnackbar?.dismiss()
        // Cleared so the next offline report builds a new bar.
        offlineSnackbar = null
    }

    private fun setupBottomNavigation() {
        with(viewBinding.includeNav) {
            homeTitle.setText(R.string.bottom_nav_home)
            mapTitle.setText(R.string.bottom_nav_map)
            scanTitle.setText(R.string.bottom_nav_scan)
            myAppliancesTitle.setText(R.string.bottom_nav_appliances)
            cartTitle.setText(R.string.bottom_nav_cart)
            homeView.setSafeOnClickListener { navigator.navigateToLoyalty() }
            mapView.setSafeOnClickListener { navigator.navigateToStoreMap(MapNavParams()) }
            scanView.setSafeOnClickListener { navigator.navigateToScan() }
            myApplianceView.setSafeOnClickListener {
                navigator.navigateToUserProductCategoriesWithType(ProductCategoryNavParams())
            }
            cartView.setSafeOnClickListener { navigator.navigateToCart() }
        }
    }

    /** Marks the tab of the screen now shown in the in-store container. */
    private fun updateSelectedTab() {
        // A container that is empty or holds something other than a BaseFragment gives a null tab,
        // which leaves every tab unselected.
        val tab = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? BaseFragment<*, *>)?.navTab
        with(viewBinding.includeNav) {
            homeView.isSelected = tab == NavTab.HOME
            mapView.isSelected = tab == NavTab.MAP
            scanView.isSelected = tab == NavTab.SCAN
            myApplianceView.isSelected = tab == NavTab.APPLIANCE
            cartView.isSelected = tab == NavTab.CART
        }
    }

    private fun showSilentLoader(isVisible: Boolean) {
        if (isVisible) viewBinding.silentLoader.visible() else viewBinding.silentLoader.gone()
    }

    /** Hands the user back to the loyalty site, on its member page or its login page. */
    private fun redirectToLoyalty(direction: LoyaltyDirection) {
        // Named rather than referenced, so this screen does not need the browser's own sources.
        val intent = Intent().setClassName(this, LOYALTY_BROWSER_CLASS)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Only the Login direction sets a URL. The Loyalty direction starts the browser with no
        // data.
        if (direction == LoyaltyDirection.Login) {
            intent.data = Uri.parse(
                URLNameManager.getInstance(this).getURLString(URLNameManager.URLKey.login_url)
            )
        }
        // With CLEAR_TOP and SINGLE_TOP, a browser instance already in the task receives the
        // intent instead of a new one being created. This activity then finishes.
        startActivity(intent)
        finish()
    }

    /**
     * On API 33 and above the typed overload is used. Older versions use the deprecated call, with
     * the result typed by the reified T.
     */
    private inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(key)
        }

    companion object {
        private const val KEY_ACTIVITY_NAVIGATION = "key_activity_navigation"
        private const val KEY_NOTIFICATION_DATA = "key_notification_data"
        private const val LOYALTY_BROWSER_CLASS = "com.dalronix.customer.loyalty.BeltenorBrowser"

        /**
         * SINGLE_TOP sends the intent to onNewIntent when this activity is already on top, instead
         * of creating another instance. getIntent below builds the same intent with the
         * notification extra.
         */
        fun getNavigationIntent(context: Context, navigation: ActivityNavigation): Intent =
            Intent(context, MainActivity::class.java)
                .putExtra(KEY_ACTIVITY_NAVIGATION, navigation)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        fun getIntent(context: Context, notificationEntity: NotificationEntity): Intent =
            Intent(context, MainActivity::class.java)
                .putExtra(KEY_NOTIFICATION_DATA, notificationEntity)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
