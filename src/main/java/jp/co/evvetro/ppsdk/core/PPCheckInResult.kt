package jp.co.evvetro.ppsdk.core

import android.location.Location

/**
 * チェックイン結果
 * @property location チェックインした位置
 * @property inGeoList 位置を含むジオ（近い順）
 */
data class PPCheckInResult(
    public val location: Location,
    public val inGeoList: List<PPCheckInGeo>
)
