/*
 * Orders Card objects by delegating each comparison to BrazeFeedFragment.f; both arguments must be
 * Cards or the cast throws.
 */
package app.deferred;

import com.braze.models.cards.Card;
import com.braze.ui.BrazeFeedFragment;

import java.util.Comparator;

public final class FeedCardComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return BrazeFeedFragment.f((Card) obj, (Card) obj2);
    }
}
