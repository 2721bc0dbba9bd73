/*
 * Declares the single inject(App) call that AppContext.onCreate makes.
 */
package app.di;

import org.jalmeza.android.App;

public interface AppInjector {
    void inject(App app);
}
