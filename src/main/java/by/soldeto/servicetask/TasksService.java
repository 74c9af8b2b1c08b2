/*
 * Tracks tasks keyed by each task's full unique id, in two static maps shared by every caller.
 * Callers send intents whose COMMAND extra selects release-all, cancel or run; startTask builds
 * the run intent, and onStartCommand turns it into a task created by reflection. submitTask starts
 * a task at once while under maxConcurrent and otherwise parks it as pending. cancelTask can move
 * pending tasks into freed slots.
 */
package by.soldeto.servicetask;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import servicetask.ClearClickListener;

import java.util.HashMap;
import java.util.Map;

public class TasksService extends Service {

    /**
     * Application context, set in onCreate and handed to each task built in onStartCommand.
     */
    public Context context;

    /**
     * Tasks whose makeWork has been called. submitTask adds an id to either map only when it is in
     * neither.
     */
    public static final HashMap<String, ClearClickListener> runningTasks = new HashMap<>();
    public static final HashMap<String, ClearClickListener> pendingTasks = new HashMap<>();

    @Override
    public final IBinder onBind(Intent intent) {
        throw null;
    }

    /**
     * Needs a public no-argument constructor. Returns null, after printing the stack trace, when
     * the class can't be found, instantiated or accessed.
     */
    public final ClearClickListener instantiateTask(String className) {
        ClearClickListener task = null;

        try {
            task = (ClearClickListener) Class.forName(className).newInstance();

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return task;
    }


    public static boolean isPending(String uniqueId) {
        return pendingTasks != null && pendingTasks.get(uniqueId) != null;
    }

    public static boolean isRunning(String uniqueId) {
        return runningTasks != null && runningTasks.get(uniqueId) != null;
    }

    // set to 0 to ignore limitation
    public static int maxConcurrent = 0;

    /**
     * Only sends an intent; the task is built and submitted later, on the main thread, in
     * onStartCommand. With restart true, that step first releases any task with the same id.
     */
    public static void startTask(Context context, final Class<? extends ClearClickListener> taskClass, String uniqueId, Bundle args, boolean restart) {
        Intent intent = new Intent(context, TasksService.class);
        intent.putExtra("COMMAND", 2);
        intent.putExtra("CLASS_NAME", taskClass.getName());
        intent.putExtra("UNIQUE_ID", uniqueId);
        intent.putExtra("BUNDLE", args);
        intent.putExtra("RESTART", restart);
        context.startService(intent);
    }

    public static void submitTask(ClearClickListener task) {
        // An id that is already running or pending is ignored, and the new instance is dropped.
        if (!isRunning(task.getFullUniqueId()) && !isPending(task.getFullUniqueId())) {
            if (maxConcurrent == 0 || maxConcurrent > runningTasks.size()) {
                runningTasks.put(task.getFullUniqueId(), task);
                task.makeWork();
            } else {
                pendingTasks.put(task.getFullUniqueId(), task);
            }
        }
    }

    /**
     * With restart false the task is only stopped. With true, freed slots are also filled from
     * pending tasks in HashMap order, which is unspecified. For example, with maxConcurrent 2, a
     * and b running and c and d pending, cancelling a starts c and then stops, leaving d pending.
     * With maxConcurrent 0 every pending task is started.
     */
    public static void cancelTask(String uniqueId, boolean restart) {
        ClearClickListener task = runningTasks.get(uniqueId);
        if (task != null) {
            task.release(false);
            runningTasks.remove(uniqueId);
        }

        if (!restart || maxConcurrent != 0 && (maxConcurrent <= runningTasks.size() || pendingTasks.size() <= 0)) {
            return;
        } else {
            // Iterates a copy because removePending changes pendingTasks. Removing comes first
            // because submitTask skips ids that are still pending.
            for (Map.Entry<String, ClearClickListener> entry : new HashMap<>(pendingTasks).entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    // move a pending task to the running ones
                    removePending(entry.getKey(), false);
                    submitTask(entry.getValue());
                    if (maxConcurrent > 0 && maxConcurrent <= runningTasks.size()) {
                        break;
                    }
                }
            }
        }
    }

    public static void removePending(String uniqueId, boolean release) {
        ClearClickListener task = pendingTasks.get(uniqueId);
        if (task != null) {
            if (release) {
                task.release(false);
            }
            pendingTasks.remove(uniqueId);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        context = getApplicationContext();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && intent.hasExtra("COMMAND")) {

            // run any command from outside, for exmaple, it can destroy any task

            int command = intent.getExtras().getInt("COMMAND");

            // Any other command value does nothing.
            switch (command) {
                case 0: {
                    releaseAll();
                    break;
                }

                case 1: {
                    // cancel task
                    ClearClickListener task = instantiateTask(intent.getStringExtra("CLASS_NAME"));
                    // A fresh instance is built only to learn its full unique id, the key both
                    // maps use.
                    task.initWithContext(context, intent.getStringExtra("UNIQUE_ID"));
                    removePending(task.getFullUniqueId(), true);
                    // Passing true also moves pending tasks into the slot this frees.
                    cancelTask(task.getFullUniqueId(), true);
                    break;
                }

                case 2: {
                    // run task
                    ClearClickListener task = instantiateTask(intent.getStringExtra("CLASS_NAME"));
                    task.initWithContext(context, intent.getStringExtra("UNIQUE_ID"), intent.getBundleExtra("BUNDLE"));

                    if (intent.getBooleanExtra("RESTART", false)) {
                        // Releases any pending or running task with this id without promoting
                        // other pending tasks, so the new instance takes its place.
                        removePending(task.getFullUniqueId(), true);
                        cancelTask(task.getFullUniqueId(), false);
                    }
                    submitTask(task);
                    break;
                }
            }
        }

        // If the process is killed, the system does not recreate the service for this start.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stopping the service releases and forgets every tracked task.
        releaseAll();
    }

    /**
     * Calls release on every task, running ones before pending ones, then empties both maps.
     */
    public static synchronized void releaseAll() {
        for (Map.Entry<String, ClearClickListener> entry : runningTasks.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                entry.getValue().release(false);
            }
        }
        for (Map.Entry<String, ClearClickListener> entry : pendingTasks.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                entry.getValue().release(false);
            }
        }

        runningTasks.clear();
        pendingTasks.clear();
    }
}
