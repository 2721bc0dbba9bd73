package app.ui.settings;

import D7.E0_2;

import app.ui.loading.LoadingState;

import e0.i_2;

import app.functions.a_2;
import app.functions.p_2;

import kotlin.Unit;

/**
 * Calls NameSettingsScaffold again with the six values captured at construction. Only the composer
 * comes from the call.
 */
public final class NameDataContent implements p_2 {
    public final LoadingState pages;
    public final LoadingState titles;
    public final a_2 onPop;
    public final a_2 onRefresh;
    public final a_2 onNameClick;
    public final a_2 onItemClick;

    @Override
    public final Object invoke(Object value, Object secondValue) {
        i_2 composer = (i_2) value;
        ((Integer) secondValue).getClass();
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

    /**
     * flags is discarded. invoke always passes E0_2.b(1) instead.
     */
    public NameDataContent(
            LoadingState pagesValue,
            LoadingState titlesValue,
            a_2 onPopValue,
            a_2 onRefreshValue,
            a_2 onNameClickValue,
            a_2 onItemClickValue,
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
