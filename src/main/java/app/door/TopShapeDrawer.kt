/*
 * Computes every path, brush and measurement of the door graphic for the current draw size, groups
 * them into Base, OpeningClip, OpeningGlow, Selector and Top, and returns a behind-content draw
 * that hands them to DoorDrawer with the three M_2 values. Every length is a ShadowDimens constant
 * or literal in dp, multiplied by density and, in most cases, by a width-derived scaleFactor, so
 * the graphic grows with the layout width. As a CacheDrawScope block, this work runs when the
 * cache is built rather than on each draw.
 */
package app.door

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.RadialGradient
import e0.M_2

/**
 * Uses PortalColors for the brushes built here and passes the three M_2 values to DoorDrawer
 * unchanged.
 */
internal class TopShapeDrawer(
    val colors: PortalColors,
    val leftColors: M_2,
    val rightColors: M_2,
    val frontColors: M_2,
) : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        // Scale of the current width against the reference width
        val scaleFactor = drawScope.size.width / (drawScope.density * ShadowDimens.baseRadius)

        val baseLayoutSize = drawScope.size
        val radius = drawScope.density * ShadowDimens.edgeSize * scaleFactor / 2f
        // The radius is half of edgeSize in pixels, and the center's y is gap plus that radius, so
        // the circle's top edge sits exactly gap below the layout's top.
        val center = baseLayoutSize.center.copy(y = drawScope.density * ShadowDimens.gap * scaleFactor + radius)
        // The square is four radii, twice the circle's diameter, on each side.
        val baseSize = radius * 4f
        val baseSizeValue = Size(baseSize, baseSize)
        // From gap, x steps back one radius and y two radii: with radius 10 and gap 5 the square
        // starts at (-5, -15).
        val baseOffset = Offset(
            x = drawScope.density * ShadowDimens.gap * scaleFactor + -baseSizeValue.width / 4f,
            y = drawScope.density * ShadowDimens.gap * scaleFactor + -baseSizeValue.width / 2f,
        )
        // frontPath is the circle itself, not the square given by frontOffset and frontSize.
        val basePath = Path().apply { addOval(Rect(center, radius)) }
        val base = Base(
            radius = radius,
            center = center,
            frontOffset = baseOffset,
            frontSize = baseSizeValue,
            frontPath = basePath,
            brush = colors.headerBrush(),
            frontBrush = colors.contentBrush(),
        )

        val size = drawScope.size
        val openingSize = drawScope.density * ShadowDimens.spread * scaleFactor
        val insetDifference = ShadowDimens.innerInset - ShadowDimens.spread
        // Measured up from the layout bottom; both the dimension term and the opening size are
        // multiplied by 0.6, the same vertical squash the ellipse receives below.
        val openingTop = size.height -
            drawScope.density * ((insetDifference / 2f + (ShadowDimens.edgeSize + ShadowDimens.gap - ShadowDimens.innerInset)) * scaleFactor) * 0.6f -
            openingSize * 0.6f

        val path = Path().apply {
            // The circle is centered horizontally with its top at y = 0, so the y-only scale keeps
            // its center column and leaves its top at 0.
            addOval(Rect(Offset(size.center.x - openingSize / 2f, 0f), Size(openingSize, openingSize)))
        }
        // Flatten the circle into an ellipse and move it down to the opening
        val matrix = Matrix().apply { scale(x = 1f, y = 0.6f) }
        path.transform(matrix)
        // Translating after scaling puts the ellipse's top at openingTop; the rectangle added next
        // ends at openingTop + 0.3 × openingSize, the ellipse's middle, and reaches one layout
        // width past each side.
        path.translate(Offset(0f, openingTop))
        // Everything above the ellipse's middle stays visible
        path.addRect(
            Rect(
                Offset(-size.width, -size.height),
                Size(size.width * 3f, openingSize / 2f * 0.6f + (size.height + openingTop)),
            ),
        )
        val openingClip = OpeningClip(
            path = path,
        )

        val glowLayoutSize = drawScope.size
        val glowDiameter = drawScope.density * ShadowDimens.spread * scaleFactor
        val glowInset = drawScope.density * insetDifference * scaleFactor / 2f
        // glowBottom is gap plus spread plus half the difference between innerInset and spread, in
        // pixels; the glow shape ends there.
        val glowBottom = drawScope.density * (ShadowDimens.gap + ShadowDimens.spread) * scaleFactor + glowInset
        val glowPath = Path()
        val glowRect = Path().apply {
            addRect(Rect(Offset.Zero, Size(glowDiameter, glowDiameter)))
        }
        val glowOval = Path().apply {
            addOval(Rect(Offset(0f, glowDiameter / 2f), Size(glowDiameter, glowDiameter)))
        }
        // A d × d square joined with a circle of diameter d whose top is at d/2 gives a
        // flat-topped, round-bottomed shape 1.5 d tall; with d = 40 it spans y 0 to 60.
        glowPath.op(glowRect, glowOval, PathOperation.Union)
        val glowHeight = 1.5f * glowDiameter
        // The fade from transparent to white covers exactly the shape's 1.5 d height.
        val glowBrush = Brush.verticalGradient(
            0f to Color.White.copy(alpha = 0f),
            1f to Color.White,
            startY = 0f,
            endY = glowHeight,
        ) as LinearGradient
        // Centers the shape horizontally and lifts it so its bottom meets glowBottom; with
        // glowBottom 100 and d 40, its top is at 40.
        val glowOffset = Offset(
            x = glowLayoutSize.center.x - glowDiameter / 2f,
            y = glowBottom - glowHeight,
        )
        val openingGlow = OpeningGlow(
            brush = glowBrush,
            offset = glowOffset,
            path = glowPath,
        )

        val selectorLayoutSize = drawScope.size
        val ringWidth = drawScope.density * 7f * scaleFactor
        // The ring runs from radius width / 2 in to width / 2 − ringWidth, so this is the middle
        // of that band; width 100 and ring 10 give 45.
        val selectorRadius = (selectorLayoutSize.width - ringWidth) / 2f
        val selectorBrush = Brush.verticalGradient(
            0f to colors.color.copy(alpha = 0f),
            1f to colors.color,
        ) as LinearGradient
        val selectorGlowRadius = drawScope.density * 62f * scaleFactor / 2f
        // The glow radius is half of 62 dp, scaled. The brush is white at the center,
        // half-transparent at 35 % of the radius and clear at the edge.
        val selectorGlowBrush = Brush.radialGradient(
            0f to Color.White,
            0.35f to Color.White.copy(alpha = 0.5f),
            1f to Color.White.copy(alpha = 0f),
            radius = selectorGlowRadius,
        ) as RadialGradient
        val selectorPath = Path()
        // Both circles use the width as their height, so the ring fills the top width × width
        // square whatever the layout height.
        val outerCircle = Path().apply {
            addOval(Rect(0f, 0f, selectorLayoutSize.width, selectorLayoutSize.width))
        }
        val innerCircle = Path().apply {
            addOval(
                Rect(
                    ringWidth,
                    ringWidth,
                    selectorLayoutSize.width - ringWidth,
                    selectorLayoutSize.width - ringWidth,
                ),
            )
        }
        // Ring between the outer and the inner circle
        selectorPath.op(outerCircle, innerCircle, PathOperation.Difference)
        val selector = Selector(
            brush = selectorBrush,
            path = selectorPath,
            radius = selectorRadius,
            glowBrush = selectorGlowBrush,
            glowRadius = selectorGlowRadius,
        )

        val topLayoutSize = drawScope.size
        val topRadius = drawScope.density * ShadowDimens.innerInset * scaleFactor / 2f
        // As with the base circle, the center sits gap plus its own radius (half of innerInset)
        // down, so this circle's top edge is also at gap.
        val topCenter = topLayoutSize.center.copy(y = drawScope.density * ShadowDimens.gap * scaleFactor + topRadius)
        val doorInset = drawScope.density * 7f * scaleFactor
        val openingDiameter = drawScope.density * ShadowDimens.spread * scaleFactor
        val doorInsets = doorInset * 2f
        val doorSize = openingDiameter - doorInsets
        // The door box is the opening diameter less one inset on each side, centered on topCenter,
        // and its top is one inset below the top circle's upper edge.
        val doorOffset = Offset(topCenter.x - doorSize / 2f, topCenter.y - topRadius + doorInset)
        val openingRadius = drawScope.density * ShadowDimens.spread * scaleFactor / 2f
        val openingPath = Path().apply { addOval(Rect(topCenter, openingRadius)) }
        val barWidth = drawScope.density * 4f * scaleFactor
        val rightDoorPath = Path().apply {
            // The door oval is pushed one more inset down, so its top is two insets below the top
            // circle's edge.
            addOval(Rect(doorOffset.copy(y = doorOffset.y + doorInset), Size(doorSize, doorSize)))
            // The 4 dp bar is centered in the door box, starts at the box top and runs doorSize
            // plus two insets.
            addRect(
                Rect(
                    doorOffset.copy(x = (doorSize - barWidth) / 2f + doorOffset.x),
                    Size(barWidth, doorSize + doorInsets),
                ),
            )
        }
        val doorsPath = Path()
        // What remains of the opening is only the area that neither the door oval nor the bar
        // covers.
        doorsPath.op(openingPath, rightDoorPath, PathOperation.Difference)

        val rightDoorDecorationPath = Path()
        val rightHalf = Path().apply {
            addRect(Rect(topCenter.x, doorOffset.y, topCenter.x + openingRadius, topCenter.y + openingRadius))
        }
        // The rectangle spans topCenter.x to the opening's right edge, and from the door box top
        // to the opening's bottom, so only the right side is kept.
        rightDoorDecorationPath.op(doorsPath, rightHalf, PathOperation.Intersect)

        val leftDoorDecorationPath = Path()
        val leftHalf = Path().apply {
            addRect(Rect(topCenter.x - openingRadius, doorOffset.y, topCenter.x, topCenter.y + openingRadius))
        }
        leftDoorDecorationPath.op(doorsPath, leftHalf, PathOperation.Intersect)

        // With an opening radius of 60, an inset of 7 and a bar of 4, rightDoorWidth is 113 and
        // leftDoorWidth, the distance from the opening's left edge to the bar, is 58.
        val rightDoorWidth = openingRadius * 2f - doorInset
        val leftDoorWidth = openingRadius - barWidth / 2f

        // Two vertical stripes clipped to the top circle
        val shimmerPath = Path()
        val shimmerClip = Path().apply { addOval(Rect(topCenter, topRadius)) }
        val shimmerStripes = Path()
        // The stripe widths and the 14 dp gap use density only, not scaleFactor, so they keep
        // their dp size while the circle scales.
        val stripeWidth = 32f
        // The first stripe starts at the circle's left edge at y 0, and both stripes are twice the
        // layout height, so they span the circle vertically.
        val firstStripeOffset = Offset.Zero.copy(x = topCenter.x - topRadius)
        shimmerStripes.addRect(
            Rect(firstStripeOffset, Size(drawScope.density * stripeWidth, topLayoutSize.height * 2f)),
        )
        // The second stripe starts 46 dp right of the first, leaving a 14 dp gap, and is 16 dp
        // wide.
        val secondStripeOffset = Offset.Zero.copy(x = drawScope.density * (14f + stripeWidth) + firstStripeOffset.x)
        shimmerStripes.addRect(
            Rect(secondStripeOffset, Size(drawScope.density * 16f, topLayoutSize.height * 2f)),
        )
        shimmerPath.op(shimmerClip, shimmerStripes, PathOperation.Intersect)

        // shimmerBrush is given the y of the top circle's bottom edge, and glowColor is fixed to
        // white.
        val top = Top(
            radius = topRadius,
            center = topCenter,
            openingPath = openingPath,
            openingRadius = openingRadius,
            leftDoorDecorationPath = leftDoorDecorationPath,
            leftDoorWidth = leftDoorWidth,
            rightDoorDecorationPath = rightDoorDecorationPath,
            rightDoorPath = rightDoorPath,
            rightDoorWidth = rightDoorWidth,
            shimmerPath = shimmerPath,
            brush = colors.sectionBrush(),
            doorBrush = colors.progressBrush(),
            shimmerBrush = colors.brushForHeight(topCenter.y + topRadius),
            glowColor = Color.White,
        )

        // The doors are anchored at the layout's bottom center.
        val doorCenter = drawScope.size.center.copy(y = drawScope.size.height)
        // The DrawResult keeps DoorDrawer as the behind-content draw, so each draw reuses the
        // objects built above until the cache is rebuilt.
        return drawScope.onDrawBehind(
            DoorDrawer(
                doorCenter,
                openingClip,
                base,
                top,
                leftColors,
                selector,
                rightColors,
                frontColors,
                openingGlow,
            ),
        )
    }
}
