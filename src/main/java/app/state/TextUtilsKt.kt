/*
 * Small helpers for the UI and text handling. BackHandler sets the status-bar icon appearance from
 * the theme, and the rest check radix range, compare chars ignoring case, name a callback's class,
 * test whitespace and title-case a single char.
 */
package app.state

import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import app.theme.isLight
import app.ui.extensions.findActivity
import java.util.Locale

@Composable
fun BackHandler(enabled: Boolean = false) {
    val bgBlack = !MaterialTheme.colorScheme.isLight()
    val activity = LocalContext.current.findActivity() as? ComponentActivity
    // Runs again when the activity, theme darkness or enabled changes; the constant false key
    // never triggers it.
    LaunchedEffect(activity, bgBlack, false, enabled) {
        val window = activity?.window ?: return@LaunchedEffect
        // Light-appearance icons are used only for a light theme with enabled false.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !bgBlack && !enabled
    }
}

fun checkRadix(radix: Int) {
    if (2 <= radix && radix < 37) {
        return
    }
    throw IllegalArgumentException("radix " + radix + " was not in valid range 2..36")
}

fun equalsChar(char: Char, other: Char, ignoreCase: Boolean): Boolean {
    if (char == other) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    val c = Character.toUpperCase(char)
    val c2 = Character.toUpperCase(other)
    // Comparing the lower-case forms of the upper-case chars covers characters whose upper-case
    // forms differ but whose lower-case forms match.
    return c == c2 || Character.toLowerCase(c) == Character.toLowerCase(c2)
}

fun getClassName(callback: KeyEvent.Callback?): String? {
    if (callback == null) {
        return null
    }
    val str = callback.javaClass.canonicalName
    if (str != null) {
        return str
    }
    // canonicalName is null for anonymous and local classes, so simpleName is used for them.
    return callback.javaClass.simpleName
}

fun isWhitespace(char: Char): Boolean {
    // isSpaceChar adds Unicode space separators, such as the no-break space, that isWhitespace
    // leaves out.
    return Character.isWhitespace(char) || Character.isSpaceChar(char)
}

fun capitalizeChar(char: Char, locale: Locale): String {
    val upperCase = char.toString().uppercase(locale)
    if (upperCase.length > 1) {
        // 'ŉ' keeps its full upper-case form
        if (char != '\u0149') {
            // A multi-char upper case keeps only its first letter upper: 'ß' gives "SS", which
            // becomes "Ss".
            return upperCase[0] + upperCase.substring(1).lowercase(Locale.ROOT)
        }
    } else if (upperCase == char.toString().uppercase(Locale.ROOT)) {
        // Title case is used only when the locale adds nothing special, e.g. 'ǆ' gives 'ǅ'. A
        // locale-specific form such as Turkish 'i' to "İ" is returned as is.
        return Character.toTitleCase(char).toString()
    }
    return upperCase
}
