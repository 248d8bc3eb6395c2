/*
 * Models form fields as a closed set of variants, each passing its own fieldId up as the shared
 * filedId, so a when over them can be exhaustive.
 */
package com.dalronix.customer.domain.entities

sealed class TypeEntity(val filedId: String){

    data class EditTextType(val fieldId:String,val hint:String,val fieldValue:String):TypeEntity(fieldId)
    /**
     * Unlike the text variants, fieldValue is var here and in DropDownType, so a picked value can
     * be updated in place.
     */
    data class DateType(val fieldId:String,val hint:String,var fieldValue:String):TypeEntity(fieldId)
    data class DropDownType(val fieldId:String,val hint:String,val values:List<UserProductDropDownEntity>?,var fieldValue:String):TypeEntity(fieldId)
    data class TextViewType(val fieldId:String,val hint:String,val fieldValue:String):TypeEntity(fieldId)
    data class ImageType(val fieldId: String,val arEnabled: Boolean,val sectionId:Int,val hint: String, val images : ProductImages, val placeHolder:String, val measurementInstruction:String):TypeEntity(fieldId)


}
