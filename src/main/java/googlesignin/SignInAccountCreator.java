/*
 * Rebuilds a SignInAccount from a parcel. It reads tagged fields until the parcel position reaches
 * the end value returned by SafeParcelReader.u, keeping the last value seen for each recognised
 * field id.
 */
package googlesignin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.u(parcel);
        GoogleSignInAccount googlesigninaccount = null;
        String signedInAccount  = "";
        String signedInAccountSignature = "";
        while(parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, and those bits are the
            // field id that is matched below.
            switch((char)header)
            {
                // Ids other than 4, 7 and 8 are handed to SafeParcelReader.t with their header. If
                // a field never appears, its variable keeps its initial value; the account, for
                // example, stays null.
                default:
                    SafeParcelReader.t(header, parcel);
                    break;
                case 7: // '\007'
                    googlesigninaccount = SafeParcelReader.e(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                case 4: // '\004'
                    signedInAccount = SafeParcelReader.f(header, parcel);
                    break;
                case 8: // '\b'
                    signedInAccountSignature = SafeParcelReader.f(header, parcel);
            }
        }
        // This runs once the position has reached or passed end. The constructor takes the values
        // in the order string from id 4, account from id 7, then string from id 8, which differs
        // from the id order.
        SafeParcelReader.j(end, parcel);
        return new SignInAccount(signedInAccount, googlesigninaccount, signedInAccountSignature );
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccount[size];
    }
}
