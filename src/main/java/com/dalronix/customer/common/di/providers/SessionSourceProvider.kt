/*
 * Creates one SessionSourceImpl along with the provider and returns that same instance from every
 * provideSessionSource call, so all callers of one provider share it.
 */
package com.dalronix.customer.common.di.providers

import com.dalronix.customer.data.sources.session.SessionSource
import com.dalronix.customer.data.sources.session.SessionSourceImpl

class SessionSourceProvider {
  private val sessionSource: SessionSource = SessionSourceImpl()
  fun provideSessionSource(): SessionSource = sessionSource
}
