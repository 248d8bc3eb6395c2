/*
 * An immutable value holding a user's identity, contact details and UserRole.
 */
package com.dalronix.customer.domain.entities

import com.dalronix.customer.domain.enums.UserRole

data class UserEntity(val userId:String,val name:String,val email:String,val contactNumber:String,val userRole:UserRole)
