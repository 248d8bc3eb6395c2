package com.dalronix.customer.domain.entities

/**
 * The latest help of the user: Yes with the help, or NO when there is none.
 */
sealed class LastHelpEntity {
    data class Yes(val helpEntity: HelpEntity) : LastHelpEntity()
    data object NO : LastHelpEntity()
}
