/*
 * Loads stored events from SQLite for a query and attaches each event's metadata rows as
 * properties. The same class also serves as a window-insets listener that forwards to the in-app
 * view wrapper. The meaning of the two fields depends on the entry point: apply needs an
 * EventStore and an EventQuery, and applyWindowInsets needs a DefaultInAppMessageViewWrapper and a
 * View. The casts throw if the wrong types were supplied.
 */
package app.braze.bridge;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;

import model.Event;
import model.EventQuery;
import store.EventStore;
import store.EventStoreConfig;
import store.StoredEvent;
import store.StoredEventRecord;
import types.EventType;
import view.InsetsCompat;
import view.WindowInsetsListener;

public final class InAppEventLoader implements WindowInsetsListener, EventStore.Callback {
  /**
   * For apply this is the EventStore; for applyWindowInsets it is the view wrapper.
   */
  public final Object wrapper;
  /**
   * For apply this is the EventQuery; for applyWindowInsets it is the View passed on as the
   * wrapper's own view.
   */
  public final Object argument;

  public InAppEventLoader(Object wrapper, Object argument) {
    this.wrapper = wrapper;
    this.argument = argument;
  }

  @Override
  public final InsetsCompat applyWindowInsets(InsetsCompat insets, View view) {
    return DefaultInAppMessageViewWrapper.m(
        (DefaultInAppMessageViewWrapper) wrapper, (View) argument, view, insets);
  }

  @Override
  public final Object apply(Object input) {
    EventStore evStore = (EventStore) wrapper;
    EventQuery query = (EventQuery) argument;
    SQLiteDatabase db = (SQLiteDatabase) input;
    EventStoreConfig config = evStore.config;
    // The query's own type is read first, capped at maxEvents, so it takes priority over the other
    // types.
    ArrayList events = evStore.selectEvents(db, query, config.maxEvents());
    EventType[] types = EventType.values();
    int index = 0;

    // Fill up the remaining capacity with events of the other types
    for (var count = types.length; index < count; ++index) {
        EventType type = types[index];
        if (type != query.type) {
           // Other types fill the remaining room in EventType declaration order. For example, with
           // maxEvents 10 and 7 rows of the query type, the next type may add up to 3; once 10 are
           // held, remaining is 0 and the loop stops.
           var remaining = config.maxEvents() - events.size();
           if (remaining <= 0) {
              break;
           }

           events.addAll(evStore.selectEvents(db, query.withType(type), remaining));
        }
    }

    HashMap metadata = new HashMap();
    // Builds a clause such as "event_id IN (4,9,12)", with commas only between ids.
    StringBuilder metaQuery =
        new StringBuilder()
            .append((CharSequence) "event_id IN (");

    for (index = 0; index < events.size(); ++index) {
      metaQuery.append(((StoredEvent) events.get(index)).id());
      if (index < events.size() - 1) {
          metaQuery.append(',');
      }
    }

    metaQuery.append(')');
    Cursor cursor =
        db.query(
            "event_metadata",
            new String[] {"event_id", "name", "value"},
            metaQuery.toString(),
            null,
            null,
            null,
            null);

    try {
      while (cursor.moveToNext()) {
          long eventId = cursor.getLong(0);
          // Rows are grouped per event id, and a set is created on the first row seen for that id.
          Set eventMetadata = (Set) metadata.get(Long.valueOf(eventId));
          if (eventMetadata == null) {
            eventMetadata = new HashSet();
            metadata.put(eventId, eventMetadata);
          }

          eventMetadata.add(
              new EventStore.Metadata(
                  cursor.getString(1),
                  cursor.getString(2)));
      }
    } finally {
        // The cursor is closed even if reading a row throws.
        cursor.close();
    }

    ListIterator itr = events.listIterator();

    while (itr.hasNext()) {
      StoredEvent stored = (StoredEvent) itr.next();
      // Events with no metadata rows keep their original object.
      if (!metadata.containsKey(stored.id())) {
          continue;
      }

      Event.EventBuilder eventBuilder = stored.event().toBuilder();
      for (EventStore.Metadata meta : (Set<EventStore.Metadata>) metadata.get(stored.id())) {
          eventBuilder.addProperty(meta.name, meta.value);
      }

      // Replaces the entry in place, so list order and event ids are preserved while the rebuilt
      // event carries the added properties.
      itr.set(
          new StoredEventRecord(
              stored.id(),
              stored.kind(),
              eventBuilder.build()));
    }

    return events;
  }
}
