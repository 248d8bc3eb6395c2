/*
 * Holds four display flags for the coupon and manual registration, and parcels them as four ints
 * in declaration order, which are read back in the same order.
 */
package com.dalronix.customer.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class UserProductCouponDetailEntity(
    val showCouponCard: Boolean,
    val showCouponIconForManualRegn: Boolean,
    val showManualRegnButton : Boolean = true,
    val hasSubCategory:Boolean = false
) :Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (showCouponCard) 1 else 0)
        parcel.writeInt(if (showCouponIconForManualRegn) 1 else 0)
        parcel.writeInt(if (showManualRegnButton) 1 else 0)
        parcel.writeInt(if (hasSubCategory) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<UserProductCouponDetailEntity> {
        override fun createFromParcel(parcel: Parcel): UserProductCouponDetailEntity {
            return UserProductCouponDetailEntity(
                showCouponCard = parcel.readInt() != 0,
                showCouponIconForManualRegn = parcel.readInt() != 0,
                showManualRegnButton = parcel.readInt() != 0,
                hasSubCategory = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<UserProductCouponDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
