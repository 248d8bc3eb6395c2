/*
 * Builds one Retrofit instance when constructed and hands out DalronixAppService implementations
 * from it. The init block pairs the client from getOkHttpClient, which carries the timeouts and
 * the connectivity interceptor, with a lenient Gson converter, so every service from
 * provideApiService shares them. The interceptor asks internetSource on every request rather than
 * once, so connectivity changes after construction still take effect.
 */
package com.dalronix.customer.common.di.providers

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalronix.customer.data.sources.api.DalronixAppService
import com.dalronix.customer.data.sources.internet.InternetSource

import java.net.ConnectException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(val context: Context, val internetSource: InternetSource) {
  private val retrofit: Retrofit
  /**
   * setLenient lets Gson accept JSON that strict parsing rejects, such as unquoted names, instead
   * of failing the response.
   */
  private val gson: Gson = GsonBuilder().setLenient().create()
  private val gsonConverterFactory = GsonConverterFactory.create(gson)

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so this block must
   * stay below gson and gsonConverterFactory; placed above them it would read those fields before
   * they are set.
   */
  init {
    retrofit = Retrofit.Builder()
      .client(getOkHttpClient())
      .addConverterFactory(gsonConverterFactory)
      .baseUrl("http://localhost/")
      .build()
  }

  private fun getLoggingInterceptor(): HttpLoggingInterceptor {
    return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
  }

  // Fails the request early when there is no internet connection
  private fun getInternetInterceptor(): Interceptor {
    // Throwing before chain.proceed means no connection is attempted at all; the ConnectException,
    // being an IOException, reaches the caller the same way an ordinary network failure would.
    return Interceptor { chain ->
      if (!internetSource.getInternetStatus()) throw ConnectException()
      chain.proceed(chain.request())
    }
  }

  private fun getOkHttpClient(): OkHttpClient {
    // A request may wait up to 60 seconds to connect and 60 seconds between reads, but up to 120
    // seconds between writes.
    return OkHttpClient.Builder()
      .connectTimeout(60, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
      .writeTimeout(120, TimeUnit.SECONDS)
      .addInterceptor(getInternetInterceptor())
      .build()
  }

  fun provideApiService(): DalronixAppService {
    return retrofit.create(DalronixAppService::class.java)
  }
}
