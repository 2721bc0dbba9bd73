/*
 * Stores one argument with a kind. Depending on kind, invoke treats the argument as an Activity,
 * an Intent or a holder of a socket factory, and returns the result.
 */
package app.braze.bridge;

import android.app.Activity;
import android.content.Intent;

import com.braze.Braze;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;
import okhttp3.WebSocket;
import websocket.SocketFactoryHolder;

public final class BrazeInvokerTwentyOne implements ClickAction
{
    public final int kind;
    public final Object arg;

    public BrazeInvokerTwentyOne(final Object arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> Braze.n1((Intent)this.arg);
            case 0 -> BrazeInAppMessageManager.O((Activity)this.arg);
            // No call is made here: the holder's factory field is read and cast. A holder whose
            // factory is not a WebSocket.Factory throws ClassCastException, and a null arg throws
            // NullPointerException.
            case 1 -> (WebSocket.Factory)((SocketFactoryHolder)this.arg).factory;
        };
    }
}
