package endstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Written from its caller (the end state's streak page, StreakMessages): one of the given messages
 * at random, kept across recompositions; the pick is pickRandom's (StreakTitles.kt).
 */
@Composable
fun rememberRandomItem(vararg items: String): String = pickRandom(remember(*items) { items }) as String
