/*
 * Subscribes to feed updates for one fragment and list view, both fixed at construction; each
 * trigger casts the event to FeedUpdatedEvent and hands it, with the list view and fragment, to
 * BrazeFeedFragment.d.
 */
package app.deferred;

import android.widget.ListView;

import com.braze.events.FeedUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.ui.BrazeFeedFragment;

public final class FeedUpdateSubscriber implements IEventSubscriber {
    public final BrazeFeedFragment fragment;
    public final ListView listView;

    public FeedUpdateSubscriber(BrazeFeedFragment brazeFeedFragment, ListView listView) {
        this.fragment = brazeFeedFragment;
        this.listView = listView;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        BrazeFeedFragment.d(this.listView, (FeedUpdatedEvent) obj, this.fragment);
    }
}
