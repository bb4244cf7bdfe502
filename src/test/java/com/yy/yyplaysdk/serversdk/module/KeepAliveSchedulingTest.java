/*
 * Schedules a task with DKeepMeRunnable using a 1000 ms delay, queue 2 and CacheIt mode, and
 * touches it three times within that delay. It advances the worker looper's clock to check that
 * the task runs once, on the worker thread rather than the main one. A further 5 s without a touch
 * must bring no second run.
 */
package com.yy.yyplaysdk.serversdk.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.yyplaysdk.CallbackRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeepAliveSchedulingTest {

    @Test
    public void touchesWithinTheDelayRunTheTaskOnceOnTheWorkerQueue() {
        final List<Thread> runs = new ArrayList<Thread>();
        DKeepMeRunnable keeper = DKeepMeRunnable.getInstance();
        DKeepMeRunnable.ScheduledTask task = keeper.schedule(new Runnable() {
            @Override
            public void run() {
                runs.add(Thread.currentThread());
            }
        }, 1000, 2, DKeepMeRunnable.KeepMode.KeepMode_CacheIt);
        // The same number 2 given to schedule selects the looper whose clock the test advances.
        Looper worker = CallbackRegistry.getInstance().getLooper(2);

        keeper.touch(task);
        shadowOf(worker).idleFor(Duration.ofMillis(400));
        keeper.touch(task);
        keeper.touch(task);
        assertEquals(0, runs.size());

        // 400 ms plus 700 ms passes the 1000 ms delay counted from the first touch, so exactly one
        // run is due. The touches at 400 ms neither restart the delay nor add runs.
        shadowOf(worker).idleFor(Duration.ofMillis(700));
        assertEquals(1, runs.size());
        assertNotSame(Looper.getMainLooper().getThread(), runs.get(0));
        assertEquals(worker.getThread(), runs.get(0));

        // No touch since the run: the keep-alive stops by itself.
        shadowOf(worker).idleFor(Duration.ofMillis(5000));
        assertEquals(1, runs.size());
        keeper.cancel(task);
    }
}
