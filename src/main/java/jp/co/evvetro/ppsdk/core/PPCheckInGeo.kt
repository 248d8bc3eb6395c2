package jp.co.evvetro.ppsdk.core

import java.util.Date

// Geoに関するクラス
data class PPCheckInGeo(
    public val geoId: Int,
    public val geoName: String,
    public val geoState: PPCheckInGeoState,
    public val geoCheckInTime: Date,
    public val geoKind: PPCheckInGeoKind,
    public val centerCoordinate: PPCheckInGeoLocation?,
    public val geoRadius: Double?,
    public val apexCoordinates: List<PPCheckInGeoLocation>?,
    public val geoTags: List<PPCheckInGeoTag>
)
