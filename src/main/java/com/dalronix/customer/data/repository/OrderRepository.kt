package com.dalronix.customer.data.repository

interface OrderRepository
