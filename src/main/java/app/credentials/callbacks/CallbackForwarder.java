/*
 * Adapts a Play services task success listener to a SuccessCallback. Each success result is passed
 * unchanged to the stored callback's invoke.
 */
package app.credentials.callbacks;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CallbackForwarder implements OnSuccessListener {
    public final SuccessCallback callback;

    public CallbackForwarder(SuccessCallback callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        int ignored = HiddenActivity.c;
        this.callback.invoke(result);
    }
}
