/*
 * Disconnects a socket. If the socket is connected, it first sends a packet tagged with the
 * socket's namespace. It then always calls destroy, and finally runs the close handler if the
 * socket still reports being connected.
 */
package socket.client;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.payload.ValueHolder;

public final class DisconnectTask
implements Runnable {
    public final Socket socket;

    public DisconnectTask(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void run() {
        // The packet goes out before destroy, while the socket's io is still used for sending.
        if (this.socket.connected) {
            Logger logger = Socket.logger;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("performing disconnect (" + this.socket.nsp + ")");
            }
            Socket target = this.socket;
            ValueHolder valueHolder = new ValueHolder<>(1);
            valueHolder.key = target.nsp;
            target.io.packet(valueHolder);
        }
        this.socket.destroy();
        // The connected flag is read again after destroy, so onclose runs only if the flag is
        // still set at that point.
        if (this.socket.connected) {
            this.socket.onclose("io client disconnect");
        }
    }
}
