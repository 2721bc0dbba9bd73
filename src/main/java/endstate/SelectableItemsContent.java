package endstate;

import app.install.ChangedFlags;
import app.theme.PaletteColor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Recomposition lambda for ChapterCelebration. The flags argument is ignored, and compute always
 * receives 1.
 */
public final class SelectableItemsContent implements Function2 {
        public final PaletteColor items;
        public final Integer selectedIndex;
        public final androidx.compose.ui.d_2 modifier;
        public final Function1 onSelect;

        public SelectableItemsContent(PaletteColor items, Integer selectedIndex, androidx.compose.ui.d_2 modifier, Function1 onSelect, int flags) {
            this.items = items;
            this.selectedIndex = selectedIndex;
            this.modifier = modifier;
            this.onSelect = onSelect;
        }

        @Override
        public Object invoke(Object first, Object second) {
            Composer composer = (Composer)first;
            ((Integer)second).getClass();

            int changed = ChangedFlags.compute(1);
            ChapterCelebrationKt.ChapterCelebration(items, selectedIndex, modifier, onSelect, composer, changed);
            return Unit.INSTANCE;
        }
}
