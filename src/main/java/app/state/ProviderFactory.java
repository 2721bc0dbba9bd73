/*
 * Returns a value by kind on each invoke. Kind 0 gives a new ConstraintScope with Offsets, four
 * Joints and Options. Kind 2 gives the result of Be.k_2.c built from the Target enum. Kind 1 and
 * any kind outside 0 to 2 go to separate static calls.
 */
package app.state;

import app.web.bridge.NativeBridgeListener;
import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The first two joints' second values, 238.11 and 217.11, are the same numbers
                // ArcTransitionA and ArcTransitionB key at frameTime(0, 2).
                return new ConstraintScope(-0.07f, 0.82f, 0.84f, null,
                        new ConstraintScope.Offsets(-0.2f, -0.37f, 0.3f, 0.3f, 299),
                        new ConstraintScope.Joints(new ConstraintScope.Joint(0.08f, 238.11f, 12),
                                new ConstraintScope.Joint(-48.11f, 217.11f, 12),
                                new ConstraintScope.Joint(-0.47f, 192.05f, 12),
                                new ConstraintScope.Joint(68.11f, 229.18f, 12), 1),
                        new ConstraintScope.Options(14), 2269);
            case 1:
                return com.braze.managers.m_2.B();
            case 2:
                // Passes the enum's values() together with four names and four null annotation
                // rows, given in the same positional order.
                return Be.k_2.c(
                        "org.jalmeza.android.ui.web.bridge.NativeBridgeListener.CloseDestination.Target",
                        NativeBridgeListener.CloseDestination.Target.values(),
                        new String[]{"courses", "icp", "home", "paywall"},
                        new Annotation[][]{null, null, null, null});
            default:
                return com.braze.triggers.managers.f_2.f();
        }
    }
}
