/*
 * Text notice that shows either a streak-extension count or a level-up message. Tapping it opens
 * the main activity at the stats destination and hides the notice.
 */
package org.jalmeza.android.solvable;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.jalmeza.android.R;
import org.jalmeza.android.main.MainActivity;
import org.jalmeza.android.nav.Nav;
import org.jalmeza.android.utils.BrUi;

public final class StreakNotif extends AppCompatTextView {

  public StreakNotif(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setOnClickListener(v -> {
      context.startActivity(MainActivity.getIntent(context, Nav.STATS));
      setVisibility(View.GONE);
    });
  }

  /**
   * A zero count leaves the text and visibility unchanged; any other value picks the plural form
   * and is formatted into it.
   */
  void show(int streakDays) {
    if (streakDays != 0) {
      Resources resources = getContext().getResources();
      setText(resources.getQuantityString(R.plurals.streak_extended, streakDays, streakDays));
      setVisibility(View.VISIBLE);
    }
  }

  /**
   * Null or empty names are ignored the same way, so any earlier notice stays as it was.
   */
  void show(String topicName) {
    if (topicName != null && !topicName.isEmpty()) {
      setText(BrUi.format(getContext(), R.string.leveled_up, topicName));
      setVisibility(View.VISIBLE);
    }
  }

}
