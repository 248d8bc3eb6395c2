/*
 * Holds a virtual home's resolution, base URL and icon flag, a list of furniture image strings,
 * one coupon detail and a list of category entries, and sends them across Android Parcels.
 * writeToParcel writes the fields in a fixed order and nests the coupon and each category through
 * their own writeToParcel. CREATOR.createFromParcel reads them back in exactly that order. Any
 * change on one side must be made on the other, and in the nested types too, or later fields are
 * read from the wrong offsets.
 */
package com.dalronix.customer.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class UserProductCategoryDetailEntity(
    val virtualHomeResX: Int,
    val virtualHomeResY: Int,
    val virtualHomeBaseUrl: String,
    val furnitureImageList: List<String>,
    val hasVirtualHomeIcon : Boolean,
    val userCategoryCouponDetailEntity: UserProductCouponDetailEntity,
    val userProductCategoryEntity: List<UserProductCategoryEntity>
) : Parcelable {
    /**
     * Booleans are written as the ints 1 or 0, and the reader turns them back with != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(virtualHomeResX)
        parcel.writeInt(virtualHomeResY)
        parcel.writeString(virtualHomeBaseUrl)
        parcel.writeStringList(furnitureImageList)
        parcel.writeInt(if (hasVirtualHomeIcon) 1 else 0)
        // The coupon is written inline with no marker, so the reader must call
        // UserProductCouponDetailEntity.CREATOR at exactly this point.
        userCategoryCouponDetailEntity.writeToParcel(parcel, flags)
        // The count tells the reader how many entries to rebuild; for an empty list only 0 is
        // written and nothing follows.
        parcel.writeInt(userProductCategoryEntity.size)
        userProductCategoryEntity.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProductCategoryDetailEntity> {
        override fun createFromParcel(parcel: Parcel): UserProductCategoryDetailEntity {
            // Read the primary constructor properties first
            val virtualHomeResX = parcel.readInt()
            val virtualHomeResY = parcel.readInt()
            // The !! makes a null string here throw instead of building an entity with a null URL.
            val virtualHomeBaseUrl = parcel.readString()!!
            val furnitureImageList = parcel.createStringArrayList()!!
            val hasVirtualHomeIcon = parcel.readInt() != 0

            // Read the 'userCategoryCouponDetailEntity' from the Parcel
            val userCategoryCouponDetailEntity =
                UserProductCouponDetailEntity.CREATOR.createFromParcel(parcel)

            // Read the 'userProductCategoryEntity' list from the Parcel
            val userProductCategoryEntity = mutableListOf<UserProductCategoryEntity>()
            val size = parcel.readInt()
            // Each entry reads its own fields from the parcel in turn, so a size of 3 reads three
            // consecutive entries.
            repeat(size) {
                userProductCategoryEntity.add(
                    UserProductCategoryEntity.CREATOR.createFromParcel(parcel)
                )
            }

            // Create a new instance of UserProductCategoryDetailEntity using the read properties
            return UserProductCategoryDetailEntity(
                virtualHomeResX = virtualHomeResX,
                virtualHomeResY = virtualHomeResY,
                virtualHomeBaseUrl = virtualHomeBaseUrl,
                furnitureImageList = furnitureImageList,
                hasVirtualHomeIcon = hasVirtualHomeIcon,
                userCategoryCouponDetailEntity = userCategoryCouponDetailEntity,
                userProductCategoryEntity = userProductCategoryEntity
            )
        }


        override fun newArray(size: Int): Array<UserProductCategoryDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
