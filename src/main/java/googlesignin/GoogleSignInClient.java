/*
 * Performs sign-out and bridges the result into a Task. resolveAvailability caches a state in the
 * static sAvailabilityState. signOut reads that state and clears stored sign-in data. It then
 * either builds an already-completed pending result (state 3) or submits a SignOutRequest through
 * the API client. Both paths feed a TaskCompletionSource, whose task is returned to the caller.
 */
package googlesignin;

import app.install.SignOutCallbacks;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.s_2;
import com.google.android.gms.common.internal.G_2;
import com.google.android.gms.common.internal.p_2;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import signininternal.SignInStorage;
import signininternal.SignOutRequest;

@Deprecated
public final class GoogleSignInClient extends com.google.android.gms.common.api.e_2<GoogleSignInOptions>
{

    /**
     * Because the field is static, every instance shares it. Once a value other than 1 is stored,
     * later calls return it without repeating the checks.
     */
    public static int sAvailabilityState = 1; // 1 until resolved

    public GoogleSignInClient(Context context, com.google.android.gms.common.api.a_2 api,
            com.google.android.gms.common.api.a_2.d_2 options, com.google.android.gms.common.api.e_2.a_2 settings)
    {
        super(context, api, options, settings);
    }

    /**
     * Calls availability.c with the context and the fixed 12451000. A result of 0 maps to 4. Any
     * other result maps to 2 when availability.a returns non-null or the DynamiteModule lookup for
     * the fallback module name returns 0, and to 3 otherwise. The mapped value is written to the
     * static field before it is returned.
     */
    public final synchronized int resolveAvailability()
    {
        int state = sAvailabilityState;
        if (state == 1) {
            Context context = getApplicationContext();
            com.google.android.gms.common.a_2 availability = GoogleApiAvailability.e;
            state = availability.c(context, 12451000);

            if (state == 0) {
                sAvailabilityState = 4; // Play services usable
                state = 4;
            }

            else if ((availability.a(context, state, null) != null) || DynamiteModule.a(context, "com.google.android.gms.auth.api.fallback") == 0) {
                sAvailabilityState = 2; // no fallback used
                state = 2;
            }

            else
            {
                sAvailabilityState = 3; // fallback module used
                state = 3;
            }
        }
        return state;
    }

    public final Task<Void> signOut()
    {

        com.google.android.gms.common.api.f_2 apiClient = asGoogleApiClient();
        Context context = getApplicationContext();
        // Availability is resolved before storage is cleared. Only state 3 takes the local path;
        // states 2 and 4 both send a request through the API client.
        boolean useFallback = resolveAvailability() == 3;
        SignInStorage.logger.a("Signing out");
        // Clearing runs on both branches and happens before any result exists.
        SignInStorage.clear(context);
        BasePendingResult basePendingResult;
        // On the state 3 path no request is made. A pending result tied to apiClient is created
        // and immediately given Status.e as its result.
        if (useFallback) {     // if fallback is used.
            Status status = Status.e;
            p_2.h(status, "Result must not be null");
            basePendingResult = new s_2(apiClient);
            basePendingResult.setResult(status);
        } else {
            basePendingResult = apiClient.b(new SignOutRequest(apiClient));
        }
        SignOutCallbacks callbacks = new SignOutCallbacks();
        TaskCompletionSource source = new TaskCompletionSource<>();
        // The listener links the pending result, the completion source and the callbacks. Callers
        // receive the source's task, so they see completion only through this listener.
        basePendingResult.addStatusListener(new G_2(basePendingResult, source, callbacks));
        return source.getTask();
    }

}
