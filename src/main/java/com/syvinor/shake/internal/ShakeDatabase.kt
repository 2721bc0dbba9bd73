/*
 * Stores captured app events (touches, network requests, log and console output, activity
 * transitions, system states, notifications) and ticket, chat message, chat participant and user
 * records in one SQLite database named "shake" at schema version 13. SQLiteOpenHelper builds every
 * table in onCreate for a fresh file, and onUpgrade runs the migrateTo2 to migrateTo13 steps in
 * order, each gated on the stored version. Event inserts skip items without a timestamp, then trim
 * their table through deleteOldRows to roughly the 1000 newest rows by timestamp. Writes to
 * tickets, chat messages, participants and the user call toggle on the matching DbObservables
 * source, and the private Flow classes re-run the matching query each time that source emits. The
 * read and write methods catch exceptions and log them through Logger2, so a failure shows up as
 * an empty or partial result or a skipped write rather than a thrown error.
 */
package com.syvinor.shake.internal

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper
import com.google.gson.GsonBuilder
import com.syvinor.shake.internal.data.db.models.DbChatMessage
import com.syvinor.shake.internal.data.db.models.DbChatParticipant
import com.syvinor.shake.internal.data.db.models.DbTicket
import com.syvinor.shake.internal.data.db.models.DbUser
import com.syvinor.shake.internal.domain.models.ActivityEvent
import com.syvinor.shake.internal.domain.models.ConsoleLogEvent
import com.syvinor.shake.internal.domain.models.LogEvent
import com.syvinor.shake.internal.domain.models.NetworkRequest
import com.syvinor.shake.internal.domain.models.NotificationEventResource
import com.syvinor.shake.internal.domain.models.SystemEvent
import com.syvinor.shake.internal.domain.models.TouchEvent
import com.syvinor.shake.internal.utils.DBUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The helper opens the file "shake" at version 13 with the default cursor factory. It calls
 * onCreate when no file exists and onUpgrade when the stored version is below 13. dbObservables
 * supplies the change sources that the write methods toggle and the observe methods wrap.
 */
internal class ShakeDatabase(context: Context, private val dbObservables: DbObservables) :
    SQLiteOpenHelper(context, "shake", null, 13), DbApi {
    /**
     * Shared by DBUtils.toJson and DBUtils.fromJson for the header and user-metadata JSON columns.
     * serializeNulls makes Gson write null fields as explicit nulls instead of leaving them out.
     */
    private val gson = GsonBuilder().run {
        serializeNulls()
        create()
    }

    companion object
    
    /**
     * Adds the tickets and users tables for stores older than version 10. In the same upgrade
     * pass, migrateTo11 and migrateTo12 then drop and rebuild the tickets table created here.
     */
    private fun migrateTo10(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 10) {
            createTicketsTable(db)
            createUsersTable(db)
        }
    }

    /**
     * Runs for stores below version 11: adds branding, then rebuilds tickets with a text id
     * primary key. The DROP TABLE inside has no IF EXISTS, so tickets must already exist;
     * migrateTo10 ensures this earlier in the same pass or in an earlier upgrade. Any stored
     * tickets are discarded.
     */
    private fun migrateTo11(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 11) {
            createBrandingTable(db)

            // Recreate tickets table with id as primary key
            recreateTicketsTable(db)
        }
    }

    /**
     * Below version 12, tickets is dropped together with its rows. createTicketsTable rebuilds it
     * with last_activity and synced_read, after the chat message and participant tables are
     * created.
     */
    private fun migrateTo12(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 12) {
            // Migrate to new ticket model, drop old one
            db.execSQL("DROP TABLE tickets")
            createChatMessagesTable(db)
            createChatParticipantsTable(db)
            createTicketsTable(db)
        }
    }

    /**
     * DEFAULT 1 fills the new read column for every message already stored, so those messages
     * count as read once the column appears.
     */
    private fun migrateTo13(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 13) {
            // Add new field
            db.execSQL("ALTER TABLE chat_messages ADD COLUMN read INTEGER DEFAULT 1")
        }
    }

    /**
     * Each migrateToN step checks oldVersion < N itself, so onUpgrade can call all of them
     * unconditionally. For example, an upgrade from version 7 skips migrateTo2 through migrateTo7
     * and runs migrateTo8 onward.
     */
    private fun migrateTo2(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 2) {
            createNetworkRequestsTable(db)
        }
    }

    private fun migrateTo3(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 3) {
            createViewControllerHistoryEventsTable(db)
        }
    }

    /**
     * Below version 4, touch_events is dropped and rebuilt with the property_type and touch_type
     * columns, losing stored touches.
     */
    private fun migrateTo4(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 4) {
            recreateTouchEventsTable(db)
        }
    }

    private fun migrateTo5(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 5) {
            createSystemEventsTable(db)
        }
    }

    private fun migrateTo6(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 6) {
            createLogEventsTable(db)
        }
    }

    private fun migrateTo7(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 7) {
            createNotificationEventsTable(db)
        }
    }

    /**
     * Repeats the touch_events rebuild for stores below version 8. A store below version 4
     * therefore goes through the rebuild twice in one upgrade, and the second pass finds the table
     * already empty.
     */
    private fun migrateTo8(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 8) {
            recreateTouchEventsTable(db)
        }
    }

    /**
     * Adds console_log_events for stores below version 9. It uses the same layout that onCreate
     * builds for fresh installs.
     */
    private fun migrateTo9(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 9) {
            createConsoleLogEventsTable(db)
        }
    }

    /**
     * Drops tickets with all its rows and creates the five-column layout used from version 11.
     * createTicketsTable extends this layout with last_activity and synced_read.
     */
    private fun recreateTicketsTable(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE tickets")
        db.execSQL(
            "CREATE TABLE tickets (" +
                    "id TEXT PRIMARY KEY, " +
                    "screenshot TEXT, " +
                    "time TEXT, " +
                    "title TEXT, " +
                    "type TEXT" +
                    ")"
        )
    }

    /**
     * Drops touch_events, discarding its rows, and creates the layout with property_type and
     * touch_type that insertTouchEvent and getTouchEvents read and write. The table must already
     * exist because DROP TABLE has no IF EXISTS.
     */
    private fun recreateTouchEventsTable(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE touch_events")
        db.execSQL(
            "CREATE TABLE touch_events (" +
                    "id INTEGER PRIMARY KEY," +
                    "class_name TEXT," +
                    "property TEXT," +
                    "property_type TEXT," +
                    "touch_type TEXT," +
                    "timestamp TEXT" +
                    ")"
        )
    }

    /**
     * Only logs when running on the main looper's thread. It never throws, so the calling query or
     * write still runs on that thread.
     */
    private fun assertNotOnMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Logger2.logError("Calling database on main thread!")
        }
    }

    /**
     * Maps every notification_events row onto a NotificationEventResource, in whatever order
     * SQLite returns them, since there is no ORDER BY. Column indexes are looked up per row; a
     * missing column gives -1, and getString then throws. On any exception the list holds the rows
     * mapped before the failure and is returned as it is.
     */
    override fun getNotificationEvents(): MutableList<NotificationEventResource> {
        assertNotOnMainThread()
        val result = mutableListOf<NotificationEventResource>()
        try {
            // use closes the cursor even when mapping a row throws.
            readableDatabase.query("notification_events", null, null, null, null, null, null).use {
                while (it != null && it.moveToNext()) {
                    val titleIndex = it.getColumnIndex("title")
                    val descriptionIndex = it.getColumnIndex("description")
                    val timestampIndex = it.getColumnIndex("timestamp")
                    val title = it.getString(titleIndex)
                    val description = it.getString(descriptionIndex)
                    val timestamp = it.getString(timestampIndex)

                    val notificationEventResource = NotificationEventResource().apply {
                        this.title = title
                        this.description = description
                        this.timestamp = timestamp
                    }
                    result.add(notificationEventResource)
                }
            }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get notification events.", e)
        }
        return result
    }

    /**
     * Builds every table for a fresh install, where no migration runs. createTouchEventsTable must
     * come first because the unguarded DROP TABLE in recreateTouchEventsTable needs the table to
     * exist; the resulting layout has property_type and touch_type. tickets and chat_messages get
     * their final columns here directly, including read.
     */
    override fun onCreate(db: SQLiteDatabase) {
        try {
            createTouchEventsTable(db)
            createNetworkRequestsTable(db)
            createViewControllerHistoryEventsTable(db)
            recreateTouchEventsTable(db)
            createSystemEventsTable(db)
            createLogEventsTable(db)
            createNotificationEventsTable(db)
            createConsoleLogEventsTable(db)
            createTicketsTable(db)
            createUsersTable(db)
            createBrandingTable(db)
            createChatMessagesTable(db)
            createChatParticipantsTable(db)
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to create database.", e)
        }
    }

    /**
     * Runs every migration step in ascending order; a step does nothing when oldVersion is already
     * at or above its target. The order matters: migrateTo11 drops the tickets table that
     * migrateTo10 creates, and migrateTo12 drops it again before adding the chat tables.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        try {
            migrateTo2(db, oldVersion)
            migrateTo3(db, oldVersion)
            migrateTo4(db, oldVersion)
            migrateTo5(db, oldVersion)
            migrateTo6(db, oldVersion)
            migrateTo7(db, oldVersion)
            migrateTo8(db, oldVersion)
            migrateTo9(db, oldVersion)
            migrateTo10(db, oldVersion)
            migrateTo11(db, oldVersion)
            migrateTo12(db, oldVersion)
            migrateTo13(db, oldVersion)
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to upgrade database.", e)
        }
    }

    /**
     * Deletes every users row and then toggles the user source, so observeUser collectors re-read
     * and receive null from getUser. The toggle is skipped if the delete throws, and this method
     * makes no main-thread check.
     */
    override fun clearUser() {
        try {
            writableDatabase.delete("users", null, null)
            dbObservables.user.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to delete user.", e)
        }
    }

    /**
     * Maps each log_events row's message, level and timestamp onto a LogEvent, in unspecified
     * order. A failure part way returns the events collected up to that row.
     */
    override fun getLogEvents(): MutableList<LogEvent> {
        assertNotOnMainThread()
        val result = mutableListOf<LogEvent>()
        try {
            readableDatabase.query("log_events", null, null, null, null, null, null).use { cursor ->
                while (cursor != null && cursor.moveToNext()) {
                    val messageIndex = cursor.getColumnIndex("message")
                    val levelIndex = cursor.getColumnIndex("level")
                    val timestampIndex = cursor.getColumnIndex("timestamp")
                    val message = cursor.getString(messageIndex)
                    val level = cursor.getString(levelIndex)
                    val timestamp = cursor.getString(timestampIndex)

                    val logEvent = LogEvent().apply {
                        this.message = message
                        this.level = level
                        this.timestamp = timestamp
                    }
                    result.add(logEvent)
                }
            }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get log events.", e)
        }
        return result
    }

    /**
     * Rebuilds TouchEvent objects from touch_events. property_type holds the enum constant name
     * written by insertTouchEvent, which valueOf turns back into TouchEvent.PropertyType.
     */
    override fun getTouchEvents(): MutableList<TouchEvent> {
        assertNotOnMainThread()
        val result = mutableListOf<TouchEvent>()
        try {
            readableDatabase.query("touch_events", null, null, null, null, null, null)
                .use { cursor ->
                    while (cursor != null && cursor.moveToNext()) {
                        val classNameIndex = cursor.getColumnIndex("class_name")
                        val propertyIndex = cursor.getColumnIndex("property")
                        val propertyTypeIndex = cursor.getColumnIndex("property_type")
                        val touchTypeIndex = cursor.getColumnIndex("touch_type")
                        val timestampIndex = cursor.getColumnIndex("timestamp")
                        val className = cursor.getString(classNameIndex)
                        val property = cursor.getString(propertyIndex)
                        // valueOf throws for a null or unknown name. The outer catch then ends the
                        // loop, and only the touches read before that row are returned.
                        val propertyType =
                            TouchEvent.PropertyType.valueOf(cursor.getString(propertyTypeIndex))
                        val touchType = cursor.getString(touchTypeIndex)
                        val timestamp = cursor.getString(timestampIndex)

                        val touchEvent = TouchEvent().apply {
                            this.className = className
                            this.property = property
                            this.propertyType = propertyType
                            this.touchType = touchType
                            this.timestamp = timestamp
                        }
                        result.add(touchEvent)
                    }
                }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get touch events.", e)
        }
        return result
    }

    /**
     * Reads every network_requests row and rebuilds the two header maps from their JSON text with
     * the shared gson. status_code comes back as a string and duration as a float, matching the
     * column types.
     */
    override fun getNetworkRequests(): MutableList<NetworkRequest> {
        assertNotOnMainThread()
        val result = mutableListOf<NetworkRequest>()
        try {
            readableDatabase.query("network_requests", null, null, null, null, null, null)
                .use { cursor ->
                    while (cursor != null && cursor.moveToNext()) {
                        val methodIndex = cursor.getColumnIndex("method")
                        val statusCodeIndex = cursor.getColumnIndex("status_code")
                        val urlIndex = cursor.getColumnIndex("url")
                        val requestBodyIndex = cursor.getColumnIndex("request_body")
                        val requestHeadersIndex = cursor.getColumnIndex("request_headers")
                        val responseBodyIndex = cursor.getColumnIndex("response_body")
                        val responseHeadersIndex = cursor.getColumnIndex("response_headers")
                        val timestampIndex = cursor.getColumnIndex("timestamp")
                        val durationIndex = cursor.getColumnIndex("duration")
                        val method = cursor.getString(methodIndex)
                        val statusCode = cursor.getString(statusCodeIndex)
                        val url = cursor.getString(urlIndex)
                        val requestBody = cursor.getString(requestBodyIndex)
                        val requestHeadersJson = cursor.getString(requestHeadersIndex)
                        val responseBody = cursor.getString(responseBodyIndex)
                        val responseHeadersJson = cursor.getString(responseHeadersIndex)
                        val timestamp = cursor.getString(timestampIndex)
                        val duration = cursor.getFloat(durationIndex)

                        // insertNetworkRequest writes these columns with DBUtils.toJson on the
                        // same Gson instance, so both sides use the same JSON shape.
                        val requestHeaders = DBUtils.fromJson(gson, requestHeadersJson)
                        val responseHeaders = DBUtils.fromJson(gson, responseHeadersJson)

                        val networkRequest = NetworkRequest().apply {
                            this.method = method
                            this.statusCode = statusCode
                            this.url = url
                            this.requestBody = requestBody
                            this.responseBody = responseBody
                            this.timestamp = timestamp
                            this.duration = duration
                            this.requestHeaders = requestHeaders
                            this.responseHeaders = responseHeaders
                        }
                        result.add(networkRequest)
                    }
                }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get network requests.", e)
        }
        return result
    }

    /**
     * Remove all chat messages.
     */
    override fun clearChatMessages() {
        // Deletes the messages of every ticket, then toggles the chatMessages source. That single
        // toggle re-runs both observeChatMessages and every observeChatMessagesForTicket
        // collector, and it is skipped if the delete throws.
        try {
            writableDatabase.delete("chat_messages", null, null)
            dbObservables.chatMessages.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to clear chat messages.", e)
        }
    }

    /**
     * Return chat messages.
     */
    fun getChatMessages(): MutableList<DbChatMessage> {
        // Returns the messages of all tickets in ascending timestamp order. Because timestamp is
        // TEXT, the sort follows the string form. This is the only read here that is not a DbApi
        // override; ChatMessagesFlow calls it on every chatMessages emission.
        assertNotOnMainThread()
        val chatMessages = mutableListOf<DbChatMessage>()
        try {
            // The last argument is ORDER BY; selection, grouping and having are all null, so no
            // rows are filtered out.
            readableDatabase.query(
                "chat_messages",
                null,
                null,
                null,
                null,
                null,
                "timestamp ASC"
            ).use { cursor ->
                while (cursor != null && cursor.moveToNext()) {
                    val idIndex = cursor.getColumnIndex("id")
                    val bodyIndex = cursor.getColumnIndex("body")
                    val syncedIndex = cursor.getColumnIndex("synced")
                    val failedIndex = cursor.getColumnIndex("failed")
                    val readIndex = cursor.getColumnIndex("read")
                    val ticketIdIndex = cursor.getColumnIndex("ticket_id")
                    val timestampIndex = cursor.getColumnIndex("timestamp")
                    val senderIdIndex = cursor.getColumnIndex("sender_id")
                    val id = cursor.getString(idIndex)
                    val body = cursor.getString(bodyIndex)
                    val synced = cursor.getInt(syncedIndex)
                    val failed = cursor.getInt(failedIndex)
                    val read = cursor.getInt(readIndex)
                    val ticketId = cursor.getString(ticketIdIndex)
                    val timestamp = cursor.getString(timestampIndex)
                    val senderId = cursor.getString(senderIdIndex)

                    // Every column is copied as stored: the synced, failed and read flags stay
                    // Int, and ids and timestamps stay String.
                    val chatMessage = DbChatMessage().also { m ->
                        m.id = id
                        m.body = body
                        m.synced = synced
                        m.failed = failed
                        m.read = read
                        m.ticketId = ticketId
                        m.timestamp = timestamp
                        m.senderId = senderId
                    }

                    chatMessages.add(chatMessage)
                }
            }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get chat messages.", e)
        }
        return chatMessages
    }

    /**
     * The text id primary key lets insertWithOnConflict with CONFLICT_REPLACE overwrite a message
     * when the same id is written again. read is part of the layout here; stores created before
     * version 13 gain it through migrateTo13.
     */
    private fun createChatMessagesTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE chat_messages (" +
                    "id TEXT PRIMARY KEY, " +
                    "body TEXT, " +
                    "synced INTEGER, " +
                    "failed INTEGER, " +
                    "read INTEGER, " +
                    "ticket_id TEXT, " +
                    "timestamp TEXT, " +
                    "sender_id TEXT" +
                    ")"
        )
    }

    /**
     * Keyed by text id, so insertChatParticipants replaces a participant with the same id instead
     * of adding a second row.
     */
    private fun createChatParticipantsTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE chat_participants (" +
                    "id TEXT PRIMARY KEY, " +
                    "name TEXT, " +
                    "role TEXT" +
                    ")"
        )
    }

    /**
     * No insert supplies id, so SQLite assigns the INTEGER PRIMARY KEY itself. deleteOldRows
     * selects this id together with timestamp.
     */
    private fun createConsoleLogEventsTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE console_log_events (" +
                    "id INTEGER PRIMARY KEY, " +
                    "message TEXT, " +
                    "timestamp TEXT" +
                    ")"
        )
    }

    /**
     * Like the other event tables, timestamp is TEXT. It is the column that deleteOldRows sorts
     * and prunes on.
     */
    private fun createLogEventsTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE log_events (" +
                    "id INTEGER PRIMARY KEY, " +
                    "message TEXT, " +
                    "level TEXT, " +
                    "timestamp TEXT" +
                    ")"
        )
    }

    /**
     * request_headers and response_headers hold JSON text produced with the shared gson. duration
     * is the only FLOAT column among the tables defined here.
     */
    private fun createNetworkRequestsTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE network_requests (" +
                    "id INTEGER PRIMARY KEY, " +
                    "method TEXT, " +
                    "status_code TEXT, " +
                    "url TEXT, " +
                    "request_body TEXT, " +
                    "request_headers TEXT," +
                    "response_body TEXT, " +
                    "response_headers TEXT," +
                    "timestamp TEXT, " +
                    "duration FLOAT" +
                    ")"
        )
    }

    /**
     * title, description and timestamp mirror the three NotificationEventResource fields that
     * insertNotificationEvent writes and getNotificationEvents reads.
     */
    private fun createNotificationEventsTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE notification_events (" +
                    "id INTEGER PRIMARY KEY, " +
                    "title TEXT, " +
                    "description TEXT, " +
                    "timestamp TEXT" +
                    ")"
        )
    }

    /**
     * Holds only a state string and its timestamp per row, and is pruned like the other event
     * tables.
     */
    private fun createSystemEventsTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE system_events (" +
                    "id INTEGER PRIMARY KEY, " +
                    "state TEXT, " +
                    "timestamp TEXT" +
                    ")"
        )
    }

    /**
     * The text id primary key supports the replace-on-conflict writes in insertTickets.
     * last_activity drives the order in getTickets, and getUnsyncedTickets filters on synced_read
     * equal to 0.
     */
    private fun createTicketsTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE tickets (" +
                    "id TEXT PRIMARY KEY, " +
                    "screenshot TEXT, " +
                    "time TEXT, " +
                    "title TEXT, " +
                    "type TEXT, " +
                    "last_activity TEXT, " +
                    "synced_read INTEGER" +
                    ")"
        )
    }

    /**
     * The view column is backquoted because VIEW is an SQL keyword. onCreate replaces this layout
     * right afterwards through recreateTouchEventsTable.
     */
    private fun createTouchEventsTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE touch_events (" +
                    "id INTEGER PRIMARY KEY, " +
                    "class_name TEXT, " +
                    "property TEXT, " +
                    "`view` TEXT, " +
                    "timestamp TEXT" +
                    ")"
        )
    }

    /**
     * id is not generated by SQLite; insertUser takes it from DbUser.id, so writing the same id
     * replaces that row. synced stores 1 or 0, and metadata stores JSON text.
     */
    private fun createUsersTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE users (" +
                    "id INTEGER PRIMARY KEY, " +
                    "synced INTEGER, " +
                    "user_id TEXT, " +
                    "end_user_id TEXT, " +
                    "metadata TEXT" +
                    ")"
        )
    }

    /**
     * view_controller stores ActivityEvent.activity and method stores ActivityEvent.method, as
     * written by insertActivityEvent.
     */
    private fun createViewControllerHistoryEventsTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE view_controller_history_events (" +
                    "id INTEGER PRIMARY KEY, " +
                    "view_controller TEXT, " +
                    "method TEXT, " +
                    "timestamp TEXT" +
                    ")"
        )
    }

    /**
     * The text id primary key holds a color and a slogan per row.
     */
    private fun createBrandingTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE branding (" +
                    "id TEXT PRIMARY KEY, " +
                    "color TEXT, " +
                    "slogan TEXT" +
                    ")"
        )
    }

    /**
     * Writes the whole batch in one transaction. It commits only if setTransactionSuccessful is
     * reached; otherwise endTransactionQuietly rolls back every row of the batch. Unlike the
     * single-event inserts, items with an empty timestamp are not skipped. An empty list opens and
     * ends an empty transaction and then prunes.
     */
    override fun insertConsoleLogEvents(consoleLogEvents: MutableList<ConsoleLogEvent>) {
        assertNotOnMainThread()
        // Kept nullable so the finally block can tell whether writableDatabase was obtained. If
        // opening the database throws, there is no transaction to end.
        var transaction: SQLiteDatabase? = null
        try {
            transaction = writableDatabase
            transaction.beginTransaction()

            consoleLogEvents.forEach { consoleLogEvent ->
                val cv = ContentValues().apply {
                    put("message", consoleLogEvent.message)
                    put("timestamp", consoleLogEvent.timestamp)
                }
                transaction.insert("console_log_events", null, cv)
            }

            // Only marks the batch for commit. The commit itself happens when endTransaction runs
            // in the finally block.
            transaction.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert console log events.", e)
        } finally {
            endTransactionQuietly(transaction)
        }
        // Runs after the transaction has ended, even when the insert failed. deleteOldRows catches
        // its own errors, so nothing is thrown from here.
        deleteOldRows("console_log_events")
    }

    /**
     * Maps console_log_events rows onto ConsoleLogEvent, in unspecified order. A failure part way
     * returns the entries mapped so far.
     */
    override fun getConsoleLogEvents(): MutableList<ConsoleLogEvent> {
        assertNotOnMainThread()
        val result = mutableListOf<ConsoleLogEvent>()
        try {
            readableDatabase.query("console_log_events", null, null, null, null, null, null)
                .use {
                    while (it != null && it.moveToNext()) {
                        val messageIndex = it.getColumnIndex("message")
                        val timestampIndex = it.getColumnIndex("timestamp")
                        val message = it.getString(messageIndex)
                        val timestamp = it.getString(timestampIndex)

                        val logEvent = ConsoleLogEvent().apply {
                            this.message = message
                            this.timestamp = timestamp
                        }
                        result.add(logEvent)
                    }
                }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get console log events.", e)
        }
        return result
    }

    /**
     * Sets read to 1 on every message of the ticket in one UPDATE, then toggles chatMessages. The
     * toggle fires even when no row matched ticketId.
     */
    override fun markChatMessagesRead(ticketId: String) {
        assertNotOnMainThread()
        try {
            val cv = ContentValues().apply {
                put("read", 1)
            }
            val whereClause = "ticket_id = ?"
            val whereArgs = arrayOf(ticketId)
            writableDatabase.update("chat_messages", cv, whereClause, whereArgs)

            dbObservables.chatMessages.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to update chat message read.", e)
        }
    }

    /**
     * Reads activity transitions back, mapping the view_controller column onto
     * ActivityEvent.activity, the reverse of insertActivityEvent. Order is unspecified because
     * there is no ORDER BY.
     */
    override fun getViewControllerHistoryEvents(): MutableList<ActivityEvent> {
        assertNotOnMainThread()
        val events = mutableListOf<ActivityEvent>()
        try {
            readableDatabase.query(
                "view_controller_history_events",
                null,
                null,
                null,
                null,
                null,
                null
            ).use {
                while (it != null && it.moveToNext()) {
                    val viewControllerIndex = it.getColumnIndex("view_controller")
                    val methodIndex = it.getColumnIndex("method")
                    val timestampIndex = it.getColumnIndex("timestamp")
                    val viewController = it.getString(viewControllerIndex)
                    val method = it.getString(methodIndex)
                    val timestamp = it.getString(timestampIndex)

                    val event = ActivityEvent().apply {
                        this.activity = viewController
                        this.method = method
                        this.timestamp = timestamp
                    }

                    events.add(event)
                }
            }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get activity events history.", e)
        }
        return events
    }

    /**
     * Returns all tickets, most recent last_activity first. last_activity is TEXT, so DESC sorts
     * by string value, and rows with a NULL last_activity come last because SQLite orders NULL
     * lowest. TicketsFlow runs this on every tickets emission.
     */
    override fun getTickets(): MutableList<DbTicket> {
        assertNotOnMainThread()
        val tickets = mutableListOf<DbTicket>()
        try {
            readableDatabase.query(
                "tickets",
                null,
                null,
                null,
                null,
                null,
                "last_activity DESC"
            ).use { cursor ->
                while (cursor != null && cursor.moveToNext()) {
                    val idIndex = cursor.getColumnIndex("id")
                    val screenshotIndex = cursor.getColumnIndex("screenshot")
                    val timeIndex = cursor.getColumnIndex("time")
                    val titleIndex = cursor.getColumnIndex("title")
                    val typeIndex = cursor.getColumnIndex("type")
                    val lastActivityIndex = cursor.getColumnIndex("last_activity")
                    val syncedReadIndex = cursor.getColumnIndex("synced_read")
                    val id = cursor.getString(idIndex)
                    val screenshot = cursor.getString(screenshotIndex)
                    val time = cursor.getString(timeIndex)
                    val title = cursor.getString(titleIndex)
                    val type = cursor.getString(typeIndex)
                    val lastActivity = cursor.getString(lastActivityIndex)
                    // synced_read stays an Int here, and insertTickets writes it back unchanged.
                    val syncedRead = cursor.getInt(syncedReadIndex)

                    val ticket = DbTicket().also { t ->
                        t.id = id
                        t.screenshot = screenshot
                        t.time = time
                        t.title = title
                        t.type = type
                        t.lastActivity = lastActivity
                        t.syncedRead = syncedRead
                    }

                    tickets.add(ticket)
                }
            }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get tickets.", e)
        }
        return tickets
    }

    /**
     * Return chat participants.
     */
    override fun getChatParticipants(): MutableList<DbChatParticipant> {
        // Reads all participants in unspecified order. ChatParticipantsFlow calls this on each
        // chatParticipants emission.
        assertNotOnMainThread()
        val chatParticipants = mutableListOf<DbChatParticipant>()
        try {
            readableDatabase.query("chat_participants", null, null, null, null, null, null)
                .use { cursor ->
                    while (cursor != null && cursor.moveToNext()) {
                        val idIndex = cursor.getColumnIndex("id")
                        val nameIndex = cursor.getColumnIndex("name")
                        val roleIndex = cursor.getColumnIndex("role")
                        val id = cursor.getString(idIndex)
                        val name = cursor.getString(nameIndex)
                        val role = cursor.getString(roleIndex)

                        val chatParticipant = DbChatParticipant().also { p ->
                            p.id = id
                            p.name = name
                            p.role = role
                        }

                        chatParticipants.add(chatParticipant)
                    }
                }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get chat participants.", e)
        }
        return chatParticipants
    }

    /**
     * Maps each system_events row's state and timestamp onto a SystemEvent. A failure returns the
     * events read so far.
     */
    override fun getSystemEvents(): MutableList<SystemEvent> {
        assertNotOnMainThread()
        val result = mutableListOf<SystemEvent>()
        try {
            readableDatabase.query("system_events", null, null, null, null, null, null).use {
                while (it != null && it.moveToNext()) {
                    val stateIndex = it.getColumnIndex("state")
                    val timestampIndex = it.getColumnIndex("timestamp")
                    val state = it.getString(stateIndex)
                    val timestamp = it.getString(timestampIndex)

                    val systemEvent = SystemEvent().apply {
                        this.state = state
                        this.timestamp = timestamp
                    }
                    result.add(systemEvent)
                }
            }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get system events.", e)
        }
        return result
    }

    /**
     * Deletes all console log rows. No observable is toggled, since no console log flow is defined
     * here.
     */
    override fun clearConsoleLogEvents() {
        assertNotOnMainThread()
        try {
            writableDatabase.delete("console_log_events", null, null)
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to clear console log events.", e)
        }
    }

    /**
     * Return tickets that were not synced with read state.
     */
    override fun getUnsyncedTickets(): MutableList<DbTicket> {
        // Lists tickets whose synced_read equals 0, newest time first; getTickets sorts on
        // last_activity instead. The bound argument is the text "0", and SQLite applies the
        // INTEGER column's affinity to it, so rows that store the integer 0 match.
        assertNotOnMainThread()
        val tickets = mutableListOf<DbTicket>()
        try {
            val whereFilter = "synced_read = ?"
            val whereArgs = arrayOf("0")
            readableDatabase.query(
                "tickets",
                null,
                whereFilter,
                whereArgs,
                null,
                null,
                "time DESC"
            ).use { cursor ->
                while (cursor != null && cursor.moveToNext()) {
                    val idIndex = cursor.getColumnIndex("id")
                    val screenshotIndex = cursor.getColumnIndex("screenshot")
                    val timeIndex = cursor.getColumnIndex("time")
                    val titleIndex = cursor.getColumnIndex("title")
                    val typeIndex = cursor.getColumnIndex("type")
                    val lastActivityIndex = cursor.getColumnIndex("last_activity")
                    val syncedReadIndex = cursor.getColumnIndex("synced_read")
                    val id = cursor.getString(idIndex)
                    val screenshot = cursor.getString(screenshotIndex)
                    val time = cursor.getString(timeIndex)
                    val title = cursor.getString(titleIndex)
                    val type = cursor.getString(typeIndex)
                    val lastActivity = cursor.getString(lastActivityIndex)
                    val syncedRead = cursor.getInt(syncedReadIndex)

                    val ticket = DbTicket().also { t ->
                        t.id = id
                        t.screenshot = screenshot
                        t.time = time
                        t.title = title
                        t.type = type
                        t.lastActivity = lastActivity
                        t.syncedRead = syncedRead
                    }

                    tickets.add(ticket)
                }
            }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get unsynced tickets.", e)
        }
        return tickets
    }

    /**
     * Remove all chat participants.
     */
    override fun clearChatParticipants() {
        // Deletes every participant and toggles chatParticipants so ChatParticipantsFlow
        // collectors re-read an empty list. The toggle is skipped if the delete throws.
        try {
            writableDatabase.delete("chat_participants", null, null)
            dbObservables.chatParticipants.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to clear chat participants.", e)
        }
    }

    /**
     * Empties tickets and toggles the tickets source, which drives both observeTickets and every
     * observeTicket flow. Messages belonging to those tickets stay in chat_messages.
     */
    override fun clearTickets() {
        try {
            writableDatabase.delete("tickets", null, null)
            dbObservables.tickets.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to clear tickets.", e)
        }
    }

    /**
     * Touches without a timestamp are dropped before any write; timestamp is the column
     * deleteOldRows prunes by. Insert and pruning share one try, so a failed insert also skips
     * pruning.
     */
    override fun insertTouchEvent(touchEvent: TouchEvent) {
        assertNotOnMainThread()
        if (StringUtils2.isNullOrEmpty(touchEvent.timestamp)) {
            return
        }

        try {
            val cv = ContentValues().apply {
                put("class_name", touchEvent.className)
                put("property", touchEvent.property)
                // Stored by enum name so that getTouchEvents can restore it with valueOf.
                put("property_type", touchEvent.propertyType.name)
                put("touch_type", touchEvent.touchType)
                put("timestamp", touchEvent.timestamp)
            }
            writableDatabase.insert("touch_events", null, cv)
            deleteOldRows("touch_events")
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert a touch event.", e)
        }
    }

    /**
     * A cold flow: each collect subscribes to source and runs getTickets for every emitted value,
     * ignoring the Boolean itself. The query runs in the collector's coroutine, so collecting on
     * the main thread triggers the main-thread log in getTickets.
     */
    private class TicketsFlow(
        private val source: Flow<Boolean>,
        private val database: ShakeDatabase
    ) : Flow<MutableList<DbTicket>> {
        override suspend fun collect(collector: FlowCollector<MutableList<DbTicket>>) {
            source.collect {
                collector.emit(database.getTickets())
            }
        }
    }

    /**
     * Returns a new TicketsFlow on each call. Nothing is queried until it is collected, and later
     * writes reach it only through dbObservables.tickets.toggle.
     */
    override fun observeTickets(): Flow<MutableList<DbTicket>?> {
        return TicketsFlow(dbObservables.tickets, this)
    }

    /**
     * Re-reads the user with getUser on every user emission and emits null while the users table
     * is empty or the read fails.
     */
    private class UserFlow(
        private val source: Flow<Boolean>,
        private val database: ShakeDatabase
    ) : Flow<DbUser?> {
        override suspend fun collect(collector: FlowCollector<DbUser?>) {
            source.collect {
                collector.emit(database.getUser())
            }
        }
    }

    override fun observeUser(): Flow<DbUser?> {
        return UserFlow(dbObservables.user, this)
    }

    /**
     * Emits the whole participant list again after every toggle of chatParticipants, whether or
     * not the rows changed.
     */
    private class ChatParticipantsFlow(
        private val source: Flow<Boolean>,
        private val database: ShakeDatabase
    ) : Flow<MutableList<DbChatParticipant>?> {
        override suspend fun collect(collector: FlowCollector<MutableList<DbChatParticipant>?>) {
            source.collect {
                collector.emit(database.getChatParticipants())
            }
        }
    }

    override fun observeChatParticipants(): Flow<MutableList<DbChatParticipant>?> {
        return ChatParticipantsFlow(dbObservables.chatParticipants, this)
    }

    /**
     * Listens to the same tickets source as TicketsFlow, so any write to any ticket re-runs this
     * lookup by id. It emits null once ticketId is gone, for example after clearTickets.
     */
    private class TicketFlow(
        private val source: Flow<Boolean>,
        private val database: ShakeDatabase,
        private val ticketId: String
    ) : Flow<DbTicket?> {
        override suspend fun collect(collector: FlowCollector<DbTicket?>) {
            source.collect {
                collector.emit(database.getTicket(ticketId))
            }
        }
    }

    override fun observeTicket(ticketId: String): Flow<DbTicket?> {
        return TicketFlow(dbObservables.tickets, this, ticketId)
    }

    /**
     * Shares the chatMessages source with ChatMessagesFlow. A write to any ticket's messages
     * re-runs this ticket's query and re-emits, even when its own messages did not change.
     */
    private class TicketChatMessagesFlow(
        private val source: Flow<Boolean>,
        private val database: ShakeDatabase,
        private val ticketId: String
    ) : Flow<MutableList<DbChatMessage>> {
        override suspend fun collect(collector: FlowCollector<MutableList<DbChatMessage>>) {
            source.collect {
                collector.emit(database.getChatMessagesForTicket(ticketId))
            }
        }
    }

    /**
     * Each call builds a new flow bound to ticketId. The id is fixed for the lifetime of that
     * flow.
     */
    override fun observeChatMessagesForTicket(ticketId: String): Flow<MutableList<DbChatMessage>?> {
        return TicketChatMessagesFlow(dbObservables.chatMessages, this, ticketId)
    }

    /**
     * An empty list returns before the thread check and before any transaction, so no toggle
     * fires. Participants are upserted by id inside one transaction, so an exception on any row
     * rolls back the batch and skips the toggle, which otherwise runs once per batch.
     */
    override fun insertChatParticipants(chatParticipants: MutableList<DbChatParticipant>) {
        if (chatParticipants.isEmpty()) {
            return
        }
        assertNotOnMainThread()
        var transaction: SQLiteDatabase? = null
        try {
            transaction = writableDatabase
            transaction.beginTransaction()

            chatParticipants.forEach { p ->
                val id = p.id
                val name = p.name
                val role = p.role

                val cv = ContentValues().apply {
                    put("id", id)
                    put("name", name)
                    put("role", role)
                }

                // REPLACE deletes any row with the same id before inserting. Since all three
                // columns are put, the stored participant ends up exactly as given.
                transaction.insertWithOnConflict(
                    "chat_participants",
                    null,
                    cv,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }
            transaction.setTransactionSuccessful()
            dbObservables.chatParticipants.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert chat participants.", e)
        } finally {
            endTransactionQuietly(transaction)
        }
    }

    private class ChatMessagesFlow(
        private val source: Flow<Boolean>,
        private val database: ShakeDatabase
    ) : Flow<MutableList<DbChatMessage>> {
        override suspend fun collect(collector: FlowCollector<MutableList<DbChatMessage>>) {
            source.collect {
                collector.emit(database.getChatMessages())
            }
        }
    }

    override fun observeChatMessages(): Flow<MutableList<DbChatMessage>?> {
        return ChatMessagesFlow(dbObservables.chatMessages, this)
    }

    /**
     * Upserts the batch by id in one transaction and toggles chatMessages once for the whole
     * batch. For example, writing ids a and b when a already exists leaves one row for a with the
     * new values and adds b. An empty list returns early without any toggle.
     */
    override fun insertChatMessages(chatMessages: MutableList<DbChatMessage>) {
        if (chatMessages.isEmpty()) {
            return
        }
        assertNotOnMainThread()
        var transaction: SQLiteDatabase? = null
        try {
            transaction = writableDatabase
            transaction.beginTransaction()

            chatMessages.forEach { message ->
                val id: String? = message.id
                val body: String? = message.body
                val synced: Int = message.synced
                val failed: Int = message.failed
                val read: Int = message.read
                val ticketId: String? = message.ticketId
                val timestamp: String? = message.timestamp
                val senderId: String? = message.senderId

                val cv = ContentValues().apply {
                    put("id", id)
                    put("body", body)
                    put("synced", synced)
                    put("failed", failed)
                    put("read", read)
                    put("ticket_id", ticketId)
                    put("timestamp", timestamp)
                    put("sender_id", senderId)
                }

                transaction.insertWithOnConflict(
                    "chat_messages",
                    null,
                    cv,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }
            transaction.setTransactionSuccessful()
            dbObservables.chatMessages.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert chat messages.", e)
        } finally {
            endTransactionQuietly(transaction)
        }
    }

    /**
     * Reads only the first row the query returns. Without ORDER BY, which row comes first is
     * unspecified if several ids are stored. Returns null for an empty table or on failure, and
     * makes no main-thread check.
     */
    override fun getUser(): DbUser? {
        var user: DbUser? = null
        try {
            readableDatabase.query("users", null, null, null, null, null, null).use {
                // An if, not a while, so at most one user is built.
                if (it != null && it.moveToNext()) {
                    val idIndex = it.getColumnIndex("id")
                    val userIdIndex = it.getColumnIndex("user_id")
                    val endUserIdIndex = it.getColumnIndex("end_user_id")
                    val metadataIndex = it.getColumnIndex("metadata")
                    val syncedIndex = it.getColumnIndex("synced")

                    val id = it.getInt(idIndex)
                    val userId = it.getString(userIdIndex)
                    val endUserId = it.getString(endUserIdIndex)
                    val metadataJson = it.getString(metadataIndex)
                    val metadata = DBUtils.fromJson(gson, metadataJson)
                    // Any stored value other than 1, including 0 or NULL, reads as false.
                    val synced = it.getInt(syncedIndex) == 1

                    user = DbUser().also { u ->
                        u.id = id
                        u.userId = userId
                        u.endUserId = endUserId
                        u.metadata = metadata
                        u.synced = synced
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get user.", e)
        }
        return user
    }

    /**
     * Skips requests without a timestamp and serializes both header maps to JSON with the shared
     * gson. It then inserts the row and prunes network_requests to roughly its 1000 newest rows.
     */
    override fun insertNetworkRequest(networkRequest: NetworkRequest) {
        assertNotOnMainThread()
        if (StringUtils2.isNullOrEmpty(networkRequest.timestamp)) {
            return
        }

        try {
            val requestHeaders = DBUtils.toJson(gson, networkRequest.requestHeaders)
            val responseHeaders = DBUtils.toJson(gson, networkRequest.responseHeaders)
            val cv = ContentValues().apply {
                put("method", networkRequest.method)
                put("status_code", networkRequest.statusCode)
                put("url", networkRequest.url)
                put("request_body", networkRequest.requestBody)
                put("response_body", networkRequest.responseBody)
                put("timestamp", networkRequest.timestamp)
                put("duration", networkRequest.duration)
                put("request_headers", requestHeaders)
                put("response_headers", responseHeaders)
            }
            writableDatabase.insert("network_requests", null, cv)
            deleteOldRows("network_requests")
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert a network request.", e)
        }
    }

    /**
     * Return chat messages for ticket.
     */
    override fun getChatMessagesForTicket(ticketId: String): MutableList<DbChatMessage> {
        // Uses the same column mapping as getChatMessages, restricted to one ticket_id bound as a
        // parameter and sorted by timestamp text ascending. TicketChatMessagesFlow calls it on
        // each chatMessages emission.
        assertNotOnMainThread()
        val chatMessages = mutableListOf<DbChatMessage>()
        try {
            val whereFilter = "ticket_id = ?"
            val whereArgs = arrayOf(ticketId)
            readableDatabase.query(
                "chat_messages",
                null,
                whereFilter,
                whereArgs,
                null,
                null,
                "timestamp ASC"
            ).use { cursor ->
                while (cursor != null && cursor.moveToNext()) {
                    val idIndex = cursor.getColumnIndex("id")
                    val bodyIndex = cursor.getColumnIndex("body")
                    val syncedIndex = cursor.getColumnIndex("synced")
                    val failedIndex = cursor.getColumnIndex("failed")
                    val readIndex = cursor.getColumnIndex("read")
                    val ticketIdIndex = cursor.getColumnIndex("ticket_id")
                    val timestampIndex = cursor.getColumnIndex("timestamp")
                    val senderIdIndex = cursor.getColumnIndex("sender_id")
                    val id = cursor.getString(idIndex)
                    val body = cursor.getString(bodyIndex)
                    val synced = cursor.getInt(syncedIndex)
                    val failed = cursor.getInt(failedIndex)
                    val read = cursor.getInt(readIndex)
                    // This local shadows the ticketId parameter inside the loop. The WHERE filter
                    // already makes the two equal.
                    val ticketId = cursor.getString(ticketIdIndex)
                    val timestamp = cursor.getString(timestampIndex)
                    val senderId = cursor.getString(senderIdIndex)

                    val chatMessage = DbChatMessage().also { m ->
                        m.id = id
                        m.body = body
                        m.synced = synced
                        m.failed = failed
                        m.read = read
                        m.ticketId = ticketId
                        m.timestamp = timestamp
                        m.senderId = senderId
                    }

                    chatMessages.add(chatMessage)
                }
            }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get chat messages.", e)
        }
        return chatMessages
    }

    /**
     * Looks up one ticket by its primary key, so at most one row can match and reading only the
     * first loses nothing. Returns null when the id is absent or the query fails.
     */
    override fun getTicket(ticketId: String): DbTicket? {
        var ticket: DbTicket? = null
        try {
            val whereFilter = "id = ?"
            val whereArgs = arrayOf(ticketId)
            readableDatabase.query("tickets", null, whereFilter, whereArgs, null, null, null)
                .use { cursor ->
                    if (cursor != null && cursor.moveToNext()) {
                        val idIndex = cursor.getColumnIndex("id")
                        val screenshotIndex = cursor.getColumnIndex("screenshot")
                        val timeIndex = cursor.getColumnIndex("time")
                        val titleIndex = cursor.getColumnIndex("title")
                        val typeIndex = cursor.getColumnIndex("type")
                        val lastActivityIndex = cursor.getColumnIndex("last_activity")
                        val syncedReadIndex = cursor.getColumnIndex("synced_read")
                        val id = cursor.getString(idIndex)
                        val screenshot = cursor.getString(screenshotIndex)
                        val time = cursor.getString(timeIndex)
                        val title = cursor.getString(titleIndex)
                        val type = cursor.getString(typeIndex)
                        val lastActivity = cursor.getString(lastActivityIndex)
                        val syncedRead = cursor.getInt(syncedReadIndex)

                        ticket = DbTicket().also { t ->
                            t.id = id
                            t.screenshot = screenshot
                            t.time = time
                            t.title = title
                            t.type = type
                            t.lastActivity = lastActivity
                            t.syncedRead = syncedRead
                        }
                    }
                }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get ticket.", e)
        }
        return ticket
    }

    /**
     * endTransaction commits if setTransactionSuccessful ran and rolls back otherwise. Null means
     * writableDatabase threw before any transaction began. Errors while ending are logged, so the
     * caller's finally block never throws.
     */
    private fun endTransactionQuietly(transaction: SQLiteDatabase?) {
        if (transaction != null) {
            try {
                transaction.endTransaction()
            } catch (e: Exception) {
                Logger2.logErrorWithThrowable("Failed to end transaction.", e)
            }
        }
    }

    /**
     * Keeps roughly the 1000 newest rows of an event table. The query lists rows newest first,
     * capped at 1000, and moveToLast lands on the oldest row kept. Example: with 1200 rows, the
     * 1000th newest has timestamp T and the 200 rows below T are deleted; rows tied with T all
     * survive, so more than 1000 can remain. With 1000 rows or fewer, the cutoff is the oldest
     * row, and nothing is older.
     */
    private fun deleteOldRows(tableName: String) {
        try {
            // A table name cannot be bound with ?, so it is built into the SQL string. Every
            // caller passes one of the literal event table names.
            readableDatabase.rawQuery(
                "SELECT id, timestamp FROM $tableName ORDER BY timestamp DESC LIMIT 1000;",
                null
            ).use { cursor ->
                var maxAllowedEventDate = ""
                // Timestamps are TEXT, so both this DESC sort and the later < comparison are
                // string orderings. They follow time only if the stored format sorts
                // lexicographically.
                if (cursor != null && cursor.moveToLast()) {
                    maxAllowedEventDate =
                        cursor.getString(cursor.getColumnIndex("timestamp"))
                }
                deleteRowsOlderThan(tableName, maxAllowedEventDate)
            }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to delete rows from database: $tableName", e)
        }
    }

    /**
     * Looks up a single message by its primary key. Returns null if it is absent or the query
     * fails, and makes no main-thread check.
     */
    override fun getChatMessage(messageId: String): DbChatMessage? {
        var chatMessage: DbChatMessage? = null
        try {
            val whereFilter = "id = ?"
            val whereArgs = arrayOf(messageId)
            readableDatabase.query("chat_messages", null, whereFilter, whereArgs, null, null, null)
                .use { cursor ->
                    if (cursor != null && cursor.moveToNext()) {
                        val idIndex = cursor.getColumnIndex("id")
                        val bodyIndex = cursor.getColumnIndex("body")
                        val syncedIndex = cursor.getColumnIndex("synced")
                        val failedIndex = cursor.getColumnIndex("failed")
                        val readIndex = cursor.getColumnIndex("read")
                        val ticketIdIndex = cursor.getColumnIndex("ticket_id")
                        val timestampIndex = cursor.getColumnIndex("timestamp")
                        val senderIdIndex = cursor.getColumnIndex("sender_id")
                        val id = cursor.getString(idIndex)
                        val body = cursor.getString(bodyIndex)
                        val synced = cursor.getInt(syncedIndex)
                        val failed = cursor.getInt(failedIndex)
                        val read = cursor.getInt(readIndex)
                        val ticketId = cursor.getString(ticketIdIndex)
                        val timestamp = cursor.getString(timestampIndex)
                        val senderId = cursor.getString(senderIdIndex)

                        chatMessage = DbChatMessage().also { m ->
                            m.id = id
                            m.body = body
                            m.synced = synced
                            m.failed = failed
                            m.read = read
                            m.ticketId = ticketId
                            m.timestamp = timestamp
                            m.senderId = senderId
                        }
                    }
                }
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to get chat message.", e)
        }
        return chatMessage
    }

    /**
     * Skips events without a timestamp and stores activity in the view_controller column, which
     * getViewControllerHistoryEvents maps back. It then prunes the table.
     */
    override fun insertActivityEvent(activityEvent: ActivityEvent) {
        assertNotOnMainThread()
        if (StringUtils2.isNullOrEmpty(activityEvent.timestamp)) {
            return
        }

        try {
            val cv: ContentValues = ContentValues().apply {
                put("view_controller", activityEvent.activity)
                put("method", activityEvent.method)
                put("timestamp", activityEvent.timestamp)
            }
            writableDatabase.insert("view_controller_history_events", null, cv)
            deleteOldRows("view_controller_history_events")
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert activity event.", e)
        }
    }

    /**
     * Same pattern as the other event inserts: the timestamp check, one insert, then deleteOldRows
     * inside the same try.
     */
    override fun insertSystemEvent(systemEvent: SystemEvent) {
        assertNotOnMainThread()
        if (StringUtils2.isNullOrEmpty(systemEvent.timestamp)) {
            return
        }

        try {
            val cv = ContentValues().apply {
                put("state", systemEvent.state)
                put("timestamp", systemEvent.timestamp)
            }
            writableDatabase.insert("system_events", null, cv)
            deleteOldRows("system_events")
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert a system event.", e)
        }
    }

    /**
     * A log event without a timestamp is discarded silently. Otherwise its message and level are
     * stored, and log_events is trimmed.
     */
    override fun insertLogEvent(logEvent: LogEvent) {
        assertNotOnMainThread()
        if (StringUtils2.isNullOrEmpty(logEvent.timestamp)) {
            return
        }

        try {
            val cv = ContentValues().apply {
                put("message", logEvent.message)
                put("level", logEvent.level)
                put("timestamp", logEvent.timestamp)
            }
            writableDatabase.insert("log_events", null, cv)
            deleteOldRows("log_events")
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert a log event.", e)
        }
    }

    /**
     * Stores title, description and timestamp, then trims notification_events. A missing timestamp
     * skips the write entirely.
     */
    override fun insertNotificationEvent(notificationEventResource: NotificationEventResource) {
        assertNotOnMainThread()
        if (StringUtils2.isNullOrEmpty(notificationEventResource.timestamp)) {
            return
        }

        try {
            val cv = ContentValues().apply {
                put("title", notificationEventResource.title)
                put("description", notificationEventResource.description)
                put("timestamp", notificationEventResource.timestamp)
            }
            writableDatabase.insert("notification_events", null, cv)
            deleteOldRows("notification_events")
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert a notification event.", e)
        }
    }

    /**
     * Upserts the whole batch by id in one transaction and toggles tickets once on success. An
     * empty list returns early without touching the database or the observers. REPLACE rewrites
     * whole rows, so a ticket written here overwrites a locally set synced_read or last_activity
     * with the values carried by its DbTicket.
     */
    override fun insertTickets(tickets: MutableList<DbTicket>) {
        if (tickets.isEmpty()) {
            return
        }
        assertNotOnMainThread()
        var transaction: SQLiteDatabase? = null
        try {
            transaction = writableDatabase
            transaction.beginTransaction()

            tickets.forEach { ticket ->
                val id: String? = ticket.id
                val screenshot: String? = ticket.screenshot
                val time: String? = ticket.time
                val title: String? = ticket.title
                val type: String? = ticket.type
                val lastActivity: String? = ticket.lastActivity
                val syncedRead: Int = ticket.syncedRead

                val cv = ContentValues().apply {
                    put("id", id)
                    put("screenshot", screenshot)
                    put("time", time)
                    put("title", title)
                    put("type", type)
                    put("last_activity", lastActivity)
                    put("synced_read", syncedRead)
                }

                transaction.insertWithOnConflict(
                    "tickets",
                    null,
                    cv,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }
            transaction.setTransactionSuccessful()
            dbObservables.tickets.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert tickets.", e)
        } finally {
            endTransactionQuietly(transaction)
        }
    }

    /**
     * Update ticket last activity.
     */
    override fun updateTicketLastActivity(ticketId: String, lastActivity: String) {
        // Changes only last_activity of the ticket with this id, which can move it in the
        // getTickets order. The tickets toggle fires even when no ticket matched.
        assertNotOnMainThread()
        try {
            val cv = ContentValues().apply {
                put("last_activity", lastActivity)
            }
            val whereClause = "id = ?"
            val whereArgs = arrayOf(ticketId)
            writableDatabase.update("tickets", cv, whereClause, whereArgs)

            dbObservables.tickets.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to update ticket last activity.", e)
        }
    }

    /**
     * Update ticket read synced.
     */
    override fun updateTicketSyncedRead(ticketId: String, syncedRead: Boolean) {
        // Android binds the Boolean as 1 for true and 0 for false. Writing false therefore makes
        // the ticket appear in getUnsyncedTickets again, and the tickets toggle notifies observers
        // either way.
        assertNotOnMainThread()
        try {
            val cv = ContentValues().apply {
                put("synced_read", syncedRead)
            }
            val whereClause = "id = ?"
            val whereArgs = arrayOf(ticketId)
            writableDatabase.update("tickets", cv, whereClause, whereArgs)

            dbObservables.tickets.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to update ticket read synced.", e)
        }
    }

    /**
     * Upserts one message by id without a transaction and toggles chatMessages only if the write
     * did not throw. Unlike insertChatMessages, it makes no main-thread check.
     */
    override fun insertChatMessage(chatMessage: DbChatMessage) {
        try {
            val id: String? = chatMessage.id
            val body: String? = chatMessage.body
            val synced: Int = chatMessage.synced
            val failed: Int = chatMessage.failed
            val read: Int = chatMessage.read
            val ticketId: String? = chatMessage.ticketId
            val timestamp: String? = chatMessage.timestamp
            val senderId: String? = chatMessage.senderId

            val cv = ContentValues().apply {
                put("id", id)
                put("body", body)
                put("synced", synced)
                put("failed", failed)
                put("read", read)
                put("ticket_id", ticketId)
                put("timestamp", timestamp)
                put("sender_id", senderId)
            }
            writableDatabase.insertWithOnConflict(
                "chat_messages",
                null,
                cv,
                SQLiteDatabase.CONFLICT_REPLACE
            )
            dbObservables.chatMessages.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert chat message.", e)
        }
    }

    /**
     * Deletes the row under messageIdToDelete and inserts newMessage in one transaction, so the
     * old row comes back if the insert throws. The new id may equal the old one or differ from it;
     * with REPLACE, any existing row under the new id is overwritten too.
     */
    override fun replaceChatMessage(messageIdToDelete: String, newMessage: DbChatMessage) {
        assertNotOnMainThread()
        var transaction: SQLiteDatabase? = null
        try {
            transaction = writableDatabase
            transaction.beginTransaction()

            // The delete happens first, so when both ids are equal the insert below simply
            // recreates that row.
            transaction.delete("chat_messages", "id = ?", arrayOf(messageIdToDelete))

            val cv = ContentValues().apply {
                put("id", newMessage.id)
                put("body", newMessage.body)
                put("synced", newMessage.synced)
                put("failed", newMessage.failed)
                put("read", newMessage.read)
                put("ticket_id", newMessage.ticketId)
                put("timestamp", newMessage.timestamp)
                put("sender_id", newMessage.senderId)
            }
            // getWritableDatabase returns the helper's already open database, the one the
            // transaction was begun on, so this insert is part of that transaction.
            writableDatabase.insertWithOnConflict(
                "chat_messages",
                null,
                cv,
                SQLiteDatabase.CONFLICT_REPLACE
            )

            transaction.setTransactionSuccessful()
            dbObservables.chatMessages.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert console log events.", e)
        } finally {
            endTransactionQuietly(transaction)
        }
    }

    /**
     * Upserts the user under DbUser.id, encoding metadata as JSON and synced as 1 or 0, the
     * inverse of getUser. It then toggles user so observeUser collectors receive the re-read row.
     */
    override fun insertUser(user: DbUser) {
        try {
            val id: Int = user.id
            val userId: String? = user.userId
            val endUserId: String? = user.endUserId
            val metadata: String? = DBUtils.toJson(gson, user.metadata)
            val synced: Int = if (user.synced) 1 else 0

            val cv = ContentValues().apply {
                put("id", id)
                put("user_id", userId)
                put("end_user_id", endUserId)
                put("metadata", metadata)
                put("synced", synced)
            }
            writableDatabase.insertWithOnConflict(
                "users",
                null,
                cv,
                SQLiteDatabase.CONFLICT_REPLACE
            )

            dbObservables.user.toggle()
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to insert user.", e)
        }
    }

    /**
     * Deletes rows whose TEXT timestamp compares strictly lower than the given value. It has no
     * try of its own; its only caller, deleteOldRows, catches its errors.
     */
    private fun deleteRowsOlderThan(tableName: String, timestamp: String) {
        writableDatabase.delete(tableName, "timestamp < ?", arrayOf(timestamp))
    }

}
