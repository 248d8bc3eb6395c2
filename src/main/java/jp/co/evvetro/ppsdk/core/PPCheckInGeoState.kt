/*
 * Check-in state of a geo; CheckIn is its only value.
 */
package jp.co.evvetro.ppsdk.core

/**
 * ジオ（ジオタグ）のチェックイン状態
 */
enum class PPCheckInGeoState {
    CheckIn
}
