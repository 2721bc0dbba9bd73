/*
 * Sign-in result value that holds an account and a status, both fixed at construction.
 */
package googlesignin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;

@Deprecated
public final class SignInResultImpl
        implements Result
{

        public final GoogleSignInAccount account;
        public final Status status;

        public SignInResultImpl(GoogleSignInAccount account, Status status)
        {
                this.account = account;
                this.status = status;
        }

        /**
         * Returns the status exactly as given to the constructor. The account is exposed only
         * through its public field.
         */
        @Override
        public final Status getStatus()
        {
                return status;
        }
}
