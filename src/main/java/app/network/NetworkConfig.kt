/*
 * Supplies preconfigured OkHttp and Retrofit builders, returned unbuilt so that callers can add
 * settings before calling build.
 */
package app.network

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkConfig {
    companion object {
        /**
         * Applies the same timeout, 120 seconds by default, to connect, read and write. The pool
         * keeps up to 32 idle connections, each for 5 seconds.
         */
        fun buildClient(timeout: Long = 120): OkHttpClient.Builder {
            return OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .connectionPool(
                    ConnectionPool(
                        32,
                        5,
                        TimeUnit.SECONDS
                    )
                )
        }
        /**
         * Adds only the Gson converter, so callers must set a base URL and any client before
         * build.
         */
        fun buildRetrofit(): Retrofit.Builder {
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
        }
    }
}
