/*
 * Routes every screen change of the main activity through one FragmentManager. Full screens
 * replace the content of the in-store container, special dialog fragments go into the separate
 * dialog container, and dialog fragments are shown through fresh transactions. The class
 * implements the many per-screen navigator interfaces, so each screen receives this same object
 * and calls the route it knows. Many routes first clear the back stack with popAllFragments, and
 * the deep-link and activity-level entry points first dismiss dialogs and special dialogs before
 * branching to one of the single-screen routes. Work outside fragments (the silent loader, the
 * loyalty redirect and leaving the activity) is handed back to the host through constructor
 * lambdas.
 */
package com.dalronix.customer.presentation.main

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.dalronix.customer.common.di.DependencyProvider
import com.dalronix.customer.common.extensions.getTagName
import com.dalronix.customer.common.utils.DateUtils
import com.dalronix.customer.common.utils.DummyNavigator
import com.dalronix.customer.common.utils.FragmentTransactionHelper
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.domain.entities.NotificationType
import com.dalronix.customer.domain.enums.HelpStatus
import com.dalronix.customer.presentation.bottomsheet.RadioOptionData
import com.dalronix.customer.presentation.bottomsheet.imagechooser.ImageChooserBottomSheetFragment
import com.dalronix.customer.presentation.bottomsheet.radio.RadioBottomSheetFragment
import com.dalronix.customer.presentation.calendar.CalendarDialog
import com.dalronix.customer.presentation.cart.CartFragment
import com.dalronix.customer.presentation.cart.CartNavigator
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.MapDialogNavType
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.entities.OutOfServiceType
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams
import com.dalronix.customer.presentation.entities.ProductDetailNavParams
import com.dalronix.customer.presentation.entities.ProductFormNavParams
import com.dalronix.customer.presentation.entities.SurveyCategorySource
import com.dalronix.customer.presentation.entities.SurveyNavParams
import com.dalronix.customer.presentation.entities.TransitionParam
import com.dalronix.customer.presentation.errorhandling.ErrorScreenFragment
import com.dalronix.customer.presentation.errorhandling.LoginErrorScreenFragment
import com.dalronix.customer.presentation.fullscreen.ImageFullScreenEntity
import com.dalronix.customer.presentation.fullscreen.ImageFullScreenFragment
import com.dalronix.customer.presentation.geofence.GeofenceAlertFragment
import com.dalronix.customer.presentation.geofence.GeofenceAlertNavigator
import com.dalronix.customer.presentation.helpCategory.HelpCategoryNavigator
import com.dalronix.customer.presentation.helpCategory.HelpCategorySpecialDialogFragment
import com.dalronix.customer.presentation.helpConsultant.HelpConsultantNavigator
import com.dalronix.customer.presentation.helpConsultant.HelpConsultantSpecialDialogFragment
import com.dalronix.customer.presentation.login.LoginFragmentNavigator
import com.dalronix.customer.presentation.main.notification.InAppNotificationDialog
import com.dalronix.customer.presentation.main.notification.InAppNotificationNavigator
import com.dalronix.customer.presentation.order.OrderStatusFragment
import com.dalronix.customer.presentation.order.OrderStatusNavigator
import com.dalronix.customer.presentation.outOfStoreHours.OutOfServiceNavigator
import com.dalronix.customer.presentation.outOfStoreHours.OutOfServiceSpecialDialogFragment
import com.dalronix.customer.presentation.productdetail.QRProductDetailFragment
import com.dalronix.customer.presentation.productdetail.QRProductDetailNavigator
import com.dalronix.customer.presentation.repair.RepairDialog
import com.dalronix.customer.presentation.scan.ScanFragment
import com.dalronix.customer.presentation.scan.ScanNavigator
import com.dalronix.customer.presentation.splash.SplashFragmentNavigator
import com.dalronix.customer.presentation.storemap.StoreMapFragment
import com.dalronix.customer.presentation.storemap.StoreMapNavigator
import com.dalronix.customer.presentation.storeselection.StoreSelectionFragment
import com.dalronix.customer.presentation.storeselection.StoreSelectionNavigator
import com.dalronix.customer.presentation.survey.SurveyFragment
import com.dalronix.customer.presentation.survey.SurveyNavigator
import com.dalronix.customer.presentation.surveyCategory.SurveyCategoryNavigator
import com.dalronix.customer.presentation.surveyCategory.SurveyCategorySpecialDialogFragment
import com.dalronix.customer.presentation.surveyReminder.SurveyReminderNavigator
import com.dalronix.customer.presentation.surveyReminder.SurveyReminderSpecialDialogFragment
import com.dalronix.customer.presentation.userproduct.autoscale.AutoScaleFragment
import com.dalronix.customer.presentation.userproduct.autoscale.AutoScaleNavigator
import com.dalronix.customer.presentation.userproduct.autoscaleguide.AutoScaleGuideDialog
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ProductImageFullScreenEntity
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ProductImageFullScreenNavigator
import com.dalronix.customer.presentation.userproduct.fullScreenImage.UserProductImageFullScreenFragment
import com.dalronix.customer.presentation.userproduct.purchasedhistorystatus.PurchasedHistoryNavigator
import com.dalronix.customer.presentation.userproduct.userproductcategory.UserProductCategoryFragment
import com.dalronix.customer.presentation.userproduct.userproductcategory.UserProductCategoryNavigator
import com.dalronix.customer.presentation.userproduct.userproductcategorywithtype.UserProductCategoryWithTypeFragment
import com.dalronix.customer.presentation.userproduct.userproductcategorywithtype.UserProductCategoryWithTypeNavigator
import com.dalronix.customer.presentation.userproduct.userproductform.UserProductFormFragment
import com.dalronix.customer.presentation.userproduct.userproductform.UserProductFormNavigator
import com.dalronix.customer.presentation.userproduct.userproductsubcategory.UserProductSubCategoryNavigator
import com.dalronix.customer.presentation.userproduct.userproductsubcategory.UserProductSubCategorySpecialDialogFragment
import com.dalronix.customer.presentation.welcome.WelcomeDialog
import com.dalronix.customer.presentation.welcome.WelcomeDialogNavigator
import com.dalronix.flow.module.analytics.AnalyticsEventDispatcher

/**
 * inStoreContainerId holds full-screen fragments and dialogContainerId holds special dialog
 * fragments, and every call below keeps the two apart. silentLoader is only ever called with
 * false, when special dialogs are dismissed. leave runs when a back pop would remove the last
 * remaining entry, and loyaltyRedirect receives each loyalty route. fragmentManager backs every
 * transaction and every stack check.
 */
class MainActivityNavigator(
    @IdRes private val inStoreContainerId: Int,
    @IdRes private val dialogContainerId: Int,
    private val analytics: AnalyticsEventDispatcher?,
    private val silentLoader: (Boolean) -> Unit,
    private val loyaltyRedirect: ((LoyaltyDirection) -> Unit),
    private val leave: () -> Unit,
    private val fragmentManager: FragmentManager,
) : InAppNotificationNavigator,
    SplashFragmentNavigator,
    LoginFragmentNavigator,
    QRProductDetailNavigator,
    GeofenceAlertNavigator,
    CartNavigator,
    ScanNavigator,
    OrderStatusNavigator,
    StoreMapNavigator,
    HelpCategoryNavigator,
    HelpConsultantNavigator,
    UserProductFormNavigator,
    WelcomeDialogNavigator,
    SurveyNavigator,
    SurveyReminderNavigator,
    StoreSelectionNavigator,
    SurveyCategoryNavigator,
    DummyNavigator,
    OutOfServiceNavigator,
    PurchasedHistoryNavigator,
    ProductImageFullScreenNavigator,
    UserProductCategoryWithTypeNavigator,
    UserProductCategoryNavigator,
    UserProductSubCategoryNavigator,
    AutoScaleNavigator{

    /**
     * Each call begins a new transaction, because DialogFragment.show commits the transaction it
     * is given, so one transaction cannot be reused for a second dialog. With the default null
     * transitionParam, no custom animations are set and the platform defaults apply.
     */
    private fun getDialogTransaction(
        transitionParam: TransitionParam? = null
    ): FragmentTransaction {
        return fragmentManager.beginTransaction().apply {
            transitionParam?.let {
                // The four values are passed in setCustomAnimations' own order: enter, exit,
                // popEnter, popExit.
                setCustomAnimations(
                    it.enter, it.exit, it.popEnter, it.popExit
                )
            }
        }
    }

    override fun dismissAllDialogs() {
        FragmentTransactionHelper.dismissAllDialogs(fragmentManager)
    }

    /**
     * Skips showing when a dialog tagged WELCOME_DIALOG_TAG is already on top, so repeated welcome
     * deep links do not stack copies. The check only matches if getTagName() yields that same
     * string for WelcomeDialog.
     */
    fun navigateToWelcomeDialog() {
        if (!FragmentTransactionHelper.isDialogFragmentOnTopOfStack(
                fragmentManager, "WELCOME_DIALOG_TAG"
            )
        ) {
            with(WelcomeDialog.newInstance()) {
                val transition = getDialogTransaction()
                show(transition, getTagName())
            }
        }
    }

    /**
     * There is no duplicate check here, so each call shows one more notification dialog over any
     * already open.
     */
    fun launchInAppNotificationDialog(notificationEntity: NotificationEntity) {
        val transaction: FragmentTransaction = getDialogTransaction()
        with(InAppNotificationDialog.newInstance(notificationEntity)) {
            show(transaction, getTagName())

        }
    }

    /**
     * The selected date string is handed unchanged to the calendar dialog.
     */
    override fun navigateToYearAndMonthPickerDialog(selectedDate: String) {
        val transaction: FragmentTransaction = getDialogTransaction()
        with(CalendarDialog.newInstance(selectedDate)) {
            show(transaction, getTagName())

        }
    }

    /**
     * The stack is cleared first, so the categories screen sits on an emptied stack instead of
     * above the current screen.
     */
    override fun navigateToUserProductCategoriesWithType(
        productCategoryNavParams: ProductCategoryNavParams
    ) {
        popAllFragments()
        FragmentTransactionHelper.replaceFragment(
            fragmentManager = fragmentManager,
            fragment = UserProductCategoryWithTypeFragment.newInstance(productCategoryNavParams),
            containerViewId = inStoreContainerId
        )
    }

    /**
     * The stack is not cleared here, so the previous in-store screen stays beneath the full-screen
     * image.
     */
    override fun navigateToProductImageFullFragment(productImageFullScreenEntity: ProductImageFullScreenEntity) {
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            UserProductImageFullScreenFragment.newInstance(productImageFullScreenEntity),
            inStoreContainerId
        )
    }

    /**
     * The bottom sheet is shown under a fixed literal tag rather than getTagName(). The AR flag
     * passes straight through.
     */
    override fun navigateToImageChooserDialog(arEnabled: Boolean) {
        ImageChooserBottomSheetFragment.newInstance(arEnabled)
            .show(getDialogTransaction(), "IMAGE_CHOOSER_BOTTOM_SHEET_FRAGMENT_TAG")
    }

    /**
     * The radio options list is passed as given to the bottom sheet.
     */
    override fun navigateToRadioButtonBottomSheetDialog(list: ArrayList<RadioOptionData>) {
        RadioBottomSheetFragment.newInstance(list)
            .show(getDialogTransaction(), "IMAGE_CHOOSER_BOTTOM_SHEET_FRAGMENT_TAG")
    }

    /**
     * Special dialog fragments go through replaceSpecialDialogFragment into the dialog container,
     * so they never replace the in-store screen underneath.
     */
    override fun navigateToUserProductSubCategorySDFragment(categoryId: String) {
        FragmentTransactionHelper.replaceSpecialDialogFragment(
            fragmentManager,
            UserProductSubCategorySpecialDialogFragment.newInstance(categoryId),
            dialogContainerId
        )
    }

    /**
     * The form opens above the current screen without clearing the stack.
     */
    override fun navigateToUserProductForm(navParams: ProductFormNavParams) {
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            UserProductFormFragment.newInstance(navParams),
            inStoreContainerId
        )
    }

    /**
     * Shown with a fresh, unanimated transaction, like the other dialogs here.
     */
    override fun navigateToAutoScaleGuideDialog() {
        with(AutoScaleGuideDialog.newInstance()) {
            show(getDialogTransaction(), getTagName())
        }
    }

    /**
     * Reuses the full-screen image entity as the autoscale screen's input.
     */
    override fun navigateToAutoScaleFragment(userProductImageData: ProductImageFullScreenEntity) {
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            AutoScaleFragment.newInstance(userProductImageData),
            inStoreContainerId
        )
    }

    override fun navigateToRepairDialog() {
        with(RepairDialog.newInstance()) {
            show(getDialogTransaction(), getTagName())

        }
    }

    /**
     * Before opening the help category dialog, this checks store hours using
     * DateUtils.isActiveStoreHours on the session's UTC start and end times. Outside those hours,
     * the out-of-service special dialog with type HelpRequest appears instead. Both land in the
     * dialog container.
     */
    override fun navigateToHelpCategorySpecialDialogFragment(categoryId: String) {
        // The session's start and end times are read on every call and are not cached in this
        // class.
        val session = DependencyProvider.provideUseCaseProvider().provideSessionUseCase()
        if (DateUtils.isActiveStoreHours(session.getStoreStartTimeUTC(), session.getStoreEndTimeUTC())) {
            FragmentTransactionHelper.replaceSpecialDialogFragment(
                fragmentManager,
                HelpCategorySpecialDialogFragment.newInstance(categoryId),
                dialogContainerId
            )
        } else {
            navigateToOutOfServiceSpecialDialogFragment(OutOfServiceType.HelpRequest)
        }
    }

    /**
     * Takes the dialog-container slot, as the other special dialogs do.
     */
    override fun navigateToHelpConsultantSpecialDialogFragment() {
        FragmentTransactionHelper.replaceSpecialDialogFragment(
            fragmentManager,
            HelpConsultantSpecialDialogFragment.newInstance(),
            dialogContainerId
        )
    }

    override fun navigateToSurveyReminderSpecialDialogFragment() {
        FragmentTransactionHelper.replaceSpecialDialogFragment(
            fragmentManager,
            SurveyReminderSpecialDialogFragment.newInstance(),
            dialogContainerId
        )
    }

    /**
     * The survey category source is forwarded so the dialog knows where it was opened from.
     */
    override fun navigateToSurveyCategorySpecialDialogFragment(source: SurveyCategorySource) {
        FragmentTransactionHelper.replaceSpecialDialogFragment(
            fragmentManager,
            SurveyCategorySpecialDialogFragment.newInstance(source),
            dialogContainerId
        )
    }

    /**
     * The silent loader is hidden before the special dialogs are removed. As a result, every path
     * that calls this (deep links, activity navigation, errors) also hides the loader.
     */
    override fun dismissSpecialDialogFragments() {
        silentLoader(false)
        FragmentTransactionHelper.dismissSpecialDialogFragments(fragmentManager, dialogContainerId)
    }

    /**
     * Acts only on the in-store container, leaving the dialog container untouched.
     */
    override fun dismissInStoreFragments() {
        FragmentTransactionHelper.dismissInStoreFragments(fragmentManager, inStoreContainerId)
    }

    /**
     * When navParams.fromScreen equals ORDER_STATUS_FRAGMENT_TAG, the stack is kept and the map
     * goes above the order status screen. For any other value, including one that matches no tag,
     * the stack is cleared first.
     */
    override fun navigateToStoreMap(navParams: MapNavParams) {
        if ("ORDER_STATUS_FRAGMENT_TAG" != navParams.fromScreen) popAllFragments()
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            StoreMapFragment.newInstance(navParams),
            inStoreContainerId
        )
    }

    /**
     * Clearing the stack first makes the scanner the base screen.
     */
    override fun navigateToScan() {
        popAllFragments()
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            ScanFragment.newInstance(),
            inStoreContainerId
        )
    }

    /**
     * Same pattern as navigateToScan: the cart replaces a cleared stack.
     */
    override fun navigateToCart() {
        popAllFragments()
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            CartFragment.newInstance(),
            inStoreContainerId
        )
    }

    /**
     * Does nothing when the store selection screen is already on top of the in-store container, so
     * the navParams of the repeated call are dropped.
     */
    override fun navigateToStoreSelectionFragment(navParams: MapNavParams) {
        if (!FragmentTransactionHelper.isFragmentOnTopOfStack(
                fragmentManager, "STORE_SELECTION_FRAGMENT_TAG", inStoreContainerId
            )
        ) {
            FragmentTransactionHelper.replaceFragment(
                fragmentManager,
                StoreSelectionFragment.newInstance(navParams),
                inStoreContainerId
            )
        }
    }

    /**
     * Returns an empty string when the container holds no fragment or that fragment has no tag. A
     * caller comparing it against a screen tag therefore gets no match.
     */
    override fun getCurrentFragmentTag(): String {
        return FragmentTransactionHelper.getCurrentFragment(
            fragmentManager,
            inStoreContainerId
        )?.tag
            ?: ""
    }

    /**
     * Shared by every route that needs to start from a cleared stack.
     */
    private fun popAllFragments() {
        FragmentTransactionHelper.popAllFragments(fragmentManager)
    }

    override fun navigateToUserCategoryFragment() {
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            UserProductCategoryFragment.newInstance(),
            inStoreContainerId
        )
    }

    /**
     * A non-null tag always goes to popFragmentFromBackStack, even when only one entry is left.
     * The exclude flag is passed through unchanged.
     */
    override fun popFromBackStack(tag: String?, exclude: Boolean) {
        // Leaving the first screen leaves the activity, as system back does there.
        if (tag == null && fragmentManager.backStackEntryCount == 1) return leave()
        FragmentTransactionHelper.popFragmentFromBackStack(fragmentManager, tag, exclude)
    }

    /**
     * The drawable resource and message are forwarded as they are. The stack is not cleared,
     * unlike navigateToErrorFragment.
     */
    override fun showBlockingErrorFragment(drawRes: Int, errorMessage: String) {
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            LoginErrorScreenFragment.newInstance(drawRes, errorMessage),
            inStoreContainerId
        )
    }

    /**
     * Acts only while order status is on top of the in-store container, then calls
     * navigateToStoreMap with default params. In any other state, nothing happens.
     */
    override fun navigateToMapOnOrderDismiss() {
        if (FragmentTransactionHelper.isFragmentOnTopOfStack(
                fragmentManager, "ORDER_STATUS_FRAGMENT_TAG", inStoreContainerId
            )
        ) {
            navigateToStoreMap(MapNavParams())
        }
    }

    /**
     * Dialogs and special dialogs are cleared first, which also hides the silent loader, so the
     * deep-link target is not covered. The notification type then picks the route, and any type
     * not listed is ignored after the dismissals.
     */
    override fun handleDeepLinkNavigation(notificationEntity: NotificationEntity) {
        dismissAllDialogs()
        dismissSpecialDialogFragments()
        when (notificationEntity.notificationType) {
            NotificationType.HelpStatus -> {
                with(notificationEntity as NotificationEntity.HelpStatusNotificationEntity) {
                    // A survey reminder whose help status is not Called opens the map with the
                    // SurveyReminder dialog. For example, isSurveyReminder true with status Called
                    // opens the Help dialog instead, and so does a null payload, since null ==
                    // true is false.
                    if (payload?.isSurveyReminder == true && payload?.helpStatus != HelpStatus.Called)
                        navigateToStoreMap(MapNavParams(mapDialogType = MapDialogNavType.SurveyReminder))
                    else
                        navigateToStoreMap(MapNavParams(mapDialogType = MapDialogNavType.Help))
                }
            }

            NotificationType.Welcome -> navigateToWelcomeDialog()
            NotificationType.OrderStatus -> navigateToOrderStatusFragment()
            NotificationType.QRProductDetail -> {
                // The store code and JAN code from the notification become the product detail nav
                // params.
                with(notificationEntity as NotificationEntity.QRProductDetailEntity) {
                    navigateToQRProductDetailFragment(
                        ProductDetailNavParams(
                            storeCode = storeCode, janCode = janCode
                        )
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Clears the stack, then replaces with the geofence alert, passing false as the fourth
     * argument, as the error screen does.
     */
    override fun navigateToGeoFenceAlertFragment() {
        popAllFragments()
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            GeofenceAlertFragment.newInstance(),
            inStoreContainerId,
            false
        )
    }

    override fun navigateToQRProductDetailFragment(productDetailNavParams: ProductDetailNavParams) {
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            QRProductDetailFragment.newInstance(productDetailNavParams),
            inStoreContainerId
        )
    }

    override fun navigateToImageFullFragment(imageFullScreenEntity: ImageFullScreenEntity) {
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            ImageFullScreenFragment.newInstance(imageFullScreenEntity),
            inStoreContainerId
        )
    }

    /**
     * Skips the replace when order status is already on top, so repeated order notifications do
     * not stack copies.
     */
    override fun navigateToOrderStatusFragment() {
        if (!FragmentTransactionHelper.isFragmentOnTopOfStack(
                fragmentManager, "ORDER_STATUS_FRAGMENT_TAG", inStoreContainerId
            )
        ) {
            FragmentTransactionHelper.replaceFragment(
                fragmentManager,
                OrderStatusFragment.newInstance(),
                inStoreContainerId
            )
        }
    }

    override fun navigateToSurveyFragment(
        navParams: SurveyNavParams,
        source: SurveyCategorySource
    ) {
        // If the survey screen is already on top, the new navParams and source are dropped rather
        // than reopening it.
        if (!FragmentTransactionHelper.isFragmentOnTopOfStack(
                fragmentManager, "SURVEY_FRAGMENT_TAG", inStoreContainerId
            )
        ) {

            FragmentTransactionHelper.replaceFragment(
                fragmentManager,
                SurveyFragment.newInstance(navParams, source),
                inStoreContainerId
            )
        }
    }

    /**
     * The stack is popped first, then special dialogs (which hides the loader), then plain
     * dialogs, and only then is the error screen placed. When called from
     * handleActivityNavigation, both dismissals run a second time, which has no further effect
     * once the dialogs are gone.
     */
    override fun navigateToErrorFragment(errorNavParams: ErrorNavParams) {
        popAllFragments()
        dismissSpecialDialogFragments()
        dismissAllDialogs()
        FragmentTransactionHelper.replaceFragment(
            fragmentManager,
            ErrorScreenFragment.newInstance(errorNavParams),
            inStoreContainerId,
            false
        )
    }

    /**
     * Shares the dialog container with the other special dialogs, so it replaces whichever one is
     * showing.
     */
    override fun navigateToOutOfServiceSpecialDialogFragment(outOfServiceType: OutOfServiceType) {
        FragmentTransactionHelper.replaceSpecialDialogFragment(
            fragmentManager,
            OutOfServiceSpecialDialogFragment
                .newInstance(outOfServiceType),
            dialogContainerId
        )
    }

    /**
     * Loyalty routes leave the fragment stack alone and hand a LoyaltyDirection to the host
     * lambda.
     */
    override fun navigateToLoyalty() {
        loyaltyRedirect(LoyaltyDirection.Loyalty)
    }

    override fun navigateToLoyaltyLogin() {
        loyaltyRedirect(LoyaltyDirection.Login)
    }

    /**
     * Activity-level routes start the same way as deep links, with all dialogs and special dialogs
     * dismissed. Cases that are not listed do nothing beyond those dismissals.
     */
    fun handleActivityNavigation(navigation: ActivityNavigation) {
        dismissAllDialogs()
        dismissSpecialDialogFragments()
        when (navigation) {
            is ActivityNavigation.Error -> navigateToErrorFragment(navigation.errorNavParams)
            // Called without a type argument, so the parameter's default value applies.
            ActivityNavigation.OutOfService -> navigateToOutOfServiceSpecialDialogFragment()
            // navigateToScan also clears the stack, so scan becomes the only in-store screen.
            ActivityNavigation.Scan -> navigateToScan()
            is ActivityNavigation.StoreMap -> navigateToStoreMap(navigation.mapNavParams)
            is ActivityNavigation.StoreSelection -> navigateToStoreSelectionFragment(navigation.mapNavParams)
            is ActivityNavigation.MyAppliances -> navigateToUserProductCategoriesWithType(navigation.productCategoryNavParams)
            else -> {}
        }
    }
}
