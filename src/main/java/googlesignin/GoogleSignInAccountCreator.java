package googlesignin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int u = SafeParcelReader.u(parcel);
      int tmpVersionCode = 0;
      String tmpId = null;
      String tmpIdToken = null;
      String tmpEmail = null;
      String tmpDisplayName = null;
      Uri tmpPhotoUrl = null;
      String tmpServerAuthCode = null;
      long tmpExpirationTime = 0L;
      String tmpObfuscatedId = null;
      ArrayList tmpGrantedScopes = null;
      String tmpFamilyName = null;
      String tmpGivenName = null;

      while(parcel.dataPosition() < u) {
         int v = parcel.readInt();
         switch ((char)v) {
            case '\u0001':
               tmpVersionCode = SafeParcelReader.o(v, parcel);
               break;
            case '\u0002':
               tmpId = SafeParcelReader.f(v, parcel);
               break;
            case '\u0003':
               tmpIdToken = SafeParcelReader.f(v, parcel);
               break;
            case '\u0004':
               tmpEmail = SafeParcelReader.f(v, parcel);
               break;
            case '\u0005':
               tmpDisplayName = SafeParcelReader.f(v, parcel);
               break;
            case '\u0006':
               tmpPhotoUrl = SafeParcelReader.e(parcel, v, Uri.CREATOR);
               break;
            case '\u0007':
               tmpServerAuthCode = SafeParcelReader.f(v, parcel);
               break;
            case '\b':
               tmpExpirationTime = SafeParcelReader.q(v, parcel);
               break;
            case '\t':
               tmpObfuscatedId = SafeParcelReader.f(v, parcel);
               break;
            case '\n':
               tmpGrantedScopes = SafeParcelReader.i(parcel, v, Scope.CREATOR);
               break;
            case '\u000b':
               tmpFamilyName = SafeParcelReader.f(v, parcel);
               break;
            case '\f':
               tmpGivenName = SafeParcelReader.f(v, parcel);
               break;
            default:
               SafeParcelReader.t(v, parcel);
         }
      }

      SafeParcelReader.j(u, parcel);
      return new GoogleSignInAccount(
              tmpVersionCode,
              tmpId,
              tmpIdToken,
              tmpEmail,
              tmpDisplayName,
              tmpPhotoUrl,
              tmpServerAuthCode,
              tmpExpirationTime,
              tmpObfuscatedId,
              tmpGrantedScopes,
              tmpFamilyName,
              tmpGivenName);
   }

   @Override
   public final Object[] newArray(int size) {
      return new GoogleSignInAccount[size];
   }
}
