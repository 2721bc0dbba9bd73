/*
 * Flushes the held CookieManager so its cookies are written to persistent storage each time a
 * value arrives; a non-Boolean value throws ClassCastException before the flush.
 */
package app.state;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public final class CookieFlushCallback implements ValueCallback {
    public final CookieManager cookieManager;

    public CookieFlushCallback(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        Boolean bool = (Boolean) obj;
        this.cookieManager.flush();
    }
}
