package com.dalronix.customer.presentation.entities

/**
 * A value one screen hands to another through the activity's shared LiveData; the receiver
 * checks [destinationName] to know whether the value is meant for it.
 */
data class SharedData<T>(
    val destinationName: DestinationName,
    val data: T,
)
