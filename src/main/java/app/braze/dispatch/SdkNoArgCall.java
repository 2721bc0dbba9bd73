/*
 * Function0 that returns BrazeUser.x() for selector 0, and for any other value a values provider
 * built from a fixed type name and ExerciseKey.ContentType.values().
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import app.lesson.state.ExerciseKey;

import attribution.util.EnumValuesProvider;

import com.braze.BrazeUser;

public final class SdkNoArgCall implements Function0 {
    public final int selector;

    public SdkNoArgCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return BrazeUser.x();
            default:
                return EnumValuesProvider.create("org.jalmeza.android.ui.courses.lesson.state.ExerciseKey.ContentType", ExerciseKey.ContentType.values());
        }
    }
}
