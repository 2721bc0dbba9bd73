/*
 * Retries failed calls, sleeping on the calling thread between attempts, up to maxRetries times
 * after the first try. Only status 429 and 502–504 are retried, and only when the request body is
 * absent or not one-shot. The wait comes from Retry-After when usable, otherwise from a
 * Fibonacci-style backoff. The last response received is returned.
 */
package app.network

import com.syvinor.shake.LogLevel
import com.syvinor.shake.Shake
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.closeQuietly
import okhttp3.internal.http.RealInterceptorChain
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

class RetryInterceptor @JvmOverloads constructor(
  private val maxRetries: Int = 3,
  private val initialDelayMillis: Long = 1000,
  private val maxDelayMillis: Long = 20000
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val realChain = chain as RealInterceptorChain
    val request = realChain.request()
    var response: Response? = null
    run {
      var i = 0
      while (true) {
        if (i > 0) {
          Shake.log(
            LogLevel.INFO,
            "Retrying request \"${request.method}: ${request.url} ${
              request.headers["x-apollo-operation-name"]?.let { "(operationName = $it)" }.orEmpty()
            }\"; retry $i"
          )
        }
        response = chain.proceed(request)
        val isSuccessful = response.isSuccessful
        val headers = response.headers
        // Stop when the call succeeded or i has reached maxRetries; with the default of 3, at most
        // four calls are made.
        if (!(isSuccessful || i >= maxRetries)) {
          val finalRequest = response.request
          // A null body also passes, since null != true; one-shot bodies cannot be written twice.
          if (finalRequest.body?.isOneShot() != true) {
            val retryTimestamp = when (response.code) {
              in 502..504, 429 -> {
                val retryAfter = headers["Retry-After"]
                val retryTime = if (retryAfter != null && !retryAfter.isBlank()) {
                  // Retry-After in seconds is added to the time the response arrived; if it is not
                  // a number, it is parsed as an HTTP date instead.
                  retryAfter.toLongOrNull()?.times(1_000)?.plus(response!!.receivedResponseAtMillis)
                    ?.let { OffsetDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) }
                    ?: headers.getInstant("Retry-After")?.let { OffsetDateTime.ofInstant(it, ZoneId.systemDefault()) }
                } else null

                if (retryTime != null) {
                  // A wait that is negative or longer than maxDelayMillis becomes null, which ends
                  // the loop without retrying.
                  Duration.between(OffsetDateTime.now(), retryTime).toMillis().takeUnless { it < 0 }
                    ?.takeUnless { it > maxDelayMillis }
                } else {
                  // Fibonacci sequence
                  if (i == 0) initialDelayMillis else {
                    var a: Long = 0
                    var b: Long = 1
                    // Leaves a at the (i+1)th Fibonacci number: i=1 gives 1, i=2 gives 2, i=3
                    // gives 3. With the defaults, the waits are 1000, 1000 and 2000 ms, each
                    // capped at maxDelayMillis.
                    for (j in 0 until i + 1) {
                      val c = a
                      a = b
                      b += c
                    }
                    (a * 1000).takeUnless { it > maxDelayMillis } ?: maxDelayMillis
                  }
                }
              }
              else -> null
            }
            try {
              // A null delay, or an interrupted sleep, returns the failed response still open.
              val awaitMillis = retryTimestamp ?: break
              Thread.sleep(awaitMillis)
            } catch (e: Exception) {
              break
            }
            // Closes the failed response before the next attempt so its connection is released.
            response?.closeQuietly()
            i++
            continue
          }
        }
        break
      }
    }
    return response!!
  }
}
