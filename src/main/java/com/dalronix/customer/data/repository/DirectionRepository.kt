/*
 * An empty interface; DirectionRepositoryImpl implements it with no members.
 */
package com.dalronix.customer.data.repository

interface DirectionRepository
