package com.dalronix.customer.domain.enums

/**
 * Registered products have their details filled in; purchased ones still wait for registration.
 */
enum class UserProductStateType(val productType: String) {
    RegisteredProductState("REGISTERED"),
    PurchaseProductState("PURCHASED");

    companion object {
        /**
         * Unknown or empty values fall back to RegisteredProductState.
         */
        fun getUserProductStateType(type: String): UserProductStateType =
            entries.firstOrNull { it.productType == type } ?: RegisteredProductState
    }
}
