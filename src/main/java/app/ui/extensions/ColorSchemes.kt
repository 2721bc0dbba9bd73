/*
 * Groups three helpers: a Material 3 switch color set whose checked track comes from a palette of
 * the current color scheme, a Firebase console Performance page link for a project and Android
 * package, and a C-style escaper that turns a ByteString into printable text.
 */
package app.ui.extensions

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.protobuf.ByteString
import app.theme.ColorPalettes

object ColorSchemes {
    @Composable
    fun buildColorScheme(): SwitchColors {
        // Only the checked track color is overridden; the other switch colors keep their
        // SwitchDefaults values.
        return SwitchDefaults.colors(
            checkedTrackColor = ColorPalettes.create(MaterialTheme.colorScheme).colorAt(500),
        )
    }

    fun performanceConsoleUrl(
        projectId: String,
        packageName: String
    ): String {
        // Both values are inserted as they are, without URL encoding.
        return "https://console.firebase.google.com/project/$projectId/performance/app/android:$packageName"
    }

    // C-style escaping; other non-printable bytes become three-digit octal escapes.
    fun escapeBytes(bytes: ByteString): String {
        val sb = StringBuilder(bytes.size())
        for (index in 0 until bytes.size()) {
            // byteAt gives a signed byte, so bytes from 0x80 up arrive here as negative values and
            // fall into the octal branch.
            val value = bytes.byteAt(index).toInt()
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        when (value) {
                            7 -> sb.append("\\a")
                            8 -> sb.append("\\b")
                            9 -> sb.append("\\t")
                            10 -> sb.append("\\n")
                            11 -> sb.append("\\v")
                            12 -> sb.append("\\f")
                            13 -> sb.append("\\r")
                            else -> {
                                if (value < 32 || value > 126) {
                                    sb.append('\\')
                                    // Masking with 3 and 7 keeps only the low eight bits, so a
                                    // sign-extended -1 (byte 0xFF) yields the digits 3, 7, 7 and
                                    // the escape \377.
                                    sb.append((((value ushr 6) and 3) + 48).toChar())
                                    sb.append((((value ushr 3) and 7) + 48).toChar())
                                    sb.append(((value and 7) + 48).toChar())
                                } else {
                                    sb.append(value.toChar())
                                }
                            }
                        }
                    } else {
                        sb.append("\\\\")
                    }
                } else {
                    sb.append("\\'")
                }
            } else {
                sb.append("\\\"")
            }
        }
        return sb.toString()
    }
}
