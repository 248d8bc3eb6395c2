/*
 * Models each row of the user product form as a sealed hierarchy. Every subclass wraps one
 * view-data object, takes that object's fieldId as the row id and fixes the ViewType that picks
 * the row's layout.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

/**
 * fieldId and viewType are set only by the subclass constructors, so a row's view type always
 * matches its subclass.
 */
sealed class UserProductFormViewItem(
    val fieldId: String,
    val viewType: ViewType
) {

    data class UserProductDropDownItem(
        var isFieldUpdated: Boolean = false,
        val product: ProductDropDownViewData
    ) : UserProductFormViewItem(product.fieldId, ViewType.DropDownItem)

    data class UserProductImageItem(
        var isFieldUpdated: Boolean = false,
        val product: ProductImageViewData
    ) : UserProductFormViewItem(product.fieldId, ViewType.ImageViewItem)

    data class UserProductDateItem(
        var isFieldUpdated: Boolean = false,
        val product: ProductDateViewData
    ) : UserProductFormViewItem(product.fieldId, ViewType.DateItem)

    data class UserProductTextViewItem(
        var isFieldUpdated: Boolean = false,
        val product: ProductTextViewData
    ) : UserProductFormViewItem(product.fieldId, ViewType.TextViewItem)

    data class UserProductEditTextItem(
        var isFieldUpdated: Boolean = false,
        val product: ProductEditTextViewData
    ) : UserProductFormViewItem(product.fieldId, ViewType.EditTextItem)

    /**
     * The submit row has no backing field, so it passes an empty fieldId. Its flags, like
     * isFieldUpdated elsewhere, are mutable constructor properties and so count in equals.
     */
    data class SubmitFormItem(
        var enabled: Boolean = false,
        var deleteTextVisibilityState: Boolean = false,
        var registrationBTVisibilityState: Boolean = false,
    ) : UserProductFormViewItem("", ViewType.SubmitItem)
}
