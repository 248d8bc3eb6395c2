package jp.co.evvetro.ppsdk.core

/**
 * ジオの座標
 */
data class PPCheckInGeoLocation(
    public val latitude: Double,
    public val longitude: Double
)
