/*
 * Builds small award badges as one row: a laurel, a store mark, a two-line label and a
 * horizontally flipped laurel. The row's height is set by the intrinsic minimum height of its
 * children, and the laurels and mark fill that height, with their widths taken from their vector
 * proportions. editorsChoiceBadge and bestAppBadge differ only in the mark, the label, the mark's
 * height fraction and two paddings.
 */
package app.paywall2

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.FilledIcons
import app.icons.GooglePlay
import app.icons.LoginApple as LoginAppleIcon
import app.icons.Wreath as WreathIcon
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography

/** Award badge: leading laurel, store mark, two-line label and a mirrored trailing laurel. */
@Composable
fun badgeContent(
    icon: ImageVector,
    text: String,
    /** Fraction of the row height taken by the store mark. */
    iconHeightFraction: Float,
    fontSize: TextUnit,
    iconStartPadding: Dp,
    textEndPadding: Dp,
    modifier: Modifier,
) {
    // The alpha modifier fades the whole row, icons and text alike, to 60 percent.
    Row(
        modifier = modifier.height(IntrinsicSize.Min).alpha(0.6f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // laurel keeps its intrinsic aspect at the full row height
        val leadingAspect = FilledIcons.WreathIcon.defaultWidth / FilledIcons.WreathIcon.defaultHeight
        // Width follows from the filled height times the vector's width-to-height ratio, e.g. a 20
        // by 10 vector gives 2, so a 16 dp row gives a 32 dp wide laurel.
        Icon(
            imageVector = FilledIcons.WreathIcon,
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(leadingAspect)
                .fillMaxHeight(),
        )
        // The mark fills only iconHeightFraction of the row height, e.g. 0.5 of a 16 dp row is 8
        // dp, and its width keeps the mark's own vector proportions.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .padding(start = iconStartPadding)
                .fillMaxHeight(iconHeightFraction)
                .aspectRatio(icon.defaultWidth / icon.defaultHeight),
        )
        // Line height is 1.16 times the font size, so 8 sp gives about 9.28 sp per line; the layer
        // shifts the drawn text up 1 dp without moving its measured place in the row.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 4.dp, end = textEndPadding)
                .graphicsLayer { translationY = -1.dp.toPx() },
            fontSize = fontSize,
            lineHeight = fontSize * 1.16f,
            style = LocalAppTypography.current.bodyXSmall,
        )
        // Same ratio as the leading laurel, so both sides end up the same size.
        val trailingAspect = FilledIcons.WreathIcon.defaultWidth / FilledIcons.WreathIcon.defaultHeight
        // A layer scaleX of -1 flips the drawing about its center, so the laurel is mirrored but
        // its layout size stays the same.
        Icon(
            imageVector = FilledIcons.WreathIcon,
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(trailingAspect)
                .fillMaxHeight()
                // mirror the laurel for the trailing side
                .graphicsLayer { scaleX = -1f },
        )
    }
}

/** Editor's Choice: Apple mark + "Editor's Choice" over two lines. */
@Composable
fun editorsChoiceBadge(
    fontSize: TextUnit = 8.sp,
    modifier: Modifier = Modifier,
) = badgeContent(
    icon = FilledIcons.LoginAppleIcon, text = "Editor's\nChoice", iconHeightFraction = 0.64f, fontSize = fontSize,
    iconStartPadding = 1.dp, textEndPadding = 1.dp,
    modifier = modifier,
)

/** Best App: Google Play mark + "Best App" over two lines. */
@Composable
fun bestAppBadge(
    fontSize: TextUnit = 8.sp,
    modifier: Modifier = Modifier,
) = badgeContent(
    icon = FilledIcons.GooglePlay, text = "Best\nApp", iconHeightFraction = 0.5f, fontSize = fontSize,
    iconStartPadding = 2.dp, textEndPadding = 4.dp,
    modifier = modifier,
)
