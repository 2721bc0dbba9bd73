package com.syvinor.shake.internal

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity on top of the app (set by AppVisibilityTracker) and whether it is visible. */
internal class ScreenProvider {
    private var activityReference: WeakReference<Activity>? = null

    @Volatile
    var isScreenVisible: Boolean = false

    fun setActivity(activity: Activity?) {
        activityReference = activity?.let { WeakReference(it) }
    }

    fun getActivityReference(): WeakReference<Activity>? = activityReference

    /** The activity on top, as a reference that is empty (not null) when there is none. */
    fun getCurrentActivity(): WeakReference<Activity> = activityReference ?: WeakReference<Activity>(null)

    /** Simple class name of the activity on top, or null. */
    fun getCurrentView(): String? = activityReference?.get()?.javaClass?.simpleName
}
