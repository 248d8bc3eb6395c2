/*
 * Formats one byte as two lowercase hex digits, e.g. -1 gives "ff".
 */
package jp.co.evvetro.ppsdk.core.l2.s3resourcemanager

internal object ByteToHex : (Byte) -> String {
    override fun invoke(value: Byte): String {
        return String.format("%02x", value)
    }

}
