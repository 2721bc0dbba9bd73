package googlesignin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import signininternal.OptionsExtension;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int u = SafeParcelReader.u(parcel);
      int tmpVersionCode = 0;
      ArrayList tmpScopes = null;
      Account tmpAccount = null;
      boolean tmpForceCodeForRefreshToken = false;
      boolean tmpRequestIdToken = false;
      boolean tmpRequestServerAuthCode = false;
      String tmpServerClientId = null;
      String tmpHostedDomain = null;
      ArrayList tmpRequestGoogleApiExtensions = null;
      String tmpLogSessionId = null;

      while(parcel.dataPosition() < u) {
         int v = parcel.readInt();
         switch ((char)v) {
            case '\u0001':
               tmpVersionCode = SafeParcelReader.o(v, parcel);
               break;
            case '\u0002':
               tmpScopes = SafeParcelReader.i(parcel, v, Scope.CREATOR);
               break;
            case '\u0003':
               tmpAccount = SafeParcelReader.e(parcel, v, Account.CREATOR);
               break;
            case '\u0004':
               tmpForceCodeForRefreshToken = SafeParcelReader.k(v, parcel);
               break;
            case '\u0005':
               tmpRequestIdToken = SafeParcelReader.k(v, parcel);
               break;
            case '\u0006':
               tmpRequestServerAuthCode = SafeParcelReader.k(v, parcel);
               break;
            case '\u0007':
               tmpServerClientId = SafeParcelReader.f(v, parcel);
               break;
            case '\b':
               tmpHostedDomain = SafeParcelReader.f(v, parcel);
               break;
            case '\t':
               tmpRequestGoogleApiExtensions = SafeParcelReader.i(parcel, v, OptionsExtension.CREATOR);
               break;
            case '\n':
               tmpLogSessionId = SafeParcelReader.f(v, parcel);
               break;
            default:
               SafeParcelReader.t(v, parcel);
         }
      }

      SafeParcelReader.j(u, parcel);
      return new GoogleSignInOptions(
              tmpVersionCode,
              tmpScopes,
              tmpAccount,
              tmpForceCodeForRefreshToken,
              tmpRequestIdToken,
              tmpRequestServerAuthCode,
              tmpServerClientId,
              tmpHostedDomain,
              GoogleSignInOptions.z(tmpRequestGoogleApiExtensions),
              tmpLogSessionId);
   }

   @Override
   public final Object[] newArray(int size) {
      return new GoogleSignInOptions[size];
   }
}
