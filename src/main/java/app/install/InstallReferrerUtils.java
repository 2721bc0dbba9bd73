/*
 * Static helpers for InstallReferrerClient logging, Sentry type-mismatch messages, building a
 * parentless task and locating a metadata table in a mapped buffer, plus a ServiceInterface
 * singleton whose getValue returns an int from zzpc. readMetadataBlock reads a big-endian
 * directory of tables, jumps to the first table with the wanted tag, scans that table's entries,
 * and returns a little-endian table view over the same buffer.
 */
package app.install;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzpc;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.List;

public final class InstallReferrerUtils
  implements ServiceInterface
{
  public static final InstallReferrerUtils INSTANCE;
  public static final int DEFAULT_FLAGS = 0;

  static {
    INSTANCE = new InstallReferrerUtils();
  }

  /**
   * initParent(null) is called before returning, so callers get a task with no parent attached.
   */
  public static async.CompletableTask newDefaultInstance() {
    async.CompletableTask task = new async.CompletableTask(true);
    task.initParent(null);
    return task;
  }

  public static void logTypeMismatch(Class target, Object obj, io.sentry.ILogger logger) {
    // A null obj is reported as "Hint" instead of a class name.
    logger.log(io.sentry.SentryLevel.DEBUG, "%s is not %s", obj != null ? obj.getClass().getCanonicalName() : "Hint", target.getCanonicalName());
  }

  public static void logVerbose(String message) {
    // Priority 2 is Log.VERBOSE, so nothing is logged unless verbose logging is enabled for this
    // tag.
    if (Log.isLoggable("InstallReferrerClient", 2)) {
      Log.v("InstallReferrerClient", message);
    }
  }

  public static void logWarning(String message) {
    // Priority 5 is Log.WARN; output goes through Sentry's logcat adapter.
    if (Log.isLoggable("InstallReferrerClient", 5)) {
      io.sentry.android.core.SentryLogcatAdapter.w("InstallReferrerClient", message);
    }
  }

  // Finds the metadata table in the mapped data and returns the matching metadata entry as a table view.
  public static metadata.MetadataTable readMetadataBlock(MappedByteBuffer mapped) throws IOException {
    // The duplicate has its own position and byte order, so moving it leaves the caller's buffer
    // position unchanged.
    ByteBuffer buf = mapped.duplicate();
    buf.order(ByteOrder.BIG_ENDIAN);
    buf.position(buf.position() + 4);
    // Unsigned 16-bit table count; more than 100 is rejected as unreadable.
    int count = buf.getShort() & 0xffff;
    if (count > 100) throw new IOException("Cannot read metadata.");
    buf.position(buf.position() + 6);
    long pick = -1;
    // Each directory record is 16 bytes: tag, 4 skipped bytes, offset, 4 skipped bytes; the first
    // matching tag wins.
    for (int i = 0; i < count; i++) {
      int id = buf.getInt();
      buf.position(buf.position() + 4);
      long offset = buf.getInt() & 0xffffffffL;
      buf.position(buf.position() + 4);
      if (1835365473 == id) {
        pick = offset;
        break;
      }
    }
    if (pick == -1) throw new IOException("Cannot read metadata.");
    // This relative move lands at absolute index pick, the start of the chosen table.
    int skip = (int)(pick - buf.position());
    buf.position(buf.position() + skip);
    buf.position(buf.position() + 12);
    // Unsigned entry count; each 12-byte entry holds a kind, a data offset and an ignored word.
    long n = buf.getInt() & 0xffffffffL;
    for (int i = 0; i < n; i++) {
      int kind = buf.getInt();
      long dataOffset = buf.getInt() & 0xffffffffL;
      buf.getInt();
      if (1164798569 == kind || 1701669481 == kind) {
        // Entry offsets are relative to the table start pick.
        buf.position((int)(dataOffset + pick));
        metadata.MetadataTable m = new metadata.MetadataTable();
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // From here on, reads are little-endian: the int at the data position is added to it to
        // find the root, and the vtable sits at the root minus the signed int stored there.
        int sizeInt = buf.getInt(buf.position());
        int a = buf.position() + sizeInt;
        m.buffer = buf;
        m.position = a;
        m.vtableStart = a - buf.getInt(a);
        m.vtableSize = m.buffer.getShort(m.vtableStart);
        return m;
      }
    }
    // Reached when no entry has one of the two accepted kinds.
    throw new IOException("Cannot read metadata.");
  }

  @Override
  public Object getValue() {
    // Reads the flag registry first so that it is initialized.
    List flags = FlagRegistry.flags;
    // The result of zzpc.zzv() is cast to int and boxed.
    return (int) zzpc.zzv();
  }
}
