/*
 * Calls one of two title composables again with captured arguments, chosen by kind: kind 0 calls
 * PostCheckoutMessage with text, an Integer and a modifier, and kind 1 calls
 * CourseScreens.IconTitle with an ImageVector, text and modifier. Both pass updateChangedFlags(1)
 * as the changed mask.
 */
package app.lesson;

import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import app.course2.CourseScreens;

import kotlin.jvm.functions.Function2;

import icons.ImageVector;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class TitleLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    /**
     * Holds an Integer for kind 0 and an ImageVector for kind 1; invoke casts it by kind.
     */
    public final Object value;

    public TitleLambda(String str, Integer num, Modifier modifier, int i) {
        this.kind = 0;
        this.text = str;
        this.value = num;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Integer number = (Integer) this.value;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                PostCheckoutScreenKt.PostCheckoutMessage(this.text, number, this.modifier, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                ImageVector imageVector = (ImageVector) this.value;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                CourseScreens.IconTitle(imageVector, this.text, this.modifier, composer2, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds kind 1; its parameters start with the ImageVector, while the kind 0 constructor takes
     * the text first.
     */
    public TitleLambda(ImageVector imageVector, String str, Modifier modifier, int i) {
        this.kind = 1;
        this.value = imageVector;
        this.text = str;
        this.modifier = modifier;
    }
}
