/*
 * Decides once, at construction, whether data collection is enabled by default. A value stored in
 * shared preferences for the app id wins; otherwise the manifest meta-data flag is used; otherwise
 * the answer is true.
 */
package app.firebase;

import messaging.MessagingSettings;

import compat.StorageContexts;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class DataCollectionConfig {
    public final MessagingSettings settings;
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String appId, MessagingSettings settings) {
        Context ctx = StorageContexts.createDeviceProtectedStorageContext(context);
        // The file name is the fixed prefix plus the app id, so each app id keeps its own flag;
        // mode 0 is private.
        SharedPreferences prefs = ctx.getSharedPreferences("com.google.firebase.common.prefs:" + appId, 0);
        this.settings = settings;
        // A stored preference takes precedence over the manifest meta-data.
        this.dataCollectionEnabled = prefs.contains("firebase_data_collection_default_enabled") ? prefs.getBoolean("firebase_data_collection_default_enabled", true) : this.readManifestConfig(ctx);
    }

    /**
     * Returns the manifest's boolean meta-data entry when present; a missing package manager,
     * application info, bundle or key falls through to true.
     */
    private boolean readManifestConfig(Context ctx) {
        try {
            ApplicationInfo appInfo;
            PackageManager packageManager = ctx.getPackageManager();
            // Flag 128 asks for meta-data with the application info; without it metaData would not
            // be filled in.
            if (packageManager != null && (appInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 128)) != null && appInfo.metaData != null && appInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                return appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
            }
        }
        catch (PackageManager.NameNotFoundException name) {
            // the package can't be read: keep the default
        }
        return true;
    }
}
