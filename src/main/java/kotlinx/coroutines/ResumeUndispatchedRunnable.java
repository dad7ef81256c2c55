/*
 * Runs one of several unrelated tasks from a single Runnable, chosen by the integer id fixed at
 * construction, with run and toString switching on it and casting the two object fields to the
 * types that id implies. Id 0 resumes a continuation with resumeUndispatched on a dispatcher, id 1
 * steps a swipe-dismiss settle animation frame by frame, and id 2 drains a SequentialExecutor
 * queue through workOnQueue. Id 3 hands a SettingsController to a static CrashlyticsCore method,
 * and any other id runs a LimitedDispatcher worker loop. The constructor must match the id,
 * because continuation holds the owner object while dispatcher holds the argument or the task
 * currently running.
 */
package kotlinx.coroutines;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.concurrent.SequentialExecutor;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.logging.Level;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.internal.InlineList;
import kotlinx.coroutines.internal.LimitedDispatcher;

public final class ResumeUndispatchedRunnable implements Runnable {
    /**
     * Selects the branch in run and toString; the typed constructors set 0, 1 and 2, while the
     * generic constructor takes any value, so ids 3 and above come only from it.
     */
    public final int $r8$classId;
    public final Object continuation;
    /**
     * Not final: the worker loop and workOnQueue overwrite it with the task being run, and
     * workOnQueue sets it back to null after each task, which toString reads for id 2.
     */
    public Object dispatcher;
    /**
     * Read only by the id 1 branch, where it decides whether the end of the settle notifies the
     * listener.
     */
    public boolean dismiss;

    /**
     * Used for id 3 and for the worker loop, where dispatcher is the first task the loop runs.
     */
    public ResumeUndispatchedRunnable(Object continuation, int classId, Object dispatcher) {
        this.$r8$classId = classId;
        this.continuation = continuation;
        this.dispatcher = dispatcher;
    }

    /**
     * Leaves dispatcher null, so a fresh id 2 worker has no running task and toString reports the
     * executor state instead.
     */
    public ResumeUndispatchedRunnable(SequentialExecutor sequentialExecutor) {
        this.$r8$classId = 2;
        this.continuation = sequentialExecutor;
    }

    public ResumeUndispatchedRunnable(ExecutorCoroutineDispatcherImpl dispatcher,
            CancellableContinuationImpl continuation) {
        this.$r8$classId = 0;
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    public ResumeUndispatchedRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.$r8$classId = 1;
        this.continuation = swipeDismissBehavior;
        this.dispatcher = view;
        this.dismiss = z;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((CancellableContinuationImpl) this.continuation)
                        .resumeUndispatched((ExecutorCoroutineDispatcherImpl) this.dispatcher);
                return;
            case 1: {
                // A null helper or a finished settle ends the loop and, for a dismiss, tells the
                // listener; otherwise this runnable re-posts itself for the next animation frame.
                ViewDragHelper viewDragHelper = ((SwipeDismissBehavior) this.continuation).viewDragHelper;
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    View view = (View) this.dispatcher;
                    Field accessibilityDelegateField = ViewCompat.sAccessibilityDelegateField;
                    view.postOnAnimation(this);
                } else if (this.dismiss && ((SwipeDismissBehavior) this.continuation).listener != null) {
                    ((SwipeDismissBehavior) this.continuation).listener.onDismiss((View) this.dispatcher);
                }
                return;
            }
            case 2:
                try {
                    workOnQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SequentialExecutor) this.continuation).queue) {
                        ((SequentialExecutor) this.continuation).workerRunningState = 1;
                    }
                    throw e;
                }
            case 3:
                CrashlyticsCore._access$000((CrashlyticsCore) this.continuation,
                        (SettingsController) this.dispatcher);
                return;
            default:
                try {
                    // Counts tasks since this run began and is never reset, so once it reaches 16
                    // each later task checks whether to yield.
                    int fairnessCounter = 0;
                    while (true) {
                        try {
                            ((Runnable) this.dispatcher).run();
                        } catch (Throwable e) {
                            // A failing task is reported with an empty context rather than ending
                            // the loop, so queued tasks behind it still run.
                            JobKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                        }
                        // Null means the dispatcher had no task left for this worker, and the loop
                        // returns without touching the worker count itself.
                        Runnable next = ((LimitedDispatcher) this.continuation).obtainTaskOrDeallocateWorker();
                        if (next == null) {
                            return;
                        }
                        this.dispatcher = next;
                        // After 16 tasks, yield the worker back to the underlying dispatcher if it wants to dispatch
                        if (++fairnessCounter >= 16) {
                            LimitedDispatcher limitedDispatcher = (LimitedDispatcher) this.continuation;
                            if (InlineList.safeIsDispatchNeeded(limitedDispatcher.dispatcher, limitedDispatcher)) {
                                // The next task already sits in dispatcher, so when the underlying
                                // dispatcher runs this object again that task runs first; the
                                // worker slot stays held across the hop.
                                InlineList.safeDispatch(limitedDispatcher.dispatcher, limitedDispatcher, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Anything escaping the loop gives back this worker's slot by decrementing
                    // runningWorkers under the allocation lock before rethrowing, so the count
                    // does not stay raised.
                    LimitedDispatcher limitedDispatcher = (LimitedDispatcher) this.continuation;
                    synchronized (limitedDispatcher.workerAllocationLock) {
                        LimitedDispatcher.runningWorkers$volatile$FU.decrementAndGet(limitedDispatcher);
                    }
                    throw e;
                }
        }
    }

    @Override
    public String toString() {
        switch (this.$r8$classId) {
            case 2: {
                Runnable running = (Runnable) this.dispatcher;
                if (running != null) {
                    return "SequentialExecutorWorker{running=" + running + "}";
                }
                String state;
                // States 1 to 4 have names; any other value, including 0, prints as null.
                switch (((SequentialExecutor) this.continuation).workerRunningState) {
                    case 1:
                        state = "IDLE";
                        break;
                    case 2:
                        state = "QUEUING";
                        break;
                    case 3:
                        state = "QUEUED";
                        break;
                    case 4:
                        state = "RUNNING";
                        break;
                    default:
                        state = "null";
                        break;
                }
                return "SequentialExecutorWorker{state=" + state + "}";
            }
            default:
                return super.toString();
        }
    }

    /**
     * Drains the executor queue on the calling thread, holding the queue lock only to claim the
     * running state and to poll, so tasks run outside the lock and can enqueue more work.
     */
    public void workOnQueue() {
        boolean hasSetRunning = false;
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                SequentialExecutor executor = (SequentialExecutor) this.continuation;
                ArrayDeque queue = executor.queue;
                synchronized (queue) {
                    if (!hasSetRunning) {
                        // Another worker is already draining the queue
                        if (executor.workerRunningState == 4) {
                            return;
                        }
                        // Increases once per drain that claims the running state, not once per
                        // task.
                        executor.workerRunCount += 1L;
                        executor.workerRunningState = 4;
                        hasSetRunning = true;
                    }
                    this.dispatcher = executor.queue.poll();
                    if (this.dispatcher == null) {
                        // Setting the state to 1 while still holding the lock means a concurrent
                        // enqueue sees that no worker is draining.
                        executor.workerRunningState = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag before each task so one task's interrupt does
                // not carry into the next, while the OR remembers whether any was seen.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.dispatcher).run();
                } catch (RuntimeException e) {
                    // RuntimeExceptions are logged and swallowed so the drain continues; Errors
                    // propagate to run, which resets the state.
                    SequentialExecutor.log.log(Level.SEVERE,
                            "Exception while executing runnable " + (Runnable) this.dispatcher, e);
                } finally {
                    // Clearing the task lets toString fall back to reporting the executor state
                    // between tasks.
                    this.dispatcher = null;
                }
            }
        } finally {
            // Restore the interrupt flag cleared between tasks
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
