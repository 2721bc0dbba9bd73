/*
 * Holds share options and carries them as a Parcelable. writeToParcel and CREATOR handle the same
 * fields in the same order: five strings, the kind int and the items list, then a count followed
 * by key and value pairs.
 */
package app.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ShareParams implements Parcelable {

    public String title = "Share";

    public final HashMap<String, String> extras = new HashMap<>();

    public String subject = "";

    public String text = "";

    public final ArrayList<String> items = new ArrayList<>();

    public int kind = 0;

    public String link = "";

    public String imageUrl = "";

    public ShareParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createFromParcel exactly, because moving one write without its
        // read shifts every field after it.
        dest.writeString(title);
        dest.writeString(subject);
        dest.writeString(text);
        dest.writeString(link);
        dest.writeString(imageUrl);
        dest.writeInt(kind);
        dest.writeSerializable(items);
        // The size goes first so the reader knows how many pairs follow; two extras write 2, key1,
        // value1, key2, value2.
        dest.writeInt(extras.size());
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public final static Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ShareParams createFromParcel(Parcel in) {
            final ShareParams params = new ShareParams();
            // Values read here replace the field defaults, so a title written as null comes back
            // as null rather than "Share".
            params.title = in.readString();
            params.subject = in.readString();
            params.text = in.readString();
            params.link = in.readString();
            params.imageUrl = in.readString();
            params.kind = in.readInt();
            @SuppressWarnings("unchecked")
            ArrayList<String> items = (ArrayList<String>) in.readSerializable();
            params.items.addAll(items);
            final int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readString();
                String value = in.readString();
                params.extras.put(key, value);
            }
            return params;
        }

        public ShareParams[] newArray(int size) {
            return new ShareParams[size];
        }
    };
}
