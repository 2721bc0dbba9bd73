/*
 * Integer helpers: progressionLast finds the final value of an arithmetic progression,
 * toIntChecked narrows a long or throws, and INSTANCE implements N_2 by returning zzpl.zzb().
 */
package attribution.util;

import D7.I1_2;
import D7.N_2;

import com.google.android.gms.internal.measurement.zzpl;

import java.util.List;

public final class IntMath implements N_2 {
    public static final IntMath INSTANCE = new IntMath();

    // Last element reached when stepping from start towards end by step.
    public static final int progressionLast(int start, int end, int step) {
        // A zero step throws; an empty progression (start not below end for a positive step, not
        // above it for a negative one) returns end.
        if (step <= 0) {
            if (step < 0) {
                if (start > end) {
                    // Mirror case: start 10, end 0, step -3 gives startMod 1, endMod 0, result 1,
                    // the last of 10, 7, 4, 1.
                    int stepSize = -step;
                    int startMod = start % stepSize;
                    if (startMod < 0) {
                        startMod += stepSize;
                    }
                    int endMod = end % stepSize;
                    if (endMod < 0) {
                        endMod += stepSize;
                    }
                    int difference = (startMod - endMod) % stepSize;
                    if (difference < 0) {
                        difference += stepSize;
                    }
                    return difference + end;
                }
            } else {
                throw new IllegalArgumentException("Step is zero.");
            }
        } else if (start < end) {
            // Remainders are shifted into [0, step) because Java's % keeps the dividend's sign;
            // e.g. start 0, end 10, step 3 gives difference 1 and result 9.
            int endMod = end % step;
            if (endMod < 0) {
                endMod += step;
            }
            int startMod = start % step;
            if (startMod < 0) {
                startMod += step;
            }
            int difference = (endMod - startMod) % step;
            if (difference < 0) {
                difference += step;
            }
            return end - difference;
        }
        return end;
    }

    @Override
    public Object zza() {
        List list = I1_2.a;
        return zzpl.zzb();
    }

    public static int toIntChecked(long value) {
        // Values outside the int range throw instead of wrapping.
        if (value > 2147483647L || value < -2147483648L) {
            throw new RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group (" + value + ")");
        }
        return (int) value;
    }
}
