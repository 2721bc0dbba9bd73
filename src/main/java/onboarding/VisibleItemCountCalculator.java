/*
 * Returns, as a boxed int, how many onboarding pages to show. It combines two scans of the page
 * list: one for the first barrier page and one for the first page that isComplete rejects given
 * the answers and the event sink.
 */
package onboarding;

import functions.ClickAction;
import app.nux.NuxEventSink;
import app.nux.NuxPage;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class VisibleItemCountCalculator implements ClickAction {
    public final List pages;
    public final Map answers;
    public final NuxEventSink events;

    public VisibleItemCountCalculator(List pages, Map answers, NuxEventSink events) {
        this.pages = pages;
        this.answers = answers;
        this.events = events;
    }

    @Override
    public final Object invoke() {
        List pages = this.pages;
        int min;
        // pages are shown up to and including the first incomplete one, never past the first barrier page
        if (pages.size() > 1) {
            Iterator iterator = pages.iterator();
            int incompleteIndex = 0;
            int barrierIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    // When no barrier is found, this is replaced below by the list size, so it
                    // never limits the count.
                    barrierIndex = -1;
                    break;
                }
                if ((NuxPage) iterator.next() instanceof NuxPage.Barrier) {
                    break;
                }
                barrierIndex++;
            }
            if (barrierIndex == -1) {
                barrierIndex = pages.size();
            }
            Iterator iterator1 = pages.iterator();
            while (true) {
                if (!iterator1.hasNext()) {
                    incompleteIndex = -1;
                    break;
                }
                // Completion is checked in order and the scan stops at the first failure, so
                // isComplete is never called on later pages.
                if (!((NuxPage) iterator1.next()).isComplete(answers, events)) {
                    break;
                }
                incompleteIndex++;
            }
            // For example, [done, incomplete, barrier, x] gives min(2, 2) = 2, and [done, barrier,
            // ...] gives 1 whatever isComplete says for the rest. A barrier in first place gives
            // 0.
            min = Math.min(incompleteIndex == -1 ? pages.size() : incompleteIndex + 1, barrierIndex);
        } else {
            // Lists of zero or one page skip both scans, so a lone incomplete or barrier page
            // still counts as 1.
            min = pages.size();
        }
        return min;
    }
}
