/*
 * If a sign-in client can be created for the context and an activity is present, passes the
 * activity to onReady; otherwise it sets the flag state to true.
 */
package onboarding;

import android.content.Context;

import app.ui.extensions.GoogleSignInHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.jalmeza.android.ui.common.MainActivity;

import androidx.compose.runtime.MutableState;

public final class MainActivityAction implements Function0 {

  public final Context context;
  public final MainActivity activity;
  public final Function1 onReady;
  public final MutableState flag;

  public MainActivityAction(Context context, MainActivity activity, Function1 onReady, MutableState flag) {
    super();
    this.context = context;
    this.activity = activity;
    this.onReady = onReady;
    this.flag = flag;
  }

  @Override
  public Object invoke() {
    // createSignInClient runs on every invoke, even when activity is null, because it is checked
    // first.
    if (GoogleSignInHelper.INSTANCE.createSignInClient(this.context) != null && (activity != null)) {
      this.onReady.invoke(activity);
    } else {
      this.flag.setValue(Boolean.TRUE);
    }
    return Unit.INSTANCE;
  }
}
