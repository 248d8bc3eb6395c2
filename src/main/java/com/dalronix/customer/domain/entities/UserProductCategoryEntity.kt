/*
 * Holds one category entry with its flags, virtual home icon and ProductCategoryTag, and parcels
 * it as an element of UserProductCategoryDetailEntity's list. The nested CategoryEntity is written
 * first and read first. The reader's field order must match the order in writeToParcel.
 */
package com.dalronix.customer.domain.entities

import android.os.Parcel
import android.os.Parcelable

import com.dalronix.customer.domain.enums.ProductCategoryTag

data class UserProductCategoryEntity(
    val categoryEntity: CategoryEntity,
    val hasSubCategory: Boolean,
    val isCouponAvailable: Boolean,
    val isCategoryClickable: Boolean,
    val virtualHomeIcon: String,
    val userProductType: ProductCategoryTag
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        categoryEntity.writeToParcel(parcel, flags)
        parcel.writeInt(if (hasSubCategory) 1 else 0)
        parcel.writeInt(if (isCouponAvailable) 1 else 0)
        parcel.writeInt(if (isCategoryClickable) 1 else 0)
        parcel.writeString(virtualHomeIcon)
        // The enum is written by name, so valueOf throws IllegalArgumentException on read if that
        // name is not a constant of ProductCategoryTag in the reading build.
        parcel.writeString(userProductType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProductCategoryEntity> {
        override fun createFromParcel(parcel: Parcel): UserProductCategoryEntity {
            return UserProductCategoryEntity(
                categoryEntity = CategoryEntity.CREATOR.createFromParcel(parcel),
                hasSubCategory = parcel.readInt() != 0,
                isCouponAvailable = parcel.readInt() != 0,
                isCategoryClickable = parcel.readInt() != 0,
                virtualHomeIcon = parcel.readString()!!,
                userProductType = ProductCategoryTag.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UserProductCategoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
