package endstate

import androidx.compose.ui.unit.dp

/** Written from its callers (EncouragementBanner, StreakMessages): the side of the Koji animation's box. */
val KojiSize = 177.dp
