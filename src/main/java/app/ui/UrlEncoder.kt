/*
 * Percent-encodes strings byte by byte. It also implements ServiceInterface, whose zza reads
 * FlagSuppliers.all and returns zzrb.zzb().
 */
package app.ui

import app.install.FlagSuppliers
import app.install.ServiceInterface
import com.google.android.gms.internal.measurement.zzrb

object UrlEncoder : ServiceInterface {
    const val version = 0

    // Percent-encodes every UTF-8 byte outside the unreserved set.
    @JvmStatic
    fun encode(s: String): String = buildString {
        s.encodeToByteArray().forEach { byte ->
            val char = byte.toInt() and 0xFF
            if (char in 97..122 /* a..z */ ||
                char in 65..90 /* A..Z */ ||
                char in 48..57 /* 0..9 */ ||
                char == 45 /* - */ ||
                char == 46 /* . */ ||
                char == 95 /* _ */ ||
                char == 126 /* ~ */
            ) {
                append(char.toChar())
            } else {
                // The hex is uppercased and padded to two digits, so a space (32) becomes %20 and
                // byte 10 becomes %0A.
                append(
                    "%${
                        char.toString(16).uppercase().padStart(2, '0')
                    }",
                )
            }
        }
    }

    override fun zza(): Any? {
        val suppliers: List<*> = FlagSuppliers.all
        return zzrb.zzb()
    }
}
