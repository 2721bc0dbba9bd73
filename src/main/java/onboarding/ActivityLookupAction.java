/*
 * Chooses by kind between returning a ValueHolder's value and passing the target to a Braze static
 * call: an Activity for kind 1 and an ImageView for any other kind.
 */
package onboarding;

import android.app.Activity;
import android.widget.ImageView;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.support.BrazeImageUtils;

import functions.ClickAction;

import holders.ValueHolder;

public final class ActivityLookupAction implements ClickAction {

  public final int kind;
  public final Object target;

  public ActivityLookupAction(Object p, int k) {
    super();
    kind = k;
    target = p;
  }

  @Override public Object invoke() {
    return switch (kind) {
      case 0 -> ((ValueHolder)target).getValue();
      case 1 -> BrazeActivityLifecycleCallbackListener.a((Activity)target);
      default -> BrazeImageUtils.l((ImageView)target);
    };
  }
}
