/*
 * One stored Serializable plays two roles. onSuccess casts it to a PayloadCallback and forwards
 * the task result. b() casts it to a String and throws a JsonIOException with that message. An
 * instance built with one kind of payload fails with a ClassCastException in the other role.
 */
package app.credentials.callbacks;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonIOException;
import com.google.gson.internal.k_2;

import java.io.Serializable;

public final class FailingSuccessListener implements OnSuccessListener, k_2 {
    public final Serializable payload;

    public FailingSuccessListener(Serializable serializable) {
        this.payload = serializable;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        PayloadCallback callback = (PayloadCallback) this.payload;
        int ignored = HiddenActivity.c;
        callback.invoke(result);
    }

    @Override // com.google.gson.internal.k_2
    public Object b() {
        // This method never returns normally; the payload text becomes the exception message.
        throw new JsonIOException((String) this.payload);
    }
}
