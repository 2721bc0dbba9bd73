/*
 * Forwards each request down the OkHttp chain unchanged; the cast requires the chain to be
 * OkHttp's own RealInterceptorChain.
 */
package app.network

import androidx.datastore.core.DataStore
import org.jalmeza.android.data.stores.AppStore
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class AppStoreInterceptor(val appStore: DataStore<AppStore>) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val realChain = chain as RealInterceptorChain

    return realChain.proceed(realChain.request())
  }
}
