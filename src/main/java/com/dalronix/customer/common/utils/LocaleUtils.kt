package com.dalronix.customer.common.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleUtils {
    /** A context whose resources are in Japanese, whatever the device language. */
    fun changeLocaleToJapanese(context: Context): Context {
        Locale.setDefault(Locale.JAPAN)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.JAPAN)
        return context.createConfigurationContext(configuration)
    }
}
