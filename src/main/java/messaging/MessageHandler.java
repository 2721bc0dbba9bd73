/*
 * Contract for push message callbacks. Listeners register together with an executor, and received
 * and sent payloads arrive through two separate methods.
 */
package messaging;

import com.google.firebase.messaging.D_2;

import java.util.concurrent.Executor;

public interface MessageHandler {

  void addListener(Executor executor, MessageListener messageListener);

  void onMessageReceived(D_2 payload);

  void onMessageSent(D_2 payload);

}
