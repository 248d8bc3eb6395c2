/*
 * Base activity that sets a data-binding layout as its content in onCreate and gives subclasses a
 * view-model factory, a main-thread Handler and an analytics dispatcher, all fetched at
 * construction. Subclasses supply the fragment navigator that BaseDialog reads. Before attaching,
 * the base context is replaced by the one from LocaleUtils.changeLocaleToJapanese, and any font
 * scale above 1.0 is clamped.
 */
package com.dalronix.customer.common.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.dalronix.customer.common.di.DependencyProvider
import com.dalronix.customer.common.utils.LocaleUtils
import com.dalronix.flow.module.analytics.AnalyticsEventDispatcher
import com.dalronix.flow.module.analytics.AppAnalytics

abstract class BaseActivity<out B : ViewDataBinding, out NV>(
    private val layoutId: Int
) : AppCompatActivity() {

    lateinit var viewBinding: @UnsafeVariance B

    protected val viewModelFactory: ViewModelProvider.Factory =
        DependencyProvider.provideViewModelFactory()

    protected val mainHandler: Handler =
        DependencyProvider.provideMainHandlerProvider().provideMainHandler()

    protected val analytics: AnalyticsEventDispatcher = AppAnalytics.analyticsEventDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, layoutId)

    }

    abstract fun getFragmentNavigator(): @UnsafeVariance NV?

    override fun attachBaseContext(newBase: Context) {
        val context = LocaleUtils.changeLocaleToJapanese(newBase)
        // Cap the font scale at 1.0
        val configuration = Configuration(context.resources.configuration)
        // Works on a copy, so the source context is not mutated; e.g. 1.3 becomes 1.0, while 0.85
        // applies no override at all.
        if (configuration.fontScale > 1) {
            configuration.fontScale = 1.0f
            applyOverrideConfiguration(configuration)
        }
        super.attachBaseContext(context)
    }
}
