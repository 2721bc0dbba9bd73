/*
 * Draws a 24 by 24 filled icon named Filled.Delete, building its ImageVector on the first
 * execution and keeping it in the static DeleteIconCache.cached so later executions only show it.
 * The vector is two closed subpaths, a lower rectangle with curved bottom corners and an upper
 * strip, written into one PathBuilder node list and added as a single filled path.
 */
package app.ui.components;

import filledicons.DeleteIconCache;

import kotlin.jvm.functions.Function2;

import graphics.Brush2;
import graphics.ColorValue;

import java.util.ArrayList;

import kotlin.Unit;

import material.Icon;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.ImageVector;
import vector.PathBuilder;
import vector.PathNode;
import vector.VectorDefaults;

public final class DeleteIconLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        int rawFlags = ((Integer) intChangedFlags).intValue();
        if (composerToUse.shouldExecute((rawFlags & 3) != 2, rawFlags & 1)) {
            // Builds the delete icon once and caches it for later calls.
            ImageVector cachedVector = DeleteIconCache.cached;
            if (cachedVector == null) {
                ImageVector.Builder builder = new ImageVector.Builder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                Brush2 fillBrush = new Brush2(ColorValue.defaultFill);
                PathBuilder pathBuilder = new PathBuilder();
                // First subpath: from (6,19) a relative curve ends at (8,21), a line runs right 8
                // to (16,21), and another curve ends at (18,19).
                pathBuilder.moveTo(6.0f, 19.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(8.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                // VerticalTo nodes are appended straight to pathBuilder.nodes, the list the
                // builder itself writes to, so they land in drawing order; this one rises to y 7,
                // then the path goes left to x 6 and down 12 back to y 19.
                PathNode.VerticalTo verticalTo = new PathNode.VerticalTo(7.0f);
                ArrayList<PathNode> nodes = pathBuilder.nodes;
                nodes.add(verticalTo);
                pathBuilder.horizontalLineTo(6.0f);
                pathBuilder.verticalLineToRelative(12.0f);
                pathBuilder.close();
                // Second subpath: from (19,4) left 3.5 to 15.5, diagonally to (14.5,3), left 5 to
                // (9.5,3), diagonally to (8.5,4), then to x 5, down 2 to y 6 and right 14 to x 19.
                pathBuilder.moveTo(19.0f, 4.0f);
                pathBuilder.horizontalLineToRelative(-3.5f);
                pathBuilder.lineToRelative(-1.0f, -1.0f);
                pathBuilder.horizontalLineToRelative(-5.0f);
                pathBuilder.lineToRelative(-1.0f, 1.0f);
                pathBuilder.horizontalLineTo(5.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(14.0f);
                // Brings the pen from y 6 back up to the starting height 4 before the close.
                nodes.add(new PathNode.VerticalTo(4.0f));
                pathBuilder.close();
                ImageVector.Builder.addPath(builder, nodes, 0, "", fillBrush, 1.0f, null, 1.0f, 1.0f, 0, 2, 14336);
                cachedVector = builder.build();
                // Later executions find a non-null value and skip the whole build.
                DeleteIconCache.cached = cachedVector;
            }
            Icon.show(cachedVector, null, null, 0L, composerToUse, 48, 12);
        } else {
            composerToUse.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
