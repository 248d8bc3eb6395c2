/*
 * Creates every view model the app requests through ViewModelProvider, building each one's use
 * cases through useCaseProvider at creation time. create walks a when over the known classes,
 * returns the first one the requested class can hold, and passes the use cases in constructor
 * order. Because UseCaseProvider builds a fresh use case on every call, each view model gets its
 * own use case objects, so two view models that both take a CartUseCase do not share one. Classes
 * with no branch end in IllegalArgumentException.
 */
package com.dalronix.customer.common.di.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dalronix.customer.presentation.bottomsheet.ImageChooserBottomSheetViewModel
import com.dalronix.customer.presentation.bottomsheet.RadioBottomSheetViewModel
import com.dalronix.customer.presentation.calendar.CalendarViewModel
import com.dalronix.customer.presentation.cart.CartViewModel
import com.dalronix.customer.presentation.errorhandling.ErrorScreenViewModel
import com.dalronix.customer.presentation.fullscreen.ImageFullScreenViewModel
import com.dalronix.customer.presentation.helpCategory.HelpCategoryViewModel
import com.dalronix.customer.presentation.helpConsultant.HelpConsultantViewModel
import com.dalronix.customer.presentation.login.LoginFragmentViewModel
import com.dalronix.customer.presentation.main.MainActivityViewModel
import com.dalronix.customer.presentation.myaccount.MyAccountViewModel
import com.dalronix.customer.presentation.order.OrderStatusViewModel
import com.dalronix.customer.presentation.outOfStoreHours.OutOfServiceViewModel
import com.dalronix.customer.presentation.productdetail.QRProductDetailViewModel
import com.dalronix.customer.presentation.scan.ScanViewModel
import com.dalronix.customer.presentation.storemap.StoreMapViewModel
import com.dalronix.customer.presentation.storeselection.StoreSelectionViewModel
import com.dalronix.customer.presentation.survey.SurveyViewModel
import com.dalronix.customer.presentation.surveyCategory.SurveyCategoryViewModel
import com.dalronix.customer.presentation.surveyReminder.SurveyReminderViewModel
import com.dalronix.customer.presentation.userproduct.autoscale.AutoScaleViewModel
import com.dalronix.customer.presentation.userproduct.fullScreenImage.UserProductImageFullScreenViewModel
import com.dalronix.customer.presentation.userproduct.purchasedhistorystatus.PurchasedHistoryViewModel
import com.dalronix.customer.presentation.userproduct.userproductcategory.UserProductCategoryViewModel
import com.dalronix.customer.presentation.userproduct.userproductcategorywithtype.UserProductCategoryWithTypeViewModel
import com.dalronix.customer.presentation.userproduct.userproductform.UserProductViewModel
import com.dalronix.customer.presentation.userproduct.userproductsubcategory.UserProductSubCategoryViewModel
import com.dalronix.customer.presentation.welcome.WelcomeDialogViewModel

/**
 * As a ViewModelProvider.Factory, create is called only when the owner has no stored instance of
 * the class yet; later requests reuse the stored view model and build no new use cases.
 */
class ViewModelFactoryProvider(
  private val useCaseProvider: UseCaseProvider
) : ViewModelProvider.Factory {

  /**
   * The casts to T are erased, so they are not checked inside create; the isAssignableFrom test of
   * each branch is what makes the returned object fit the requested class.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {

    // Branches are tried top to bottom and the first match wins. isAssignableFrom is true when the
    // listed class is modelClass or a subclass of it, so a request for a supertype also matches:
    // create(ViewModel::class.java) passes the first test and returns a MainActivityViewModel. A
    // branch for a base class of any class listed above it is therefore never reached by a request
    // for that base class.
    return when {
      modelClass.isAssignableFrom(MainActivityViewModel::class.java) -> {
        // Takes eight use cases, the most of any branch; they are passed positionally, so their
        // order here must follow the constructor's parameter order.
        MainActivityViewModel(
          useCaseProvider.provideInternetUseCase(),
          useCaseProvider.provideNotificationUseCase(),
          useCaseProvider.provideCacheUseCase(),
          useCaseProvider.provideSessionUseCase(),
          useCaseProvider.provideStoreUseCase(),
          useCaseProvider.provideNavicxUseCase(),
          useCaseProvider.provideHelpUseCase(),
          useCaseProvider.provideOrderUseCase(),
        ) as T
      }
      modelClass.isAssignableFrom(LoginFragmentViewModel::class.java) -> {
        LoginFragmentViewModel(
          useCaseProvider.provideAuthUseCase(),
        ) as T
      }
      // ScanViewModel, like ImageFullScreenViewModel, ErrorScreenViewModel, CalendarViewModel and
      // RadioBottomSheetViewModel, is built with no use cases.
      modelClass.isAssignableFrom(ScanViewModel::class.java) -> {
        ScanViewModel() as T
      }
      modelClass.isAssignableFrom(QRProductDetailViewModel::class.java) -> {
        // The CartUseCase here is a different object from the one CartViewModel receives; whatever
        // the two screens have in common comes through provideCartRepository.
        QRProductDetailViewModel(useCaseProvider.provideProductUseCase(),
          useCaseProvider.provideCartUseCase()) as T
      }
      modelClass.isAssignableFrom(CartViewModel::class.java) -> {
        CartViewModel(useCaseProvider.provideCartUseCase(), useCaseProvider.provideOrderUseCase()) as T
      }
      modelClass.isAssignableFrom(OrderStatusViewModel::class.java) -> {
        OrderStatusViewModel(
          useCaseProvider.provideOrderUseCase(),
          useCaseProvider.provideScannerUseCase()
        ) as T
      }
      modelClass.isAssignableFrom(StoreMapViewModel::class.java) -> {
        StoreMapViewModel(useCaseProvider.provideStoreUseCase(),
          useCaseProvider.provideSessionUseCase(),
          useCaseProvider.provideNavicxUseCase(),
          useCaseProvider.provideHelpUseCase()) as T
      }
      modelClass.isAssignableFrom(HelpCategoryViewModel::class.java) -> {
        HelpCategoryViewModel(
          useCaseProvider.provideStoreUseCase(),
          useCaseProvider.provideHelpUseCase(),
          useCaseProvider.provideSessionUseCase()
        ) as T
      }
      modelClass.isAssignableFrom(HelpConsultantViewModel::class.java) -> {
        HelpConsultantViewModel(
          useCaseProvider.provideHelpUseCase(),
        ) as T
      }
      modelClass.isAssignableFrom(MyAccountViewModel::class.java) -> {
        MyAccountViewModel(
          useCaseProvider.provideUserUseCase(),
          useCaseProvider.provideScannerUseCase(),
          useCaseProvider.provideAuthUseCase()
        ) as T
      }
      modelClass.isAssignableFrom(WelcomeDialogViewModel::class.java) -> {
        WelcomeDialogViewModel(
          useCaseProvider.provideStoreUseCase(),
          useCaseProvider.provideUserUseCase(),
          useCaseProvider.provideSessionUseCase()
        ) as T
      }
      modelClass.isAssignableFrom(SurveyViewModel::class.java) -> {
        SurveyViewModel(
          useCaseProvider.provideSurveyUseCase(),
        ) as T
      }
      modelClass.isAssignableFrom(ImageFullScreenViewModel::class.java) -> {
        ImageFullScreenViewModel() as T
      }
      modelClass.isAssignableFrom(SurveyReminderViewModel::class.java) -> {
        SurveyReminderViewModel(
          useCaseProvider.provideHelpUseCase(),
        ) as T
      }
      modelClass.isAssignableFrom(SurveyCategoryViewModel::class.java) -> {
        SurveyCategoryViewModel(
          useCaseProvider.provideSurveyUseCase(),
          useCaseProvider.provideHelpUseCase(),
        ) as T
      }
      modelClass.isAssignableFrom(StoreSelectionViewModel::class.java) -> {
        StoreSelectionViewModel(
          useCaseProvider.provideStoreUseCase(),
          useCaseProvider.provideSessionUseCase(),
        ) as T
      }
      modelClass.isAssignableFrom(ErrorScreenViewModel::class.java) -> {
        ErrorScreenViewModel() as T
      }
      modelClass.isAssignableFrom(OutOfServiceViewModel::class.java) -> {
        OutOfServiceViewModel(
          useCaseProvider.provideOrderUseCase(),
          useCaseProvider.provideHelpUseCase(),
          useCaseProvider.provideSessionUseCase(),
        ) as T
      }
      // PurchasedHistoryViewModel, UserProductCategoryWithTypeViewModel and
      // UserProductCategoryViewModel all take the category-with-type use case, which
      // UseCaseProvider builds on provideVirtualHomeRepository.
      modelClass.isAssignableFrom(PurchasedHistoryViewModel::class.java) -> {
        PurchasedHistoryViewModel(
          useCaseProvider.provideUserProductCategoryWithTypeUseCase(),
        ) as T
      }
      modelClass.isAssignableFrom(UserProductCategoryWithTypeViewModel::class.java) -> {
        UserProductCategoryWithTypeViewModel(
          useCaseProvider.provideUserProductCategoryWithTypeUseCase(),
          useCaseProvider.provideFileUseCase()
        ) as T
      }
      modelClass.isAssignableFrom(UserProductCategoryViewModel::class.java) -> {
        UserProductCategoryViewModel(
          useCaseProvider.provideUserProductCategoryWithTypeUseCase(),
        ) as T
      }
      modelClass.isAssignableFrom(UserProductSubCategoryViewModel::class.java) -> {
        UserProductSubCategoryViewModel(
          useCaseProvider.provideUserProductSubCategoryUseCase(),
        ) as T
      }
      // Receives the user product and file use cases in that order;
      // UserProductCategoryWithTypeViewModel and AutoScaleViewModel also take a FileUseCase, each
      // its own instance.
      modelClass.isAssignableFrom(UserProductImageFullScreenViewModel::class.java) -> {
        UserProductImageFullScreenViewModel(
          useCaseProvider.provideUserProductUseCase(),
          useCaseProvider.provideFileUseCase()
        ) as T
      }
      modelClass.isAssignableFrom(CalendarViewModel::class.java) -> {
        CalendarViewModel() as T
      }
      modelClass.isAssignableFrom(UserProductViewModel::class.java) -> {
        UserProductViewModel(
          useCaseProvider.provideUserProductUseCase(),
        ) as T
      }
      modelClass.isAssignableFrom(AutoScaleViewModel::class.java) -> {
        AutoScaleViewModel(
          useCaseProvider.provideFileUseCase()
        ) as T
      }
      modelClass.isAssignableFrom(RadioBottomSheetViewModel::class.java) -> {
        RadioBottomSheetViewModel() as T
      }
      // Takes a SessionUseCase; seven branches in all do, and each receives its own instance.
      modelClass.isAssignableFrom(ImageChooserBottomSheetViewModel::class.java) -> {
        ImageChooserBottomSheetViewModel(
          useCaseProvider.provideSessionUseCase()
        ) as T
      }
      else -> {
        // Reached for any class not listed above, including a view model added to the app without
        // a branch here; the message does not name the requested class.
        throw IllegalArgumentException("Unknown ViewModel class")
      }
    }
  }
}
