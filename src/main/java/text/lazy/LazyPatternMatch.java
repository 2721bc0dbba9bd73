/*
 * Defers a pattern search: invoking it runs PatternMatcher.find over the stored text from index 0
 * and returns that result.
 */
package text.lazy;

import kotlin.jvm.functions.Function0;

public final class LazyPatternMatch implements Function0 {
    public final PatternMatcher pattern;
    public final CharSequence text;

    public LazyPatternMatch(PatternMatcher pattern, String text) {
        this.pattern = pattern;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        CharSequence text = this.text;
        return pattern.find(text, 0);
    }
}
