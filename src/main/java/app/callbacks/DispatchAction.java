/*
 * Wraps one payload and a kind code so that a click can run one of three lookups: the value of the
 * first entry in a list, a Braze dispatch call, or a leaderboard request for the index one past
 * the current item count.
 */
package app.callbacks;

import com.braze.storage.z_2;

import entries.Entry;

import functions.ClickAction;

import java.util.ArrayList;

import leaderboard.LeaderboardState;

public final class DispatchAction implements ClickAction {

  public final int kind;
  public final Object payload;

  public DispatchAction(Object p, int k) {
    super();
    kind = k;
    payload = p;
  }

  @Override public Object invoke() {
    return switch (kind) {
      case 0 -> ((Entry)((ArrayList)payload).get(0)).getValue();
      case 1 -> {
        yield (com.braze.dispatch.g_2.a((z_2)payload));
      }
      // Requests the index right after the last loaded item, so 5 current items gives forIndex(6).
      default -> ((LeaderboardState) payload).forIndex(((LeaderboardState) payload).current().items().size() + 1);
    };
  }
}
