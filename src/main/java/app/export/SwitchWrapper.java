/*
 * Holds two untyped values and renders one of two screens with them when invoked: ExportSummary
 * for kind 0 and RouteScreen for any other kind. The casts inside invoke decide what left and
 * right must hold for each kind.
 */
package app.export;

import app.install.ChangedFlags;

import app.route.RouteArgs;
import app.route.RouteKt;

import app.navigation.Navigator;

import app.runtime.Composer;

import app.export.ProducerScope.Item;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SwitchWrapper implements Function2 {

    public final int kind;

    public final Object left;

    public final Object right;

    /**
     * Parameter order does not follow the field names: title is stored as right, and kind is the
     * third parameter.
     */
    public SwitchWrapper(Object left, int width, int kind, Object title) {
        this.kind = kind;
        this.left = left;
        this.right = title;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        // kind 0 renders the export summary, any other kind the route screen
        switch (kind) {
            case 0: {
                int i = ChangedFlags.bitsFor(1);
                // For kind 0, left must be an Item and right an androidx.compose.ui.d_2, and the
                // int argument is not unboxed on this path.
                Item item = (Item) left;
                ExportScreensKt.ExportSummary(item, (androidx.compose.ui.d_2) right, (Composer) obj, i);
                return Unit.a;
            }
            default: {
                Composer it = (Composer) obj;
                ((Number) num).intValue();
                Navigator navigator = (Navigator) left;
                RouteArgs args = (RouteArgs) right;
                int i = ChangedFlags.bitsFor(1);
                RouteKt.RouteScreen(navigator, args, it, i);
                return Unit.a;
            }
        }
    }
}
