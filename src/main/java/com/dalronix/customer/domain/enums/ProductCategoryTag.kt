/*
 * Maps a product category tag string to one of three enum constants, each holding its own tag; the
 * match is exact and case-sensitive.
 */
package com.dalronix.customer.domain.enums

enum class ProductCategoryTag(val categoryTag: String) {
    DalronixProductCategory("DALRONIX_PRODUCT"),
    OutsideProductCategory("OUTSIDE_PRODUCT"),
    NoProductCategory("NO_PRODUCT");

    companion object {
        /**
         * Any string matching no tag falls back to NoProductCategory, so this never returns null
         * or throws.
         */
        fun getUserProductCategoryType(type: String): ProductCategoryTag = when (type) {
            DalronixProductCategory.categoryTag -> DalronixProductCategory
            OutsideProductCategory.categoryTag -> OutsideProductCategory
            NoProductCategory.categoryTag -> NoProductCategory
            else -> NoProductCategory
        }
    }
}
