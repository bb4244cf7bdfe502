/*
 * Keeps a keyed registry of repeating tasks that each run on a CallbackRegistry channel after a
 * delay. A task is created inactive by schedule and only starts when touched; from then on its
 * keep-alive tick runs it and re-arms itself every delay milliseconds while enabled. The outer
 * lock guards the map and key counter, while each task's own lock guards its scheduled flag, so
 * touch and unschedule on one task never interleave.
 */
package com.yy.yyplaysdk.serversdk.module;

import com.yy.yyplaysdk.CallbackRegistry;
import com.yy.yyplaysdk.KeepMeInitTask;
import com.yy.yyplaysdk.KeepMeTickTask;

import java.util.HashMap;
import java.util.Map;

public class DKeepMeRunnable
{
    public enum KeepMode
    {
        KeepMode_RightNow,
        KeepMode_CacheIt,
    }

    /**
     * Per-task state shared between callers of touch and the tick posted on the channel; the
     * volatile fields are read across threads.
     */
    public class ScheduledTask
    {
        /**
         * Zero-length array used only as a monitor.
         */
        public final byte[] lock = new byte[0];
        public volatile boolean scheduled;
        public volatile boolean enabled;
        public int channel;
        public KeepMode mode;

        public volatile long ticks;
        /**
         * Set on every run attempt, even when the task is disabled.
         */
        public volatile long lastRun;
        /**
         * Time of the last touch; it is recorded even when the task is already scheduled.
         */
        public volatile long touchedAt;
        public long delay;
        public long key;

        public Runnable task;
        public Runnable keepAliveTask;
    }

    final byte[] lock = new byte[0];
    /**
     * Keyed by the task's key field so touchById can find a task from a plain number.
     */
    Map<Long, ScheduledTask> tasks = new HashMap<Long, ScheduledTask>();
    private long nextKey = 0;
    static final DKeepMeRunnable instance = new DKeepMeRunnable();

    public ScheduledTask schedule(Runnable task, long mills, int channel, KeepMode mode)
    {
        ScheduledTask scheduledTask = new ScheduledTask();
        scheduledTask.task = task;
        scheduledTask.delay = mills;
        scheduledTask.enabled = true;
        scheduledTask.channel = channel;
        scheduledTask.mode = mode;
        scheduledTask.ticks = 0;
        scheduledTask.scheduled = false;
        // Created once per task, so unschedule and start always refer to the same Runnable on the
        // registry.
        scheduledTask.keepAliveTask = new KeepMeTickTask(this, scheduledTask);

        synchronized (lock)
        {
            // Keys come from a counter that only grows, so each task keeps its own entry in the map.
            scheduledTask.key = nextKey++;
            tasks.put(scheduledTask.key, scheduledTask);
            return scheduledTask;
        }
    }

    public void cancel(ScheduledTask task)
    {
        synchronized (lock)
        {
            if (task != null)
            {
                task.enabled = false;
                // Clearing enabled makes any tick that is already pending skip the task and stop
                // re-arming, even though the registry entry is gone.
                tasks.remove(task.key);
            }
        }
    }

    public ScheduledTask getTask(long key)
    {
        synchronized(lock)
        {
            return tasks.get(key);
        }
    }

    public void unschedule(ScheduledTask task)
    {
        if (task != null)
        {
            synchronized (task.lock)
            {
                if (task.scheduled)
                {
                    CallbackRegistry.getInstance().schedule(task.channel, task.keepAliveTask, null);
                    task.scheduled = false;
                }
            }
        }
    }

    public void touchById(long id)
    {
        // An unknown id gives null, which touch ignores.
        touch(getTask(id));
    }

    public void touch(ScheduledTask task)
    {
        if (task != null)
        {
            synchronized (task.lock) {
                task.touchedAt = System.currentTimeMillis();
                // Only the first touch after creation or unschedule starts the task; later touches
                // just refresh touchedAt.
                if (!task.scheduled)
                {
                    start(task);
                }

                // else nothing to do
            }
        }
    }

    void start(ScheduledTask task)
    {
        // Immediate mode also posts an init task at once; cached mode waits for the first delayed
        // tick.
        if (task.mode == KeepMode.KeepMode_RightNow)
        {
            CallbackRegistry.getInstance().post(task.channel, new KeepMeInitTask(this, task));
        }

        task.scheduled = true;
        // Makes the same null-delay call that unschedule uses before arming the tick, so the task
        // ends up with a single pending tick.
        CallbackRegistry.getInstance().schedule(task.channel, task.keepAliveTask, null);
        CallbackRegistry.getInstance().schedule(task.channel, task.keepAliveTask, task.delay);
    }

    public void runTask(ScheduledTask task)
    {
        task.lastRun = System.currentTimeMillis();
        if (task.enabled)
        {
            // Runs on the caller's thread; an exception thrown here prevents runAndReschedule from
            // re-arming.
            task.task.run();
        }
    }

    public void runAndReschedule(ScheduledTask task)
    {
        runTask(task);
        // Checked again after the run, so a task cancelled during its own run is not re-armed.
        if (task.enabled)
        {
            CallbackRegistry.getInstance().schedule(task.channel, task.keepAliveTask, null);
            CallbackRegistry.getInstance().schedule(task.channel, task.keepAliveTask, task.delay);
        }
    }

    public static DKeepMeRunnable getInstance()
    {
        return instance;
    }
}
