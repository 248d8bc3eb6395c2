package com.dalronix.customer.data.sources.session

/**
 * Remote feature flags and the sign-in version. No remote config service is served here, so the
 * values are the stated defaults below unless a system property gives one; each read hands them
 * to the session's callbacks as a fetched configuration would.
 */
class FirebaseRemoteConfigs(
    private val updateMVP3: (Boolean) -> Unit,
    private val updateBeacon: (Boolean) -> Unit,
    private val updateAR: (Boolean) -> Unit,
    private val updateKeyCloakVersion: (String, Boolean) -> Unit
) {
    companion object {
        const val KEYCLOAK_VERSION_DEFAULT = "V1"
        const val MVP3_FEATURE_DEFAULT = true
        const val BEACON_FEATURE_DEFAULT = true
        const val AR_FEATURE_DEFAULT = true
    }

    private val defaults = mapOf(
        "mvp3_feature" to MVP3_FEATURE_DEFAULT.toString(),
        "beacon_feature" to BEACON_FEATURE_DEFAULT.toString(),
        "ar_feature" to AR_FEATURE_DEFAULT.toString(),
        "keycloak_version" to KEYCLOAK_VERSION_DEFAULT
    )

    /** A system property remote_config.<key> (e.g. -Dremote_config.keycloak_version=V2) sets a value. */
    private val values get() = defaults.mapValues { (key, default) -> System.getProperty("remote_config.$key") ?: default }

    private fun apply() {
        updateMVP3(values.getValue("mvp3_feature").toBoolean())
        updateBeacon(values.getValue("beacon_feature").toBoolean())
        updateAR(values.getValue("ar_feature").toBoolean())
        updateKeyCloakVersion(values.getValue("keycloak_version"), true)
    }

    /**
     * Applies the current configuration and returns the sign-in version it names.
     */
    suspend fun getKeyCloakVersionAsync(): String {
        apply()
        return values.getValue("keycloak_version")
    }
}
