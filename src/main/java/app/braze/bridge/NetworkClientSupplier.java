/*
 * Returns one of seven results chosen by a kind fixed at construction. Six branches are static
 * Braze calls; kind 2 instead builds a fresh OkHttpClient with a fixed interceptor chain.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.managers.r_2;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.syvinor.shake.network.ShakeNetworkInterceptor;

import java.util.ArrayList;

import actions.ClickAction;
import app.network.RetryInterceptor;
import app.network.SigningInterceptor;
import okhttp3.OkHttpClient;

public final class NetworkClientSupplier implements ClickAction {
  /**
   * Selects the branch on each invoke.
   */
  public final int kind;

  public NetworkClientSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.g();
        break;
      case 1:
        result = Braze.t();
        break;
      case 2:
        {
          // Each invoke with kind 2 creates a new client rather than reusing one. Interceptors go
          // into the list in the order shown: signing, the Sentry interceptor, RetryInterceptor(0)
          // and Shake. This order is kept in the list, so any reordering changes the chain. The
          // signing interceptor is a shared instance.
          OkHttpClient.Builder builder = new OkHttpClient.Builder();
          builder.i = false;
          SigningInterceptor signingInterceptor = SigningInterceptor.instance;
          ArrayList interceptors = builder.c;
          interceptors.add(signingInterceptor);
          interceptors.add(new io.sentry.okhttp.f_2());
          interceptors.add(new RetryInterceptor(0));
          interceptors.add(new ShakeNetworkInterceptor());
          result = new OkHttpClient(builder);
          break;
        }
      case 3:
        result = com.braze.dispatch.g_2.a();
        break;
      case 4:
        result = r_2.c();
        break;
      case 5:
        result = InAppMessageControl.k();
        break;
      default:
        result = ((BrazeNotificationStyleFactory.Companion) null).f();
    }

    return result;
  }
}
