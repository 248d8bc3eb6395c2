package com.dalronix.customer.data.repository

interface InternetRepository
