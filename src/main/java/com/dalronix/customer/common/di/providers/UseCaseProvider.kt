/*
 * Builds domain use cases, wrapping each implementation around the matching repository taken from
 * repositoryProvider. Every provide method constructs a fresh use case on each call and keeps no
 * state of its own, so two calls give two distinct objects even when the repository behind them is
 * the same. Whether repositories are shared is decided only by repositoryProvider. Callers such as
 * the view model factory pick just the methods they need, and no call order is required.
 */
package com.dalronix.customer.common.di.providers

import com.dalronix.customer.domain.usecases.AuthUseCase
import com.dalronix.customer.domain.usecases.AuthUseCaseImpl
import com.dalronix.customer.domain.usecases.BeaconUseCase
import com.dalronix.customer.domain.usecases.BeaconUseCaseImpl
import com.dalronix.customer.domain.usecases.CacheUseCase
import com.dalronix.customer.domain.usecases.CacheUseCaseImpl
import com.dalronix.customer.domain.usecases.CartUseCase
import com.dalronix.customer.domain.usecases.CartUseCaseImpl
import com.dalronix.customer.domain.usecases.DirectionUseCase
import com.dalronix.customer.domain.usecases.DirectionUseCaseImpl
import com.dalronix.customer.domain.usecases.FileUseCase
import com.dalronix.customer.domain.usecases.FileUseCaseImpl
import com.dalronix.customer.domain.usecases.HelpUseCase
import com.dalronix.customer.domain.usecases.HelpUseCaseImpl
import com.dalronix.customer.domain.usecases.InternetUseCase
import com.dalronix.customer.domain.usecases.InternetUseCaseImpl
import com.dalronix.customer.domain.usecases.LoggingUseCase
import com.dalronix.customer.domain.usecases.LoggingUseCaseImpl
import com.dalronix.customer.domain.usecases.NavicxUseCase
import com.dalronix.customer.domain.usecases.NavicxUseCaseImpl
import com.dalronix.customer.domain.usecases.NotificationUseCase
import com.dalronix.customer.domain.usecases.NotificationUseCaseImpl
import com.dalronix.customer.domain.usecases.OrderUseCase
import com.dalronix.customer.domain.usecases.OrderUseCaseImpl
import com.dalronix.customer.domain.usecases.QRProductUseCase
import com.dalronix.customer.domain.usecases.QRProductUseCaseImpl
import com.dalronix.customer.domain.usecases.ScannerUseCase
import com.dalronix.customer.domain.usecases.ScannerUseCaseImpl
import com.dalronix.customer.domain.usecases.SessionUseCase
import com.dalronix.customer.domain.usecases.SessionUseCaseImpl
import com.dalronix.customer.domain.usecases.StoreUseCase
import com.dalronix.customer.domain.usecases.StoreUseCaseImpl
import com.dalronix.customer.domain.usecases.SurveyUseCase
import com.dalronix.customer.domain.usecases.SurveyUseCaseImpl
import com.dalronix.customer.domain.usecases.UserProductCategoryWithTypeUseCase
import com.dalronix.customer.domain.usecases.UserProductCategoryWithTypeUseCaseImpl
import com.dalronix.customer.domain.usecases.UserProductSubCategoryUseCase
import com.dalronix.customer.domain.usecases.UserProductSubCategoryUseCaseImpl
import com.dalronix.customer.domain.usecases.UserProductUseCase
import com.dalronix.customer.domain.usecases.UserProductUseCaseImpl
import com.dalronix.customer.domain.usecases.UserUseCase
import com.dalronix.customer.domain.usecases.UserUseCaseImpl

/**
 * Holds only repositoryProvider and caches no use case, so reusing one use case across screens is
 * up to whoever keeps the returned object.
 */
class UseCaseProvider(
  private val repositoryProvider: RepositoryProvider
) {
  /**
   * Each method passes exactly one repository, the one whose accessor it calls, to the
   * implementation's constructor, and returns it typed as the interface so callers depend only on
   * AuthUseCase and its siblings.
   */
  fun provideAuthUseCase(): AuthUseCase = AuthUseCaseImpl(
    repositoryProvider.provideAuthRepository(),
  )

  fun provideCacheUseCase(): CacheUseCase = CacheUseCaseImpl(
    repositoryProvider.provideCacheRepository(),
  )

  fun provideFileUseCase(): FileUseCase = FileUseCaseImpl(
    repositoryProvider.provideFileRepository(),
  )

  fun provideInternetUseCase(): InternetUseCase = InternetUseCaseImpl(
    repositoryProvider.provideInternetRepository(),
  )

  fun provideNotificationUseCase(): NotificationUseCase = NotificationUseCaseImpl(
    repositoryProvider.provideNotificationRepository(),
  )

  fun provideLoggingUseCase(): LoggingUseCase = LoggingUseCaseImpl(
    repositoryProvider.provideLoggingRepository(),
  )

  fun provideScannerUseCase(): ScannerUseCase = ScannerUseCaseImpl(
    repositoryProvider.provideScannerRepository(),
  )

  /**
   * The method name, the returned QRProductUseCase and provideProductRepository do not share one
   * name, so the QR product use case is reached only through provideProductUseCase.
   */
  fun provideProductUseCase(): QRProductUseCase = QRProductUseCaseImpl(
    repositoryProvider.provideProductRepository(),
  )

  fun provideBeaconUseCase(): BeaconUseCase = BeaconUseCaseImpl(
    repositoryProvider.provideBeaconRepository(),
  )

  fun provideNavicxUseCase(): NavicxUseCase = NavicxUseCaseImpl(
    repositoryProvider.provideNavicxRepository(),
  )

  fun provideDirectionUseCase(): DirectionUseCase = DirectionUseCaseImpl(
    repositoryProvider.provideDirectionRepository(),
  )

  /**
   * Several view models request this at once; each call yields its own StoreUseCaseImpl, and
   * anything they have in common comes through the store repository.
   */
  fun provideStoreUseCase(): StoreUseCase = StoreUseCaseImpl(
    repositoryProvider.provideStoreRepository(),
  )

  fun provideCartUseCase(): CartUseCase = CartUseCaseImpl(
    repositoryProvider.provideCartRepository(),
  )

  fun provideOrderUseCase(): OrderUseCase = OrderUseCaseImpl(
    repositoryProvider.provideOrderRepository(),
  )

  fun provideHelpUseCase(): HelpUseCase = HelpUseCaseImpl(
    repositoryProvider.provideHelpRepository(),
  )

  fun provideSurveyUseCase(): SurveyUseCase = SurveyUseCaseImpl(
    repositoryProvider.provideSurveyRepository(),
  )

  fun provideUserUseCase(): UserUseCase = UserUseCaseImpl(
    repositoryProvider.provideUserRepository(),
  )

  /**
   * Builds a new SessionUseCaseImpl per call; whatever session data it shares with other use cases
   * comes only through the repository it is given.
   */
  fun provideSessionUseCase(): SessionUseCase = SessionUseCaseImpl(
    repositoryProvider.provideSessionRepository(),
  )

  /**
   * Built on provideVirtualHomeRepository rather than on a repository named after the use case;
   * the view model factory hands it to three different view models.
   */
  fun provideUserProductCategoryWithTypeUseCase(): UserProductCategoryWithTypeUseCase =
    UserProductCategoryWithTypeUseCaseImpl(
      repositoryProvider.provideVirtualHomeRepository(),
    )

  fun provideUserProductUseCase(): UserProductUseCase = UserProductUseCaseImpl(
    repositoryProvider.provideUserProductRepository(),
  )

  /**
   * Wraps provideUserProductSubCategoryRepository; in the view model factory only
   * UserProductSubCategoryViewModel asks for it.
   */
  fun provideUserProductSubCategoryUseCase(): UserProductSubCategoryUseCase =
    UserProductSubCategoryUseCaseImpl(
      repositoryProvider.provideUserProductSubCategoryRepository(),
    )
}
