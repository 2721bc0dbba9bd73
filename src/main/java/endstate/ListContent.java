/*
 * Shows an animated rate-dialog body whose visibility follows a mutable int state. The captured
 * click, context and dismiss values go into a RateDialogAnimated, which is wrapped as a composable
 * lambda and handed on.
 */
package endstate;

import android.content.Context;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableLambdas;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;

public final class ListContent implements Function2 {
            public final MutableIntState listState;
            public final ClickAction onDismiss;
            public final Context context;
            public final ClickAction onClick;

            public ListContent(Context context, MutableIntState listState, ClickAction onDismiss, ClickAction onClick) {
                this.listState = listState;
                this.onDismiss = onDismiss;
                this.context = context;
                this.onClick = onClick;
            }

            @Override
            public Object invoke(Object first, Object second) {
                Composer composer = (Composer)first;
                int changed = ((Integer)second).intValue();
                // When shouldExecute returns false, the group is skipped and the state is not
                // read. For example, changed = 2 passes 0 and false.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    MutableIntState animated = listState;
                    // Visibility is true only for a strictly positive value. Counts of 0 or below,
                    // including negatives, give false, and 3 gives true. The same state object is
                    // also handed to RateDialogAnimated.
                    boolean visible = animated.getIntValue() > 0;
                    androidx.compose.animation.d_2.d(visible, null, null, null, null, ComposableLambdas.composableLambda(-1275952619, new RateDialogAnimated(onClick, context, onDismiss, animated), composer), composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
}
