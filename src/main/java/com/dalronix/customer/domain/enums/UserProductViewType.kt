package com.dalronix.customer.domain.enums

/**
 * Enum representing different types of user product views.
 */
enum class UserProductViewType(val userProductViewType: String) {
    /**
     * These strings are what getUserProductViewType matches; renaming one makes inputs with the
     * old value resolve to EditText.
     */
    EditText("EDITTEXT"),       // Represents an edit text view type
    Image("IMAGE"),             // Represents an image view type
    Dropdown("DROPDOWN"),       // Represents a dropdown view type
    Date("DATE"),               // Represents a date view type
    Instruction("INSTRUCTION"); // Represents an instruction view type

    companion object {
        /**
         * Gets the `UserProductViewType` based on the provided string representation.
         *
         * @param type The string representation of the user product view type.
         * @return The corresponding `UserProductViewType` enum value, or `EditText` if the type is invalid.
         */
        fun getUserProductViewType(type: String): UserProductViewType = when (type) {
            // Matching is case-sensitive, so lowercase input such as "image" also resolves to
            // EditText.
            EditText.userProductViewType -> EditText
            Image.userProductViewType -> Image
            Dropdown.userProductViewType -> Dropdown
            Date.userProductViewType -> Date
            Instruction.userProductViewType -> Instruction
            else -> EditText
        }
    }
}
