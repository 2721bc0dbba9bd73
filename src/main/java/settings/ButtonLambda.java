/*
 * Holds every argument of one SettingsText call, so the call can be repeated later as a
 * two-argument function. invoke casts its first argument to the Composer and calls SettingsText
 * again with the stored values.
 */
package settings;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ButtonLambda implements Function2 {
    public final String title;
    public final ImageVector painter;
    public final androidx.compose.ui.d_2 modifier;
    public final Function2 leadingContent;
    public final String label;
    public final ClickAction onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonLambda(String str, ImageVector imageVector, androidx.compose.ui.d_2 d_2, Function2 function2, String str2, ClickAction clickAction, int i, int i2) {
        this.title = str;
        this.painter = imageVector;
        this.modifier = d_2;
        this.leadingContent = function2;
        this.label = str2;
        this.onClick = clickAction;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored changed mask before it goes through updateChangedFlags;
        // defaultFlags is passed on unchanged.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        SettingsTextKt.SettingsText(this.title, this.painter, this.modifier, this.leadingContent, this.label, this.onClick, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
