/*
 * Copies the body of a successful OkHttp response into the app cache's "files" folder and returns
 * that file. Returns null for a failed response, a missing body or a write error. The file is
 * named by the MD5 hex of the request URL, so a later response for the same URL overwrites the
 * earlier file.
 */
package app.network.cache

import android.app.Application
import factories.LazyFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import javax.inject.Inject
import java.security.MessageDigest
import okhttp3.OkHttpClient
import okhttp3.Response

class HttpResponseCache @Inject constructor(appContext: Application, val httpClient: OkHttpClient) {
    companion object {
        /**
         * Returns the input unchanged if no MD5 digest can be created. Otherwise it reads the
         * 16-byte digest as a positive number in hex and pads it to 32 characters, because a
         * digest whose first byte is 0 would give only 30 digits without the padding.
         */
        fun md5(str: String): String {
            val md5 = try {
                MessageDigest.getInstance("md5")
            } catch (e: Exception) {
                return str
            }
            val array = md5.digest(str.toByteArray())
            return BigInteger(1, array).toString(16).padStart(32, '0')
        }
    }

    val cacheDir = File(appContext.cacheDir, "files")
    val lock = lazy(LazyFactory(1))

    fun cacheResponse(response: Response): File? {
        if (response.isSuccessful) {
            response.body?.source()?.let { responseBody ->
                val file = File(cacheDir, md5(response.request.url.toString()))
                val inputStream = responseBody.inputStream()
                file.parentFile?.mkdirs()
                try {
                    file.parentFile?.mkdirs()
                    FileOutputStream(file).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                } catch (e: IOException) {
                    // a partly written file is removed and no copy is handed back
                    file.delete()
                    return null
                }
                Uri.fromFile(file)
                return file
            }
        }
        return null
    }
}
