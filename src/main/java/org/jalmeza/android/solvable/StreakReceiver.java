/*
 * Broadcast receiver that passes an intent's streak count or topic name to a StreakNotif.
 */
package org.jalmeza.android.solvable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class StreakReceiver extends BroadcastReceiver {

  private final StreakNotif streakNotif;

  public StreakReceiver(StreakNotif streakNotif) {
    this.streakNotif = streakNotif;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (streakNotif != null) {
      try {
        // A missing extra reads as 0, so the topic name is consulted only when no positive streak
        // count arrived and a streak takes precedence. Any exception from reading extras or
        // showing is swallowed.
        int streakDays = intent.getIntExtra("org.jalmeza.android.StreakDays", 0);
        if (streakDays > 0) {
          streakNotif.show(streakDays);
        } else {
          String topicName = intent.getStringExtra("org.jalmeza.android.TopicName");
          if (topicName != null && !topicName.isEmpty()) {
            streakNotif.show(topicName);
          }
        }
      } catch (Exception ignored) {}
    }
  }
}
