/*
 * Holds the SDK state in memory only, starting at STOP; @Volatile makes a write on one thread
 * visible to reads on others.
 */
package jp.co.evvetro.ppsdk.core.l2.accessor

import jp.co.evvetro.ppsdk.core.interfaces.PP3CPPSdkState
import jp.co.evvetro.ppsdk.core.interfaces.PP3CPPSdkStateAccessorIF

/**
 * SDK状態（起動時は停止）
 */
internal class PPSdkStateAccessor : PP3CPPSdkStateAccessorIF {
    @Volatile
    override var PPSdkState: PP3CPPSdkState = PP3CPPSdkState.STOP
}
