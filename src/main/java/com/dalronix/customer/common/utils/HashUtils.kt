package com.dalronix.customer.common.utils

import java.security.MessageDigest

object HashUtils {

    enum class ShaAlgorithmType(val type: String) {
        SHA1("SHA-1"),
        SHA256("SHA-256"),
    }

    /** Lower-case hex digest of the UTF-8 bytes of [input] with the algorithm named [algorithm]. */
    fun getHash(input: String, algorithm: String): String =
        MessageDigest.getInstance(algorithm)
            .digest(input.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
