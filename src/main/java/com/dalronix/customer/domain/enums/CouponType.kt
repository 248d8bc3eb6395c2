package com.dalronix.customer.domain.enums

enum class CouponType(val couponType: String) {
    Amount("AMOUNT"),
    Percentage("PERCENTAGE");

    companion object {
        /**
         * Unknown or empty values fall back to Amount.
         */
        fun getCouponType(type: String): CouponType =
            entries.firstOrNull { it.couponType == type } ?: Amount
    }
}
