/*
 * Static helpers: one suspends for the first value of a DataStore's data flow, the other packs a
 * drag event's coordinates into one long.
 */
package perf.logging;

import android.view.DragEvent;

import coroutines.Continuation;

import app.filewatch.DataStore;

import dragdrop.DragEventHolder;

import flow.Flows;

public final class DragEventUtils {

  public static DragEventUtils instance;

  public static final Object firstData(DataStore dataStore, Continuation continuation) {
    return Flows.first(dataStore.getData(), continuation);
  }

  public static final long dragEventPosition(DragEventHolder holder) {
    DragEvent event = (DragEvent) holder.event;
    float x = event.getX();
    float y = event.getY();
    // x goes into the upper 32 bits, y into the lower 32 bits.
    return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
  }
}
