/*
 * Runs one of four actions chosen by kind: it reads a first entry, calls the Braze in-app message
 * manager, enqueues a WorkChain, or calls a Braze manager. The enqueue path rejects a chain that
 * depends on its own ids. It then validates and processes the chain between the database calls,
 * and dispatches schedulers only when processing reports that they are needed.
 */
package app.callbacks;

import android.app.Activity;

import androidx.work.impl.WorkDatabase;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import entries.Entry;

import functions.ClickAction;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import work.SchedulerDispatch;
import work.WorkChain;
import work.WorkRuntime;

import workutils.ContinuationProcessor;
import workutils.ContinuationValidator;

public final class WorkEnqueueAction implements ClickAction {

  public final int kind;
  public final Object payload;

  public WorkEnqueueAction(Object p, int k) {
    super();
    kind = k;
    payload = p;
  }

  @Override public Object invoke() {
    return switch (kind) {
      case 0 -> ((Entry)((List)payload).get(0)).getValue();
      case 1 -> BrazeInAppMessageManager.H((Activity)payload);
      case 2 -> {
        final WorkChain workContinuationImpl = (WorkChain)payload;
        String tag = ContinuationProcessor.TAG;
        WorkRuntime runtime = workContinuationImpl.runtime;
        HashSet set = new HashSet<>();
        set.addAll(workContinuationImpl.ids);
        HashSet set2 = WorkChain.prerequisiteIds(workContinuationImpl);
        // A chain is cyclic when one of its own ids is also among its prerequisites.
        boolean hasCycle = false;
        Iterator iterator = set.iterator();
        while (true) {
          if (!iterator.hasNext()) {
            set.removeAll(workContinuationImpl.ids);
            break;
          }
          if (set2.contains((String)iterator.next())) {
            hasCycle = true;
            break;
          }
        }
        if (hasCycle) {
          // This is thrown before any database call, so a cyclic chain never reaches the database.
          throw new IllegalStateException("WorkContinuation has cycles (" + workContinuationImpl + ")");
        }
        WorkDatabase workDatabase = runtime.database;
        androidx.work.a_2 configuration = runtime.configuration;
        // c() runs before the try and q() sits in finally, so q() runs even when validate or
        // process throws, while u() runs only after both succeed.
        workDatabase.c();
        boolean schedulersCreated;
        try {
          ContinuationValidator.validate(workDatabase, configuration, workContinuationImpl);
          schedulersCreated = ContinuationProcessor.process(workContinuationImpl);
          workDatabase.u();
        } finally {
          workDatabase.q();
        }
        // Dispatch comes after q() and outside the try, so a throw above skips it.
        if (schedulersCreated) {
          SchedulerDispatch.dispatch(configuration, runtime.database, runtime.schedulers);
        }
        yield (Unit.INSTANCE);
      }
      default -> com.braze.managers.r_2.d((com.braze.models.l)payload);
    };
  }
}
