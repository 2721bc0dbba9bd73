package com.syvinor.shake.internal

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.Shake
import com.syvinor.shake.chat.ChatNotification
import com.syvinor.shake.internal.data.db.models.DbTicket
import com.syvinor.shake.internal.data.db.models.DbUser
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.shake.ShakeServer
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * From the start, as user u-ada with ticket t-1's chat notification shown: the system's reply box fills the typed text
 * into the notification's Reply action's intent; returns that intent and the receiver it is delivered to.
 */
private fun replyTypedIntoTicketNotification(app: App, port: Int): Pair<Intent, BroadcastReceiver> {
    FromStart.useServer(app, port)
    FromStart.signIn(app, "u-ada", "ada@example.com")
    FromStart.open("https://app.example/home")
    val db = ShakeDatabase(app, DbObservables())
    db.insertUser(DbUser().apply { userId = "u-ada" })
    db.insertTickets(mutableListOf(DbTicket().apply { id = "t-1"; title = "Login problem"; type = "chat" }))

    Shake.showChatNotification(ChatNotification("t-1", "Login problem", "We fixed it, can you try again?", "u-ada"))
    val nm = app.getSystemService(NotificationManager::class.java)!!
    val posted = FromStart.awaitOnMain { shadowOf(nm).allNotifications.firstOrNull() }
    assertNotNull("the chat notification is shown", posted)

    val action = NotificationCompat.getAction(posted!!, 0)!!
    val reply = shadowOf(action.actionIntent).savedIntent
    RemoteInput.addResultsToIntent(action.remoteInputs!!, reply, Bundle().apply { putString(action.remoteInputs!!.single().resultKey, "Yes, it works now") })
    return reply to Class.forName(reply.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver
}

/**
 * A support reply's chat notification, from the program's start: App starts the bug-report library; for an identified
 * user (stored by hand: the library's server stand-in serves no user endpoints) a new message on a ticket is shown as the
 * library's sync shows it, and a reply typed into the notification's Reply action is sent to the library's server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatReplyFromStartTest {
    companion object {
        lateinit var shakeServer: ShakeServer

        @JvmStatic
        @BeforeClass
        fun addresses() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
            shakeServer = ShakeServer.start(0)
            System.setProperty("shake.baseUrl", shakeServer.url())
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() = shakeServer.stop()

    @Test
    fun aReplyTypedIntoAChatNotificationIsSent() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val (reply, receiver) = replyTypedIntoTicketNotification(app, stub.server.port())
        receiver.onReceive(app, reply)

        val sent = FromStart.awaitOnMain { shakeServer.paths().firstOrNull { it.endsWith("/tickets/reply") } }
        assertEquals("the reply goes to the ticket on the library's server (calls: ${shakeServer.paths()})",
            "POST /api/2.0/user_model/app_user/u-ada/tickets/reply", sent)
    }
}

/** Two tickets' chat notifications are shown; a reply typed into the older one's Reply action is kept on that ticket, not the newer one. */
@RunWith(RobolectricTestRunner::class)
class ChatReplyToTheOlderTicketTest {
    companion object {
        lateinit var shakeServer: ShakeServer

        @JvmStatic
        @BeforeClass
        fun addresses() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
            shakeServer = ShakeServer.start(0)
            System.setProperty("shake.baseUrl", shakeServer.url())
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() = shakeServer.stop()

    @Test
    fun aReplyOnTheOlderOfTwoTicketsNotificationsGoesToThatTicket() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        FromStart.open("https://app.example/home")
        val db = ShakeDatabase(app, DbObservables())
        db.insertUser(DbUser().apply { userId = "u-ada" })
        db.insertTickets(mutableListOf(DbTicket().apply { id = "t-1"; title = "Login problem"; type = "chat" },
            DbTicket().apply { id = "t-2"; title = "Billing question"; type = "chat" }))

        val nm = app.getSystemService(NotificationManager::class.java)!!
        Shake.showChatNotification(ChatNotification("t-1", "Login problem", "We fixed it, can you try again?", "u-ada"))
        val older = FromStart.awaitOnMain { nm.activeNotifications.firstOrNull { it.id == "t-1".hashCode() }?.notification }
        assertNotNull("the first ticket's notification is shown", older)
        Shake.showChatNotification(ChatNotification("t-2", "Billing question", "Your refund is on its way.", "u-ada"))
        assertNotNull("the second ticket's notification is shown", FromStart.awaitOnMain { nm.activeNotifications.firstOrNull { it.id == "t-2".hashCode() } })

        val action = NotificationCompat.getAction(older!!, 0)!!
        val reply = shadowOf(action.actionIntent).savedIntent
        RemoteInput.addResultsToIntent(action.remoteInputs!!, reply, Bundle().apply { putString(action.remoteInputs!!.single().resultKey, "Yes, it works now") })
        val receiver = Class.forName(reply.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver
        receiver.onReceive(app, reply)

        val stored = FromStart.awaitOnMain { db.getChatMessages().firstOrNull { it.body == "Yes, it works now" } }
        assertEquals("the reply is kept on the ticket whose notification it was typed into", "t-1", stored?.ticketId)
    }
}

/**
 * The system keeps a broadcast's process alive only until the receiver's pending result finishes: a reply typed into a
 * chat notification while the app is in the background must be sent before that result finishes, not after.
 */
@RunWith(RobolectricTestRunner::class)
class ChatReplyBroadcastHeldUntilSentTest {
    companion object {
        lateinit var shakeServer: ShakeServer

        @JvmStatic
        @BeforeClass
        fun addresses() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
            shakeServer = ShakeServer.start(0)
            System.setProperty("shake.baseUrl", shakeServer.url())
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() = shakeServer.stop()

    @Test
    fun theReplyBroadcastFinishesOnlyOnceTheReplyIsSent() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val (reply, receiver) = replyTypedIntoTicketNotification(app, stub.server.port())
        // The system delivers the broadcast with a pending result; once that finishes, a background process may be ended.
        val delivery = ReflectionHelpers.callStaticMethod<BroadcastReceiver.PendingResult>(ShadowBroadcastPendingResult::class.java, "create",
            ClassParameter.from(Int::class.javaPrimitiveType, 0), ClassParameter.from(String::class.java, null),
            ClassParameter.from(Bundle::class.java, null), ClassParameter.from(Boolean::class.javaPrimitiveType, false))
        receiver.pendingResult = delivery
        shadowOf(receiver).onReceive(app, reply, AtomicBoolean(false))

        val finished = try { shadowOf(delivery).future.get(20, TimeUnit.SECONDS); true } catch (e: TimeoutException) { false }
        assertTrue("the broadcast's result finishes", finished)
        assertTrue("the reply was sent before the broadcast's result finished (calls: ${shakeServer.paths()})",
            shakeServer.paths().any { it == "POST /api/2.0/user_model/app_user/u-ada/tickets/reply" })
    }
}
