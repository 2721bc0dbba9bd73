/*
 * Picks an action by kind: kind 0 sets the MutableState target to false and returns Unit, kind 1
 * passes an Activity to a Braze lifecycle listener call, and any other kind passes an ImageView to
 * a Braze image call.
 */
package onboarding;

import android.app.Activity;
import android.widget.ImageView;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.support.BrazeImageUtils;

import functions.ClickAction;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class ResetFlagAction implements ClickAction {

  public final int kind;
  public final Object target;

  public ResetFlagAction(Object p, int k) {
    super();
    kind = k;
    target = p;
  }

  @Override
  public Object invoke() {

    switch(kind) {
    case 0:
      ((MutableState)target).setValue(Boolean.FALSE);
      return Unit.INSTANCE;
    case 1:
      return BrazeActivityLifecycleCallbackListener.d((Activity)target);
    default:
      return BrazeImageUtils.q((ImageView)target);
    }
  }
}
