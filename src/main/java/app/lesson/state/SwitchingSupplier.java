/*
 * Supplies a value chosen by variant when invoked: 0 returns an Exercise's url, and any other
 * value returns the current recommendations of a NuxViewModel. source must be of the type its
 * variant expects, or the cast throws.
 */
package app.lesson.state;

import kotlin.jvm.functions.Function0;
import nux.NuxViewModel;
import okhttp3.HttpUrl;

public final class SwitchingSupplier implements Function0 {
    
    public final int variant;
    
    public final Object source;
    
    public SwitchingSupplier(Object source, int variant) {
        this.variant = variant;
        this.source = source;
    }
    
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return ((Exercise) source).getUrl();
            default:
                return ((NuxViewModel) source).getRecommendations().getValue();
        }
    }
}
