package com.dalronix.customer.common.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.dalronix.customer.common.di.providers.MainHandlerProvider
import com.dalronix.customer.common.di.providers.RepositoryProvider
import com.dalronix.customer.common.di.providers.UseCaseProvider
import com.dalronix.customer.common.di.providers.ViewModelFactoryProvider

/**
 * The app's dependency graph. The Application hands it the application context at start; every
 * provider is built once, on first use.
 */
object DependencyProvider {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    private val repositoryProvider by lazy { RepositoryProvider(appContext) }
    private val useCaseProvider by lazy { UseCaseProvider(repositoryProvider) }
    private val viewModelFactory by lazy { ViewModelFactoryProvider(useCaseProvider) }
    private val mainHandlerProvider by lazy { MainHandlerProvider() }

    fun provideUseCaseProvider(): UseCaseProvider = useCaseProvider
    fun provideViewModelFactory(): ViewModelProvider.Factory = viewModelFactory
    fun provideMainHandlerProvider(): MainHandlerProvider = mainHandlerProvider
}
