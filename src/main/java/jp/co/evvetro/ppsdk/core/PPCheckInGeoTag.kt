package jp.co.evvetro.ppsdk.core

import java.util.Date

/**
 * @brief Geoタグのオブジェクトを持つクラス
 */
data class PPCheckInGeoTag(
    public val geoTagId: Int,
    public val geoTagName: String,
    public val geoTagState: PPCheckInGeoState,
    public val geoTagCheckInTime: Date
)
