/*
 * Sets the server address, then builds the session, internet, cache and notification sources, the
 * Retrofit API service and the auth source as soon as it is constructed; the API wrappers, the
 * Room database and the main repositories wait in lazy fields until first asked for. Everything is
 * built from those eager fields, so one instance of each is shared. Methods backed by a lazy field
 * return the same repository on every call, while the others construct a new repository per call
 * over the shared pieces. Eager initializers run top to bottom, so each may only read fields set
 * above it.
 */
package com.dalronix.customer.common.di.providers

import android.content.Context
import androidx.room.Room
import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.repository.AuthRepository
import com.dalronix.customer.data.repository.AuthRepositoryImpl
import com.dalronix.customer.data.repository.BeaconRepository
import com.dalronix.customer.data.repository.BeaconRepositoryImpl
import com.dalronix.customer.data.repository.CacheRepository
import com.dalronix.customer.data.repository.CacheRepositoryImpl
import com.dalronix.customer.data.repository.CartRepository
import com.dalronix.customer.data.repository.CartRepositoryImpl
import com.dalronix.customer.data.repository.DirectionRepository
import com.dalronix.customer.data.repository.DirectionRepositoryImpl
import com.dalronix.customer.data.repository.FileRepository
import com.dalronix.customer.data.repository.FileRepositoryImpl
import com.dalronix.customer.data.repository.HelpRepository
import com.dalronix.customer.data.repository.HelpRepositoryImpl
import com.dalronix.customer.data.repository.InternetRepository
import com.dalronix.customer.data.repository.InternetRepositoryImpl
import com.dalronix.customer.data.repository.LoggingRepository
import com.dalronix.customer.data.repository.LoggingRepositoryImpl
import com.dalronix.customer.data.repository.NavicxRepository
import com.dalronix.customer.data.repository.NavicxRepositoryImpl
import com.dalronix.customer.data.repository.NotificationRepository
import com.dalronix.customer.data.repository.NotificationRepositoryImpl
import com.dalronix.customer.data.repository.OrderRepository
import com.dalronix.customer.data.repository.OrderRepositoryImpl
import com.dalronix.customer.data.repository.ProductRepository
import com.dalronix.customer.data.repository.ProductRepositoryImpl
import com.dalronix.customer.data.repository.ScannerRepository
import com.dalronix.customer.data.repository.ScannerRepositoryImpl
import com.dalronix.customer.data.repository.SessionRepository
import com.dalronix.customer.data.repository.SessionRepositoryImpl
import com.dalronix.customer.data.repository.StoreRepository
import com.dalronix.customer.data.repository.StoreRepositoryImpl
import com.dalronix.customer.data.repository.SurveyRepository
import com.dalronix.customer.data.repository.SurveyRepositoryImpl
import com.dalronix.customer.data.repository.UserProductCategoryWithTypeRepository
import com.dalronix.customer.data.repository.UserProductCategoryWithTypeRepositoryImpl
import com.dalronix.customer.data.repository.UserProductRepository
import com.dalronix.customer.data.repository.UserProductRepositoryImpl
import com.dalronix.customer.data.repository.UserProductSubCategoryRepository
import com.dalronix.customer.data.repository.UserProductSubCategoryRepositoryImpl
import com.dalronix.customer.data.repository.UserRepository
import com.dalronix.customer.data.repository.UserRepositoryImpl
import com.dalronix.customer.data.sources.api.CartApi
import com.dalronix.customer.data.sources.api.CartApiImpl
import com.dalronix.customer.data.sources.api.HelpApi
import com.dalronix.customer.data.sources.api.HelpApiImpl
import com.dalronix.customer.data.sources.api.OrderApi
import com.dalronix.customer.data.sources.api.OrderApiImpl
import com.dalronix.customer.data.sources.api.StoreApi
import com.dalronix.customer.data.sources.api.StoreApiImpl
import com.dalronix.customer.data.sources.api.UserProductApiImpl
import com.dalronix.customer.data.sources.api.UserProductCategoryWithTypeApiImpl
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.data.sources.auth.KeyCloakSource
import com.dalronix.customer.data.sources.cache.CacheSource
import com.dalronix.customer.data.sources.internet.InternetSource
import com.dalronix.customer.data.sources.notification.NotificationSource
import com.dalronix.customer.data.sources.room.StoreDatabase
import jp.beltenor.app.R

/**
 * Builds the data layer once per provider: one instance of every source and repository, shared
 * by all use cases. The app server's address comes from the string resource app_server_base_url.
 */
class RepositoryProvider(private val context: Context) {
    init {
        // Set before the field initializers beneath it, as Kotlin runs init blocks and
        // initializers in written order; anything built below that reads ApiUrlBuilder.baseUrl
        // therefore finds it set.
        ApiUrlBuilder.baseUrl = context.getString(R.string.app_server_base_url)
    }

    /**
     * Passed on to the auth source, the order and store APIs, and the navicx, session and user
     * repositories.
     */
    private val sessionSource = SessionSourceProvider().provideSessionSource()
    private val internetSource = InternetSource(context)
    private val cacheSource = CacheSource(context)
    private val notificationSource = NotificationSource(context)
    /**
     * The single API service that the auth source, each API class and many repositories call
     * through; it needs internetSource, so it has to stay below it.
     */
    private val apiService = RetrofitProvider(context, internetSource).provideApiService()
    /**
     * Needs the session, API service and cache fields above, so it must stay after them; each API
     * class and many repositories take it.
     */
    private val authSource: AuthSource = KeyCloakSource(sessionSource, apiService, cacheSource, context)
    private val helpApi: HelpApi by lazy { HelpApiImpl(authSource, apiService, notificationSource) }
    private val orderApi: OrderApi by lazy { OrderApiImpl(authSource, apiService, notificationSource, context, sessionSource) }
    private val cartApi: CartApi by lazy { CartApiImpl(authSource, apiService) }
    /**
     * Reading storeApi first builds helpApi, orderApi and cartApi too, and those same instances
     * later serve the auth, help, order and cart repositories.
     */
    private val storeApi: StoreApi by lazy {
        StoreApiImpl(authSource, apiService, helpApi, orderApi, cartApi, sessionSource)
    }
    /**
     * The Room database is built only when the cache or store repository is first created, and
     * only its DAO is kept in a field.
     */
    private val storeDao by lazy {
        Room.databaseBuilder(context, StoreDatabase::class.java, StoreDatabase.DATABASE_NAME).build().storeDao()
    }

    /**
     * One instance, handed out by provideNotificationRepository and also passed into the auth
     * repository.
     */
    private val notificationRepository by lazy {
        NotificationRepositoryImpl(context, notificationSource, authSource, apiService)
    }
    private val cacheRepository by lazy { CacheRepositoryImpl(cacheSource, storeDao) }
    private val sessionRepository by lazy { SessionRepositoryImpl(sessionSource, authSource, apiService) }
    private val navicxRepository: NavicxRepository by lazy {
        NavicxRepositoryImpl(context, sessionSource, authSource, notificationSource, storeApi)
    }
    /**
     * Asking for it first builds the notification, cache, session and navicx repositories and the
     * order and help APIs; navicx in turn builds storeApi and with it the cart API. Later requests
     * for any of these get the same objects.
     */
    private val authRepository by lazy {
        AuthRepositoryImpl(
            authSource, internetSource, notificationRepository, cacheRepository, sessionRepository,
            orderApi, helpApi, navicxRepository
        )
    }
    /**
     * Shares storeApi with the navicx repository and storeDao with the cache repository.
     */
    private val storeRepository by lazy {
        StoreRepositoryImpl(storeApi, storeDao, internetSource)
    }
    private val helpRepository by lazy { HelpRepositoryImpl(helpApi, internetSource) }
    /**
     * The API object is made inside the lazy block, so nothing else holds it; only the repository
     * around it is shared.
     */
    private val virtualHomeRepository by lazy {
        UserProductCategoryWithTypeRepositoryImpl(UserProductCategoryWithTypeApiImpl(authSource, apiService), internetSource)
    }
    private val userProductRepository by lazy {
        UserProductRepositoryImpl(UserProductApiImpl(authSource, apiService), internetSource)
    }

    fun provideAuthRepository(): AuthRepository = authRepository
    fun provideCacheRepository(): CacheRepository = cacheRepository
    /**
     * No lazy field behind it: each call builds a new FileRepositoryImpl, and so do the other
     * providers below that construct in place.
     */
    fun provideFileRepository(): FileRepository = FileRepositoryImpl(context)
    /**
     * A new repository per call, but every one reads the same internetSource.
     */
    fun provideInternetRepository(): InternetRepository = InternetRepositoryImpl(internetSource)
    fun provideNotificationRepository(): NotificationRepository = notificationRepository
    fun provideLoggingRepository(): LoggingRepository = LoggingRepositoryImpl()
    fun provideScannerRepository(): ScannerRepository = ScannerRepositoryImpl()
    fun provideProductRepository(): ProductRepository = ProductRepositoryImpl(authSource, apiService)
    fun provideBeaconRepository(): BeaconRepository = BeaconRepositoryImpl()
    fun provideNavicxRepository(): NavicxRepository = navicxRepository
    fun provideDirectionRepository(): DirectionRepository = DirectionRepositoryImpl()
    fun provideStoreRepository(): StoreRepository = storeRepository
    /**
     * A new CartRepositoryImpl per call, each over the one cartApi, which is built on its first
     * use here if nothing has read it yet.
     */
    fun provideCartRepository(): CartRepository = CartRepositoryImpl(cartApi)
    fun provideOrderRepository(): OrderRepository = OrderRepositoryImpl(orderApi)
    fun provideHelpRepository(): HelpRepository = helpRepository
    fun provideSurveyRepository(): SurveyRepository = SurveyRepositoryImpl(authSource, apiService)
    /**
     * New per call, built on the shared auth source, API service and session source.
     */
    fun provideUserRepository(): UserRepository = UserRepositoryImpl(authSource, apiService, sessionSource)
    fun provideSessionRepository(): SessionRepository = sessionRepository

    /**
     * The virtual home and the product categories shown on it come from one repository.
     */
    fun provideVirtualHomeRepository(): UserProductCategoryWithTypeRepository = virtualHomeRepository
    fun provideUserProductRepository(): UserProductRepository = userProductRepository
    /**
     * Built anew on each call straight from the auth source and API service, with no API object
     * between, unlike the two repositories above.
     */
    fun provideUserProductSubCategoryRepository(): UserProductSubCategoryRepository =
        UserProductSubCategoryRepositoryImpl(authSource, apiService)
}
