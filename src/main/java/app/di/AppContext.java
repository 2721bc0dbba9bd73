/*
 * Application base that owns a component manager and serves that manager's component through
 * generatedComponent. On onCreate it first runs the start-up timing calls, then injects the App
 * subclass once, then calls super.onCreate, and makes a last timing call after that.
 */
package app.di;

import android.app.Application;
import android.os.SystemClock;

import components.ComponentSource;

import managers.AppComponentManager;

import org.jalmeza.android.App;

public abstract class AppContext extends Application implements ComponentSource {

    public final AppComponentManager componentManager = new AppComponentManager(new Object() {});

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Records the start of Application.onCreate for Sentry's performance metrics.
        io.sentry.android.core.performance.h_2 sentryMetrics = io.sentry.android.core.performance.h_2.p;
        long uptimeMillis = SystemClock.uptimeMillis();
        io.sentry.android.core.performance.h_2 metrics = io.sentry.android.core.performance.h_2.b();
        io.sentry.android.core.performance.i_2 startTiming = metrics.e;
        if (startTiming.c == 0L) {
            startTiming.d(uptimeMillis);
            metrics.g(this);
        }
        // The flag stops inject from running a second time; the cast to App needs the runtime
        // class to be App or one of its subclasses.
        if (!injected) {
            injected = true;
            ((AppInjector) componentManager.generatedComponent()).inject((App) this);
        }
        // Injection runs before super.onCreate, and the final timing call runs after it.
        super.onCreate();
        io.sentry.android.core.performance.h_2.c(this);
    }

    public boolean injected = false;
}
