/*
 * Reads android.os.Build.VERSION.SDK_INT by reflection once, keeping null when the lookup throws
 * or the value is not positive.
 */
package app.android.sdk

class AndroidSdkVersion : Ya.a_2() {
    object SdkIntHolder {
        val sdkInt: Int? = (try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")[null] as? Int
        } catch (e: Throwable) {
            null
        }).takeIf { it != null && it > 0 }
    }
}
