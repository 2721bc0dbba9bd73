/*
 * Binder interface for fetching an install referrer Bundle from a remote service. Stub.Proxy2
 * implements it by writing the request Bundle into a Parcel and calling transaction code 1 on the
 * remote binder. It then reads back a Bundle that may be null.
 */
package referrer;

import binder.BinderBase;
import binder.BinderProxy;
import binder.ParcelHelper;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
  public abstract Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

  abstract class Stub extends BinderBase implements InstallReferrerService {

    public static final int defaultFlags;

    static {
      defaultFlags = 0;
    }
    
    public static final class Proxy2 extends BinderProxy implements InstallReferrerService {
      
		@Override
    	public final Bundle getInstallReferrer(Bundle referrerBundle) throws RemoteException {
    	  	Bundle installReferrerBundle;
    	  	
    	  	Parcel inflate0 = Parcel.obtain();
    	  	// The interface token must match the descriptor the remote side checks, or the remote
    	  	// side rejects the call.
    	  	inflate0.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    	  	int flags = ParcelHelper.FLAGS;
    	  	// The 1 marks a non-null Bundle ahead of its contents. The reply uses the same
    	  	// convention, where 0 means null.
    	  	inflate0.writeInt(1);
    	  	referrerBundle.writeToParcel(inflate0, 0);
    	  	Parcel inflate1 = Parcel.obtain();
    	    try {
         		remote.transact(1, inflate0, inflate1, 0);
         	  	// readException rethrows any exception the remote side wrote into the reply,
         	  	// before any result is read.
         	  	inflate1.readException();
         	} catch (RuntimeException e2) {
              inflate1.recycle();
             throw e2;
        } finally {
         	// The request parcel is recycled on every path. The reply parcel is recycled on a
         	// RuntimeException or after its result has been read.
         	inflate0.recycle();
       	}
       	Parcelable.Creator<Bundle> CREATOR = Bundle.CREATOR;
       	installReferrerBundle = (Bundle) (inflate1.readInt() == 0 ? null
       	        : (Parcelable) CREATOR.createFromParcel(inflate1));
      	inflate1.recycle();
      	
      	return(installReferrerBundle);
    }

    public Proxy2(IBinder iBinder) {
      super(iBinder);
    }
  }
    
  }
}
