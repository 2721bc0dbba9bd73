/*
 * Activity-retained component that keeps the app component, serves one retained lifecycle through
 * a ScopedProvider wrapper, and on request pairs the app component with itself.
 */
package app.di;

import lifecycles.RetainedLifecycle;

import providers.Provider;
import providers.ScopedProvider;

import viewmodels.DefaultRetainedLifecycle;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    public final ActivityRetainedComponentImpl self = this;
    public final AppComponent appComponent;
    public final Provider<RetainedLifecycle> retainedLifecycle;

    public ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        // LifecycleProvider.get builds a new DefaultRetainedLifecycle on every call, so
        // getRetainedLifecycle reads it only through this wrapper.
        this.retainedLifecycle = ScopedProvider.wrap(new LifecycleProvider<>());
    }

    @Override
    public RetainedLifecycle getRetainedLifecycle() {
        return this.retainedLifecycle.get();
    }

    @Override
    public ComponentPair getComponentPair() {
        return new ComponentPair(this.appComponent, this.self);
    }

    public static final class LifecycleProvider<T> implements Provider<T> {
        @Override
        public T get() {
            return (T) new DefaultRetainedLifecycle();
        }
    }
}
