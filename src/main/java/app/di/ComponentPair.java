/*
 * Immutable pair of the app component and an activity-retained component, as returned by
 * ActivityRetainedComponentImpl.getComponentPair.
 */
package app.di;

public final class ComponentPair {
    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ComponentPair(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
