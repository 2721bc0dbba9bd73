/*
 * Holds a single app component in a final field, like AppComponentHolder.
 */
package app.di;

public final class ServiceComponentHolder {
    public final AppComponent appComponent;

    public ServiceComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
