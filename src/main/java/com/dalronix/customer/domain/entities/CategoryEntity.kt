/*
 * Parcels a category as its four strings in a fixed order, which createFromParcel reads back in
 * the same order to rebuild it.
 */
package com.dalronix.customer.domain.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * mdIconUrl is the category icon in the size the lists show.
 */
data class CategoryEntity(
    val categoryId: String,
    val categoryName: String,
    val categoryCode: String,
    val mdIconUrl: String
) : Parcelable {
    /**
     * Written inline by UserProductCategoryEntity, so the order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Adding, removing or reordering a write here needs the same change in createFromParcel,
        // or the fields come back shifted.
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryCode)
        parcel.writeString(mdIconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryEntity> {
        override fun createFromParcel(parcel: Parcel): CategoryEntity {
            // Each !! read throws a NullPointerException if the parcel holds a null string at that
            // position.
            return CategoryEntity(
                categoryId = parcel.readString()!!,
                categoryName = parcel.readString()!!,
                categoryCode = parcel.readString()!!,
                mdIconUrl = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CategoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
