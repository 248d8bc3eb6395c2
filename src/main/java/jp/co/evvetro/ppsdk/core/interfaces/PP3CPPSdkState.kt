/*
 * Two SDK states; PPSdkStateAccessor starts with STOP.
 */
package jp.co.evvetro.ppsdk.core.interfaces

/**
 * SDK状態
 */
enum class PP3CPPSdkState {
    STOP,
    START
}
