/*
 * Wraps a store code in one of five data-class subtypes naming where it came from; each passes its
 * code up as storeCode.
 */
package com.dalronix.customer.domain.enums

sealed class StoreSourceType(val storeCode: String) {
    data class BeaconSource(val code: String) : StoreSourceType(code)
    data class CartSource(val code: String) : StoreSourceType(code)
    data class HelpSource(val code: String) : StoreSourceType(code)
    data class ManualSource(val code: String) : StoreSourceType(code)
    data class OrderSource(val code: String) : StoreSourceType(code)
}
