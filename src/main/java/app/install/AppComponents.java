/*
 * Gives callers one place to reach the logger, platform info, settings, Android context and a
 * TimeSource.
 */
package app.install;

import android.content.Context;

import time.TimeSource;

public interface AppComponents {

    public Logger getLogger();

    public PlatformInfo getPlatformInfo();

    public AppSettings getAppSettings();

    public Context getContext();

    public TimeSource getAnalytics();

}
