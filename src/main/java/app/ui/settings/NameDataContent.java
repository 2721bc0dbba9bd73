/*
 * Captures two loading states and four callbacks, and when invoked renders NameSettingsScaffold
 * with them in constructor order, passing the first argument through as i_2 and returning Unit.
 */
package app.ui.settings;

import D7.E0_2;

import app.ui.loading.LoadingState;

import e0.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class NameDataContent implements Function2 {
    /**
     * Every field is fixed at construction, so each invocation forwards the same references.
     */
    public final LoadingState pages;
    public final LoadingState titles;
    public final Function0 onPop;
    public final Function0 onRefresh;
    public final Function0 onNameClick;
    public final Function0 onItemClick;

    @Override
    public final Object invoke(Object value, Object secondValue) {
        i_2 composer = (i_2) value;
        ((Integer) secondValue).getClass();
        // The second argument is only cast to Integer, so a non-Integer throws; its value is not
        // forwarded, and the flags always come from E0_2.b(1).
        int flags = E0_2.b(1);
        NameSettingsScreenKt.NameSettingsScaffold(
                pages,
                this.titles,
                this.onPop,
                this.onRefresh,
                this.onNameClick,
                this.onItemClick,
                composer,
                flags
        );
        return Unit.INSTANCE;
    }

    public NameDataContent(
            LoadingState pagesValue,
            LoadingState titlesValue,
            Function0 onPopValue,
            Function0 onRefreshValue,
            Function0 onNameClickValue,
            Function0 onItemClickValue,
            int flags
    ) {
        this.pages = pagesValue;
        this.titles = titlesValue;
        this.onPop = onPopValue;
        this.onRefresh = onRefreshValue;
        this.onNameClick = onNameClickValue;
        this.onItemClick = onItemClickValue;
    }
}
