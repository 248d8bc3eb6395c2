/*
 * Reacts to URLs passed to checkForInStoreRedirection and to incoming intents and app links,
 * tracking loyalty login state across calls. A login is detected only on the first URL checked
 * after checkLoyaltyLogin. It then saves the JSESSIONID cookie, loads token and config, and either
 * replays a deferred notification or checks purchase history. In-store redirects and deferred
 * notifications first pass through a Play in-app update check, which may start an immediate update
 * instead. The welcome and purchase-history dialogs are shown on the given fragment manager only
 * when the lifecycle state allows it and no copy is already present.
 */
package com.dalronix.customer.presentation

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.CookieManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.dalronix.customer.common.di.DependencyProvider
import com.dalronix.customer.common.extensions.getTagName
import com.dalronix.customer.common.utils.PermissionUtils
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.domain.entities.NotificationType
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.ErrorNavType
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import com.dalronix.customer.presentation.scan.ScanViewModel
import com.dalronix.customer.presentation.userproduct.purchasedhistorystatus.PurchasedHistoryDialog
import com.dalronix.customer.presentation.welcome.WelcomeDialog
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * All coroutines run in the given lifecycle's coroutineScope, so pending work is cancelled when
 * that lifecycle is destroyed.
 */
class LoyaltyMvpImpl(
    private val activity: AppCompatActivity,
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle
) : LoyaltyMvp {
    private val lifecycleScope = lifecycle.coroutineScope

    private val sessionUseCase = DependencyProvider.provideUseCaseProvider().provideSessionUseCase()
    private val cacheUseCase = DependencyProvider.provideUseCaseProvider().provideCacheUseCase()
    private val authUseCase = DependencyProvider.provideUseCaseProvider().provideAuthUseCase()
    private val notificationUseCase = DependencyProvider.provideUseCaseProvider().provideNotificationUseCase()
    private val navicxUseCase = DependencyProvider.provideUseCaseProvider().provideNavicxUseCase()
    private val userProductCategoryWithTypeUseCase = DependencyProvider.provideUseCaseProvider().provideUserProductCategoryWithTypeUseCase()
    private val fileUseCase = DependencyProvider.provideUseCaseProvider().provideFileUseCase()

    /**
     * Set when a member URL is detected after checkLoyaltyLogin and cleared on logout. It decides
     * whether notifications run now or wait in pastNotification, and whether purchase data is
     * checked.
     */
    private var successfulLoyaltyLogin = false
    /**
     * One-shot flag: only the first URL checked after checkLoyaltyLogin is tested for the member
     * path, then the flag is reset.
     */
    private var loyaltyLoginCheckNow = false
    /**
     * Holds at most one notification that arrived before login; a newer one overwrites it. It is
     * replayed after login and cleared in handleRedirect.
     */
    private var pastNotification: NotificationEntity? = null
    /**
     * Set once the purchase dialog has been requested and never reset here, so later URLs stop
     * triggering purchase checks.
     */
    private var shownPurchaseHistoryDialog = false

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
    /**
     * Registered at construction because activity result launchers must be registered before the
     * activity reaches STARTED; the result callback does nothing.
     */
    private val updateResultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    /**
     * Returns true only when the URL ends with the in-store redirect path. For example,
     * ".../member/redirectGlapp" also contains the member path, so while a login check is armed it
     * counts as a login too.
     */
    override fun checkForInStoreRedirection(url: String): Boolean {
        if (loyaltyLoginCheckNow) {
            loyaltyLoginCheckNow = false

            if (url.contains(LOYALTY_MEMBER_PATH)) {
                onSuccessLoyaltyLogin(url)
            }
        }

        if (url.endsWith(LOYALTY_LOGOUT_PATH)) {
            onLoyaltyLogout()
        }

        val isInStoreAppRedirect = url.endsWith(LOYALTY_IN_STORE_APP_PATH)
        if (isInStoreAppRedirect) {
            // The redirect, and its update check, goes ahead only when a non-empty JSESSIONID was
            // found for this URL.
            if (saveSession(url)) {
                checkForInAppUpdateAndRedirect(InStoreRedirect.InStore)
            }
        } else if (!shownPurchaseHistoryDialog) {
            if (successfulLoyaltyLogin) {
                checkPurchaseData(url)
            }
        }
        return isInStoreAppRedirect
    }

    /**
     * The result of saveSession is ignored here, so login proceeds even without a session cookie.
     */
    private fun onSuccessLoyaltyLogin(url: String) {
        successfulLoyaltyLogin = true
        saveSession(url)

        lifecycleScope.launch {
            getAccessTokenAndConfig()

            // Each async is awaited at once, so the beacon start and the redirect step run
            // strictly after token and config loading, one after another.
            async {
                if (sessionUseCase.isBeaconFeature() && !PermissionUtils.isBluetoothPermissionsNeeded(activity))
                    navicxUseCase.start()
            }.await()

            async {
                // A deferred notification goes through the update check and redirect. Without one,
                // purchase history is checked instead.
                pastNotification?.let {
                    checkForInAppUpdateAndRedirect(InStoreRedirect.Notification(it))
                } ?: checkPurchaseData(url)
            }.await()
        }
    }

    /**
     * The user-name save and the configuration update run in parallel and must both finish before
     * the device is registered. The function returns only the registerDevice result; the first two
     * results are discarded.
     */
    private suspend fun getAccessTokenAndConfig() : AppResult<Unit> = coroutineScope {
        listOf(
            async { sessionUseCase.saveUserName(cacheUseCase.getUserName()) },
            async { sessionUseCase.maintainAppConfiguration() }
        ).awaitAll()
        async { notificationUseCase.registerDevice() }.await()
    }

    /**
     * If no login has happened yet, the notification is stored and replayed from
     * onSuccessLoyaltyLogin.
     */
    override fun checkIntent(intent: Intent) {
        val notification = getNotificationData(intent)
        notification?.let {
            if (successfulLoyaltyLogin) {
                handleNotification(it)
            } else {
                pastNotification = it
            }
        }
    }

    /**
     * Arms detection for the next URL passed to checkForInStoreRedirection.
     */
    override fun checkLoyaltyLogin() {
        loyaltyLoginCheckNow = true
    }

    private fun launchMainActivity(activityNavigation: ActivityNavigation) {
        val navigationIntent = MainActivity.getNavigationIntent(activity, activityNavigation)
        activity.startActivity(navigationIntent)
    }

    private fun onLoyaltyLogout() {
        // Cleared at once, before the cache deletion and logout finish; pastNotification and
        // shownPurchaseHistoryDialog are left unchanged.
        successfulLoyaltyLogin = false

        lifecycleScope.launch {
            fileUseCase.deleteFolderFromCache("virtualHomeImage")
            authUseCase.doLogout()
        }
    }

    /**
     * InStore opens the welcome dialog. Notification handles the notification, then clears
     * pastNotification so it is not replayed.
     */
    private fun handleRedirect(redirect: InStoreRedirect)
    {
        if(redirect == InStoreRedirect.InStore)
            navigateToWelcomeDialog()
        else if(redirect is InStoreRedirect.Notification) {
            handleNotification(redirect.notification)
            pastNotification = null
        }
    }

    private fun checkPurchaseData(url: String) {
        val isMVP3Feature = sessionUseCase.isMVP3Feature()
        // Skipped when the feature is off or on the urgent-notice page. A failure or a false
        // result leaves shownPurchaseHistoryDialog unset, so a later URL retries the check.
        if (isMVP3Feature && !url.endsWith(LOYALTY_URGENT_NOTICE)) {
            lifecycleScope.launch {
                val result = userProductCategoryWithTypeUseCase.getPurchasedHistoryStatus()
                if (result is AppResult.Success) {
                    val hasNewPurchases = result.data
                    if (hasNewPurchases) {
                        navigateToProductRegistrationStatusDialog()
                        // Set even when navigateToProductRegistrationStatusDialog shows nothing
                        // because the dialog already exists or the lifecycle is not RESUMED.
                        shownPurchaseHistoryDialog = true
                    }
                }
            }
        }
    }

    private fun navigateToProductRegistrationStatusDialog() {
        if (!isPurchaseDialogPresent()) {
            // Requires RESUMED, unlike the welcome dialog, which only needs STARTED; otherwise the
            // request is dropped.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val purchasedHistoryDialog = PurchasedHistoryDialog.newInstance()
                purchasedHistoryDialog.show(
                    fragmentManager.beginTransaction(),
                    purchasedHistoryDialog.getTagName(),
                )
            }
        }
    }

    private fun isPurchaseDialogPresent(): Boolean {
        fragmentManager.fragments.forEach { fragment ->
            if (fragment is DialogFragment)
                // The literal must equal what getTagName() yields for the shown dialog, or
                // duplicate dialogs can be added.
                if (fragment.getTagName() == "PURCHASED_HISTORY_DIALOG_TAG")
                    return true
        }
        return false
    }

    /**
     * API 33 and above use the typed overload; older versions use the untyped one. Both give null
     * when the extra is absent.
     */
    private fun getNotificationData(intent: Intent) : NotificationEntity? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("key_notification_data", NotificationEntity::class.java)
        } else {
            intent.getParcelableExtra("key_notification_data")
        }

    /**
     * Welcome notifications open the dialog on this screen; every other type starts MainActivity
     * carrying the notification.
     */
    private fun handleNotification(notification: NotificationEntity) {
        if(notification.notificationType == NotificationType.Welcome)
            navigateToWelcomeDialog()
        else
            activity.startActivity(MainActivity.getIntent(activity, notification))
    }

    private fun navigateToWelcomeDialog() {
        if (!isWelcomeDialogPresent()){
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val welcomeDialog = WelcomeDialog.newInstance()
                welcomeDialog.show(fragmentManager.beginTransaction(),
                    welcomeDialog.getTagName())
            }
        }
    }

    private fun isWelcomeDialogPresent(): Boolean {
        fragmentManager.fragments.forEach { fragment ->
            if (fragment is DialogFragment)
                if (fragment.getTagName() == "WELCOME_DIALOG_TAG")
                    return true
        }
        return false
    }

    /**
     * Returns true only when a non-empty session id was found and saved.
     */
    private fun saveSession(url: String): Boolean {
        val sessionId = getSessionIdFromCookie(url)
        return if (sessionId.isNotEmpty()) {
            sessionUseCase.saveSessionId(sessionId)
            return true
        } else {
            false
        }
    }

    // Reads the JSESSIONID value from the WebView cookies of the given URL, or "" if there is none.
    private fun getSessionIdFromCookie(url: String): String {
        val sessionIdKey = "JSESSIONID"
        val dividerWithinTheSessionName = "="
        val dividerWithinMultipleCookie = ";"

        // Example: "a=1; JSESSIONID=XYZ" splits on ";" into "a=1" and " JSESSIONID=XYZ". The
        // second piece contains the key, and splitting it on "=" gives " JSESSIONID" and "XYZ", so
        // "XYZ" is returned. The first piece containing the key wins.
        val rawCookie = CookieManager.getInstance().getCookie(url)
        rawCookie.split(dividerWithinMultipleCookie.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach { rawSession ->
            if (rawSession.contains(sessionIdKey)) {
                val splitedArray = rawSession.split(dividerWithinTheSessionName.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                return splitedArray[1]
            }
        }
        return ""
    }

    /**
     * Requests an IMMEDIATE update. Any exception instead opens the app's store page, and only
     * when some activity can handle that market URI.
     */
    private fun startUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateResultLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
            )
        } catch (e: Exception) {
            val appPackageName = activity.packageName
            val marketUri = Uri.parse("market://details?id=${Uri.encode(appPackageName)}")
            Intent(Intent.ACTION_VIEW, marketUri).also {
                if (it.resolveActivity(activity.packageManager) != null) {
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(it)
                }
            }
        }
    }

    /**
     * A developer-triggered update already in progress is resumed, and an available update that
     * allows IMMEDIATE is started. Not-available or unknown states redirect. An available update
     * that disallows IMMEDIATE does neither.
     */
    private fun checkForInAppUpdateAndRedirect(redirect: InStoreRedirect) {
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            when {
                appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> startUpdate(appUpdateInfo)
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                    startUpdate(appUpdateInfo)
                }
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE ||
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UNKNOWN ->
                    doRedirect(redirect)
            }
        }
        // If fetching update info fails, the redirect goes ahead without an update.
        appUpdateManager.appUpdateInfo.addOnFailureListener { doRedirect(redirect) }
    }

    private fun checkForAppUpdate(): Boolean {
        return false
    }

    private fun doRedirect(redirect: InStoreRedirect) {
        if (!checkForAppUpdate())
            lifecycleScope.launch {
                // Token and config are loaded again here, even after onSuccessLoyaltyLogin did so.
                // N015 opens the maintenance error screen and N016 the system-down screen with the
                // backend code. Any other failure, or success, continues the redirect.
                val result = getAccessTokenAndConfig()
                if (result is AppResult.Failure) {
                    val error = result.error
                    when (error.code) {
                        "N015" -> {
                            launchMainActivity(ActivityNavigation.Error(ErrorNavParams(ErrorNavType.Maintenance)))
                        }
                        "N016" -> {
                            launchMainActivity(ActivityNavigation.Error(ErrorNavParams(ErrorNavType.SystemDown, error.backendCode)))
                        }
                        else -> {
                            handleRedirect(redirect)
                        }
                    }
                } else {
                    handleRedirect(redirect)
                }
            }
    }

    /**
     * Returns true only for a "qr_order" URL whose two tokens are both present and pass isValidQR.
     * The resulting entity is handled now or deferred, like intent notifications. A null Uri
     * returns false.
     */
    override fun handleAppLink(param: Uri?) : Boolean {
        param?.toString()?.let { url ->
            if (url.contains("qr_order")) {
                val tokens = ScanViewModel.getQRTokens(url)
                val entranceSHAToken = tokens.first
                val signature = tokens.second

                if (entranceSHAToken != null && signature != null && ScanViewModel.isValidQR(entranceSHAToken, signature)) {
                    val qrProductDetailEntity = NotificationEntity.QRProductDetailEntity(entranceSHAToken, signature)
                    if (successfulLoyaltyLogin){
                        handleNotification(qrProductDetailEntity)
                    }else{
                        pastNotification = qrProductDetailEntity
                    }
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * Tells handleRedirect which action runs once the update check allows the redirect.
     */
    private sealed class InStoreRedirect{
        data object InStore: InStoreRedirect()
        data class Notification(val notification: NotificationEntity): InStoreRedirect()
    }

    companion object {
        private const val LOYALTY_LOGOUT_PATH = "/website/front/logout"
        private const val LOYALTY_IN_STORE_APP_PATH = "/website/front/member/redirectGlapp"
        /**
         * This is a prefix of the redirect and urgent-notice paths, so the contains check in
         * checkForInStoreRedirection matches those URLs as well.
         */
        private const val LOYALTY_MEMBER_PATH = "/website/front/member/"
        private const val LOYALTY_URGENT_NOTICE = "/website/front/member/urgentNotice"
    }
}
