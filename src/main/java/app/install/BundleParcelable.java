/*
 * Wraps a single Bundle so it can travel in a Parcel: writeToParcel writes it as field 1 of one
 * framed object, and BundleParcelableCreator reads it back.
 */
package app.install;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BaseParcelable;
import writer.ParcelWriter;

public final class BundleParcelable extends BaseParcelable {

    public final Bundle bundle;

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The offset returned here is what finishObject needs to close the frame, so the two calls
        // must bracket every field write.
        int offset = ParcelWriter.beginObject(20293, out);
        ParcelWriter.writeBundle(out, 1, bundle, false);
        ParcelWriter.finishObject(offset, out);
    }

    public static final Parcelable.Creator<BundleParcelable> CREATOR = new BundleParcelableCreator();
}
