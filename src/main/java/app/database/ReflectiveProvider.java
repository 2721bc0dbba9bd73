/*
 * Supplies one of three objects on demand, chosen by the kind fixed at construction: 0 yields a
 * SQLiteDatabase method opened by reflection, 1 yields the result of Braze.I0, and any other kind
 * yields the result of DefaultBrazeImageLoader.n.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import com.braze.Braze;
import com.braze.images.DefaultBrazeImageLoader;

import kotlin.jvm.functions.Function0;

import java.lang.reflect.Method;

public final class ReflectiveProvider implements Function0 {

    public final int kind;

    public ReflectiveProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Hidden SQLiteDatabase method; null when it cannot be reached
                Method method = null;
                try {
                    // Catching Throwable rather than Exception also absorbs Errors raised by the
                    // lookup, and every invoke repeats the whole lookup.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable unused) {
                }
                return method;
            case 1:
                return Braze.I0();
            default:
                return DefaultBrazeImageLoader.n();
        }
    }
}
