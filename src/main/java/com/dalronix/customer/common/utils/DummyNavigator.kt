package com.dalronix.customer.common.utils

import com.dalronix.customer.common.base.BaseNavigator

/**
 * Navigator of screens that only use the common navigation of BaseNavigator.
 */
interface DummyNavigator : BaseNavigator
