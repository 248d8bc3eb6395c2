/*
 * Names the two shapes a check-in geo can have.
 */
package jp.co.evvetro.ppsdk.core

/**
 * ジオ種別
 */
enum class PPCheckInGeoKind {
    Circle,
    Polygon
}
