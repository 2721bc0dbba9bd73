/*
 * Computes one of three values by kind. Kind 1 negates an IcpState's isActive value, kind 0 finds
 * the current user's rank in a leaderboard cohort, and any other kind passes a String payload to
 * p_2.i.
 */
package app.endstate2;

import com.braze.storage.p_2;

import courses.icp.state.IcpState;

import leaderboard.LeaderboardState.LeaderboardData;

import app.league.CohortEntry;

import functions.ClickAction;

import java.util.List;

public final class ListIndexLambda implements ClickAction {
    public final int kind;
    public final Object payload;

    public ListIndexLambda(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                return !((IcpState)this.payload).isActive.getValue();
            }
            case 0: {
                Object entry;
                List<CohortEntry> list = ((LeaderboardData)this.payload).cohort.getEntries();
                int size = list.size();
                int index = 0;
                // Linear scan that returns at the first entry marked as the current user; if
                // several were marked, only the earliest counts.
                while (index < size) {
                    entry = list.get(index);
                    if (((CohortEntry)entry).isCurrentUser()) {
                        CohortEntry cohortEntry = (CohortEntry)entry;
                        return cohortEntry != null ? Integer.valueOf(cohortEntry.getRank()) : -1;
                    }
                    ++index;
                }
                // Reached when no entry matched, including when the cohort is empty, so the result
                // is -1.
                entry = null;
                CohortEntry cohortEntry = (CohortEntry)entry;
                return cohortEntry != null ? Integer.valueOf(cohortEntry.getRank()) : -1;
            }
            default: 
        }
        return p_2.i((String)this.payload);
    }
}
