package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.icons.Bolt
import app.icons.FilledIcons

/**
 * Receiver of the coloured illustrations the league panel and the you screen's stats show. The
 * tree has no art of its own for the two Koji scenes named here; they show the nearest Koji
 * illustrations it has.
 */
object ColorIcons

/** The XP bolt. */
val ColorIcons.Bolt: ImageVector get() = FilledIcons.Bolt

/** Earn XP to take part (Koji holding a leagues badge). */
val ColorIcons.KojiEarnXp: ImageVector get() = IconScope.kojiHoldingALeaguesBadge

/** Nothing to show (Koji looking down). */
val ColorIcons.KojiOnALaptopSleeping: ImageVector get() = IconScope.kojiLookingDown

/** A round badge in [color] with a white padlock: leagues locked. */
fun ColorIcons.leagueLockedBadge(color: Color): ImageVector =
    ImageVector.Builder("LeagueLockedBadge", 48.dp, 48.dp, 48f, 48f).apply {
        addPath(addPathNodes("M0,24a24,24 0 1,0 48,0a24,24 0 1,0 -48,0Z"), fill = SolidColor(color))
        addPath(addPathNodes("M15,22h18v14h-18Z"), fill = SolidColor(Color.White))
        addPath(addPathNodes("M18,22v-4a6,6 0 0,1 12,0v4h-3v-4a3,3 0 0,0 -6,0v4Z"), fill = SolidColor(Color.White))
    }.build()
