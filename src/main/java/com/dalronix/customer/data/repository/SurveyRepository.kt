package com.dalronix.customer.data.repository

interface SurveyRepository
