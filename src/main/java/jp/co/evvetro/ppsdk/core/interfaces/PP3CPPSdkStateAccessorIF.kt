/*
 * Exposes the current SDK state as one readable and writable property.
 */
package jp.co.evvetro.ppsdk.core.interfaces

/**
 * SDK状態アクセサ
 */
interface PP3CPPSdkStateAccessorIF {
    var PPSdkState: PP3CPPSdkState
}
