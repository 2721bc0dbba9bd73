/*
 * Holds index and range checks that throw with readable messages, a reflective writer for a View's
 * private mViewFlags field, and a ServiceInterface singleton whose get returns zzpc.zzaf(). The
 * reflected Field is looked up once and cached in static state shared by every caller.
 */
package app.install;

import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.measurement.zzpc;

import java.lang.reflect.Field;
import java.util.List;

import concat.StringConcat;
import text.TextBuilder;

public class ViewUtilsBase implements ServiceInterface {

    public static final int DEFAULT_INDEX = 0;

    public static Field viewFlagsField;
    public static boolean flagsFieldLoaded;

    public static final ViewUtilsBase INSTANCE = new ViewUtilsBase();

    /**
     * Accepts 0 through size - 1, so with size 3 index 3 throws, and size 0 rejects every index.
     */
    public static final void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(StringConcat.join("index: ", index, size, ", size: "));
        }
    }

    /**
     * Unlike checkIndex, index may equal size: with size 3, index 3 passes and 4 throws.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(StringConcat.join("index: ", index, size, ", size: "));
        }
    }

    /**
     * Bounds are tested before order, so fromIndex 5, toIndex 2, size 10 passes the first test and
     * throws IllegalArgumentException, while toIndex 11 throws IndexOutOfBoundsException first.
     */
    public static final void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(TextBuilder.start(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size)
                    .toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(StringConcat.join("fromIndex: ", fromIndex, toIndex, " > toIndex: "));
        }
    }

    public void setViewFlags(int flags, View view) {
        // The loaded flag is set even when the lookup fails, so a missing field is looked up only
        // once and later calls leave the view unchanged.
        if (!flagsFieldLoaded) {
            try {
                Field f = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = f;
                f.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            flagsFieldLoaded = true;
        }
        Field f = viewFlagsField;
        if (f != null) {
            try {
                int current = f.getInt(view);
                // Clears the visibility bits (0xc) before applying the new flags.
                int cleared = current & -13;
                int combined = cleared | flags;
                viewFlagsField.setInt(view, combined);
            } catch (IllegalAccessException e) {
                return;
            }
        }
    }

    @Override
    public Object get() {
        List flags = MeasurementFlags.all;
        return zzpc.zzaf();
    }
}
