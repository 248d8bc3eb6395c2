package com.dalronix.flow.module.analytics

/**
 * Entry point of the analytics module: one dispatcher for the whole process.
 */
object AppAnalytics {
    val analyticsEventDispatcher: AnalyticsEventDispatcher = AnalyticsEventDispatcher()
}
