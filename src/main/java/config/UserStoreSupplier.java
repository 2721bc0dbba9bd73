/*
 * A no-argument action chosen by kind. Kind 0 passes an app context and a JSON file name to
 * FileStore.read. Any other kind sorts the leaderboard's cohort entries and maps each cohort name
 * to the leaderboard value at its rank.
 */
package config;

import app.callbacks2.CollectionUtil;
import app.callbacks2.ListUtil;

import app.di.AppContext;

import functions.ClickAction;

import java.util.ArrayList;
import java.util.List;

import leaderboard.LeaderboardState;
import leaderboard.LeaderboardState.ItemMapper;
import leaderboard.LeaderboardState.ItemSelector;

import app.league.CohortEntry;

import ui.settings.email.FileStore;

import tuples.Pair2;

public final class UserStoreSupplier implements ClickAction {
    public final int kind;
    public final Object source;

    public UserStoreSupplier(Object leaderboardState, int i) {
        this.kind = i;
        this.source = leaderboardState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return FileStore.read((AppContext) source, "userStore.json");
            default:
                LeaderboardState leaderboardState = (LeaderboardState) source;
                // The inner sort with ItemMapper runs first, and its result is then sorted again
                // with ItemSelector.
                List entries = CollectionUtil.sortedWith(new ItemSelector<>(), CollectionUtil.sortedWith(new ItemMapper<>(), leaderboardState.getCohorts().getEntries()));
                ArrayList arrayList = new ArrayList<>(entries.size());
                int lastIndex = entries.size();
                // With three sorted entries, the names at indices 0, 1 and 2 are paired with
                // getValueAt(1), getValueAt(2) and getValueAt(3).
                for (int i2 = 0; i2 < lastIndex; i2++) {
                    // values are looked up by 1-based position
                    arrayList.add(new Pair2(((CohortEntry) entries.get(i2)).getName(), leaderboardState.getValueAt(i2 + 1)));
                }
                return ListUtil.pairsToMap(arrayList);
        }
    }
}
