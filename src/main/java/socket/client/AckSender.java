/*
 * Sends a socket acknowledgement at most once for a given ack id and namespace. Calling it posts a
 * task to the event thread. That task checks and sets the one-element flag array, then builds a
 * packet from the call's arguments and hands it to the socket's io.
 */
package socket.client;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;

import app.payload.ValueHolder;

import thread.EventThread;

public final class AckSender
implements Ack {
    /**
     * The flag lives in an array passed in from outside, so every holder of the same array sees
     * that the ack has already been sent.
     */
    public final boolean[] sent;
    public final int ackId;
    public final Socket socket;

    public AckSender(boolean[] sent, int ackId, Socket socket) {
        this.sent = sent;
        this.ackId = ackId;
        this.socket = socket;
    }

    @Override
    public final void call(final Object ... args) {
        // The check and the send both happen inside the posted task, so the flag is read and
        // written on the event thread, not on the caller's thread.
        EventThread.exec(new Runnable(){

            @Override
            public final void run() {
                // an ack goes out only once
                if (AckSender.this.sent[0]) {
                    return;
                }
                // The flag is set before the packet is built, so a later call finds it true and
                // returns, even if sending fails.
                AckSender.this.sent[0] = true;
                Logger logger = Socket.logger;
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(String.format("sending ack %s", args.length != 0 ? args : null));
                }
                JSONArray jsonArray = new JSONArray();
                // The arguments go into the JSON array in the order given. With no arguments, the
                // array is empty.
                for (Object object : args) {
                    jsonArray.put(object);
                }
                ValueHolder packet = new ValueHolder<>(0, 0);
                packet.index = 3;
                packet.value = jsonArray;
                packet.size = AckSender.this.ackId;
                packet.key = AckSender.this.socket.nsp;
                // The packet carries the ack id in size and the socket's namespace in key.
                AckSender.this.socket.io.packet(packet);
            }
        });
    }
}
