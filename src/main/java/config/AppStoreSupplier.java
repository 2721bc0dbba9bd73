/*
 * A no-argument action whose result depends on kind, with source cast to the type that branch
 * expects. Kind 0 passes an app context and a JSON file name to FileStore.read. Kind 1 hands a
 * string to BrazeNotificationStyleFactory. Kind 2 sets a mutable state to true. Any other kind
 * builds a map from each leaderboard cohort name to its score gain between the previous and
 * current score maps. A wrong kind for the source object fails with a ClassCastException.
 */
package config;

import app.callbacks2.IterableUtil;
import app.callbacks2.MapUtil;

import com.braze.push.BrazeNotificationStyleFactory;

import app.di.AppContext;

import functions.ClickAction;

import app.install.ClampUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import leaderboard.LeaderboardState;

import app.league.CohortEntry;

import androidx.compose.runtime.MutableState;

import ui.settings.email.FileStore;

public final class AppStoreSupplier implements ClickAction {
    public final int kind;
    public final Object source;

    public AppStoreSupplier(Object owner, int i) {
        this.kind = i;
        this.source = owner;
    }

    @Override
    public final Object invoke() {
        int capacity;
        switch (kind) {
            case 0:
                return FileStore.read((AppContext) source, "appStore.json");
            case 1:
                return BrazeNotificationStyleFactory.Companion.n((String) source);
            case 2:
                ((MutableState) source).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                LeaderboardState leaderboardState = (LeaderboardState) source;
                Iterable entries = leaderboardState.getCohorts().getEntries();
                // The map is presized from the cohort count, using 10 when the iterable's size is
                // not known, and never below 16.
                capacity = MapUtil.mapCapacity(IterableUtil.sizeOrDefault(entries, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                // LinkedHashMap keeps cohort iteration order; if two entries share a name, the
                // later one overwrites the earlier.
                LinkedHashMap linkedHashMap = new LinkedHashMap<>(capacity);
                Iterator it = entries.iterator();
                while (it.hasNext()) {
                    CohortEntry next = (CohortEntry) it.next();
                    String name = next.getName();
                    Integer num = (Integer) ((Map) leaderboardState.currentScores.getValue()).get(next.getName());
                    // A cohort missing from either score map counts as 0 on that side.
                    float intValue = num != null ? num.intValue() : 0;
                    Integer num2 = (Integer) ((Map) leaderboardState.previousScores.getValue()).get(next.getName());
                    if (num2 == null) {
                        num2 = 0;
                    }
                    // The gain is current minus previous, passed to ClampUtil.clamp with bounds 0
                    // and 30; for example, current 50 and previous 12 give 38 before clamping.
                    linkedHashMap.put(name, ClampUtil.clamp(intValue - num2.intValue(), 0.0f, 30));
                }
                return linkedHashMap;
        }
    }
}
