/*
 * Kind 0 forwards its payload to r_2.a. Any other kind treats the payload as a LeaderboardState
 * and builds a map from the name of each cohort entry that passes both filters to the rank the
 * state reports for that entry's position.
 */
package app.braze.tasks;

import app.callbacks2.CollectionUtil;
import app.callbacks2.ListUtil;
import app.league.CohortEntry;

import com.braze.managers.r_2;

import java.util.ArrayList;
import java.util.List;

import leaderboard.LeaderboardState;
import leaderboard.LeaderboardState.CohortFilter;
import leaderboard.LeaderboardState.NonEmptyFilter;

import tuples.Pair2;

import actions.ClickAction;

public final class ContentListThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public ContentListThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return r_2.a((com.braze.models.l) this.payload);
            default:
                LeaderboardState b = (LeaderboardState) this.payload;
                List<CohortEntry> list = b.getResult().getEntries();
                // The filters run in order, CohortFilter and then NonEmptyFilter, so positions
                // count only entries that pass both.
                List filter = CollectionUtil.filter(new CohortFilter<>(), list);
                List filter2 = CollectionUtil.filter(new NonEmptyFilter<>(), filter);
                // The list is presized to the filtered count because exactly one pair is added per
                // entry.
                ArrayList arrayList = new ArrayList(filter2.size());
                int size = filter2.size();
                int i = 0;
                // Pairs each entry's name with its 1-based position.
                while (i < size) {
                    String name = ((CohortEntry) filter2.get(i)).getName();
                    // The name is read at index i before the increment, and rankOf gets the
                    // incremented value. With three surviving entries, index 0 pairs with
                    // rankOf(1), index 1 with rankOf(2) and index 2 with rankOf(3).
                    i++;
                    arrayList.add(new Pair2(name, b.rankOf(i)));
                }
                // With no surviving entries the loop adds nothing, and toMap receives an empty
                // list.
                return ListUtil.toMap(arrayList);
        }
    }
}
