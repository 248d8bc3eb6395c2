/*
 * Chains the providers: the view-model factory is built over the use-case provider, which is built
 * over the repository provider, so the first request for a factory builds all three.
 */
package com.dalronix.customer.common.di

import androidx.lifecycle.ViewModelProvider
import com.dalronix.customer.CustomerApplication
import com.dalronix.customer.common.di.providers.MainHandlerProvider
import com.dalronix.customer.common.di.providers.RepositoryProvider
import com.dalronix.customer.common.di.providers.UseCaseProvider
import com.dalronix.customer.common.di.providers.ViewModelFactoryProvider

/**
 * The app's dependency graph, built on the context of the running CustomerApplication; every
 * provider is built once, on first use.
 */
object DependencyProvider {
    /**
     * Reads the lateinit CustomerApplication.instance on first use, which throws if that happens
     * before the application's onCreate has set it.
     */
    private val repositoryProvider by lazy { RepositoryProvider(CustomerApplication.instance) }
    private val useCaseProvider by lazy { UseCaseProvider(repositoryProvider) }
    private val viewModelFactory by lazy { ViewModelFactoryProvider(useCaseProvider) }
    private val mainHandlerProvider by lazy { MainHandlerProvider() }

    fun provideUseCaseProvider(): UseCaseProvider = useCaseProvider
    fun provideViewModelFactory(): ViewModelProvider.Factory = viewModelFactory
    fun provideMainHandlerProvider(): MainHandlerProvider = mainHandlerProvider
}
