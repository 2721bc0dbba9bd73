/*
 * Rebuilds a BundleParcelable from a Parcel by reading field headers until the object's end
 * position, keeping field 1 as the bundle and passing every other header to SafeParcelReader.t.
 */
package app.install;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleParcelableCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which are compared with the field
            // number 1 that writeToParcel uses; if no field 1 appears, the bundle stays null.
            char type = (char) header;
            if (type == 1) {
                bundle = SafeParcelReader.b(header, parcel);
            } else {
                SafeParcelReader.t(header, parcel);
            }
        }
        SafeParcelReader.j(end, parcel);
        return new BundleParcelable(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleParcelable[size];
    }
}
