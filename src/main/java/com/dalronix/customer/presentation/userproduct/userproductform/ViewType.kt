/*
 * Lists the form row kinds, and each UserProductFormViewItem subclass uses exactly one.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

enum class ViewType {
    EditTextItem,
    DropDownItem,
    ImageViewItem,
    DateItem,
    TextViewItem,
    SubmitItem
}
