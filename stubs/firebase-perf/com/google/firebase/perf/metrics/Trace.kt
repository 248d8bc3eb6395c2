// Stand-in for a Firebase Performance trace (not served by the registries): measures the time
// between start() and stop(), keeps the metrics put on it and logs both when it stops.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace internal constructor(val name: String) {

    private val metrics = LinkedHashMap<String, Long>()
    private var startedAt = -1L

    @Synchronized
    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun stop() {
        // A stop without a start records nothing, as the real trace ignores it.
        if (startedAt < 0) return
        val durationMillis = SystemClock.elapsedRealtime() - startedAt
        startedAt = -1L
        Log.d(TAG, "$name: ${durationMillis}ms $metrics")
    }

    @Synchronized
    fun putMetric(metricName: String, value: Long) {
        metrics[metricName] = value
    }

    private companion object {
        const val TAG = "FirebasePerf"
    }
}
