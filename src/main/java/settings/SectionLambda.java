/*
 * Keeps the arguments of one SettingsTextWithAction call: a title, modifier, two content lambdas,
 * label, text style and click action. invoke casts its first argument to the Composer and repeats
 * that call with the kept values.
 */
package settings;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import text.TextStyle;

public final class SectionLambda implements Function2 {
    public final String title;
    public final androidx.compose.ui.d_2 modifier;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final String label;
    public final TextStyle style;
    public final ClickAction onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public SectionLambda(String str, androidx.compose.ui.d_2 d_2, Function2 function2, Function2 function22, String str2, TextStyle textStyle, ClickAction clickAction, int i, int i2) {
        this.title = str;
        this.modifier = d_2;
        this.firstContent = function2;
        this.secondContent = function22;
        this.label = str2;
        this.style = textStyle;
        this.onClick = clickAction;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the kept changed mask before updateChangedFlags; defaultFlags is passed
        // unchanged.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        SettingsTextKt.SettingsTextWithAction(this.title, this.modifier, this.firstContent, this.secondContent, this.label, this.style, this.onClick, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
