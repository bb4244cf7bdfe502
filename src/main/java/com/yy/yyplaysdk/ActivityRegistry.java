package com.yy.yyplaysdk;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the SDK's open activities, weakly, in the order they were created.
 */
public class ActivityRegistry {
    private static final ActivityRegistry instance = new ActivityRegistry();

    /**
     * Weak references, so an entry never keeps a destroyed activity in memory.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static ActivityRegistry getInstance() {
        return instance;
    }

    /**
     * Adds the activity and drops those already collected.
     */
    public synchronized void register(Activity activity) {
        // Pruning on each add keeps dead entries from piling up.
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        // An activity registered twice is held twice; dismissAll finishes it once, since the
        // second entry sees isFinishing.
        activities.add(new WeakReference<Activity>(activity));
    }

    /**
     * Finishes every activity it holds and forgets them.
     */
    public synchronized void dismissAll() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, because removing entries during the for-each would throw.
        activities.clear();
    }
}
