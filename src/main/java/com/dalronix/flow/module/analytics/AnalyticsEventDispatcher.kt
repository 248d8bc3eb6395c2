package com.dalronix.flow.module.analytics

import timber.log.Timber

/**
 * Sends the app's analytics events. No analytics backend is wired to this build, so each event is
 * written to the log under the "Analytics" tag with its name and parameters.
 */
class AnalyticsEventDispatcher {

    fun sendScreenViewEvent(screenName: String) {
        send("screen_view", "screen_name" to screenName)
    }

    fun sendBackPressEvent(eventName: String) {
        send(eventName)
    }

    fun sendEmptyToken(userId: String, endpointName: String) {
        send("empty_token", "user_id" to userId, "endpoint" to endpointName)
    }

    fun sendEmptySession(userId: String, endpointName: String) {
        send("empty_session", "user_id" to userId, "endpoint" to endpointName)
    }

    fun sendErrorEventForAPI(backendCode: String?, message: String?, screenTag: String) {
        send("api_error", "backend_code" to backendCode, "message" to message, "screen" to screenTag)
    }

    private fun send(eventName: String, vararg params: Pair<String, String?>) {
        Timber.tag(TAG).i("%s %s", eventName, params.joinToString(prefix = "{", postfix = "}") { "${it.first}=${it.second}" })
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
