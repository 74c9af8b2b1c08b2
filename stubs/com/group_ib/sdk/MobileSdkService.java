// Stand-in for the fraud-check SDK's service (not rebuilt): it runs the app.cells tasks
// (cells, connectivity, reports) while it lives and keeps what they collect; the fraud checks are
// not sent anywhere.
package com.group_ib.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.cells.CellsProvider;
import app.cells.ConnectivityMonitor;
import app.cells.ReportScheduler;
import app.cells.Task;
import app.data.InfoMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class MobileSdkService extends Service {
    public static String TAG = "MobileSdkService";

    public final Map<String, Task> tasks = new HashMap<>();
    public Handler handler;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Object cellsLock = new Object();
    public JSONArray cells;
    public final Uploader uploader = new Uploader();
    public final InfoMap info = new InfoMap();

    /** Takes the collected cells out of the service; nothing leaves the device. */
    public final class Uploader {
        public JSONArray uploaded = new JSONArray();

        public void upload(boolean force) {
            synchronized (cellsLock) {
                if (cells != null) {
                    uploaded = cells;
                    cells = null;
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        synchronized (tasks) {
            tasks.put("cells", new CellsProvider(this));
            tasks.put("connectivity", new ConnectivityMonitor(this));
            tasks.put("reports", new ReportScheduler(this));
            for (Task task : tasks.values()) {
                task.run();
            }
        }
    }

    @Override
    public void onDestroy() {
        synchronized (tasks) {
            for (Task task : tasks.values()) {
                task.stop();
            }
            tasks.clear();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void submitInfo(InfoMap report, boolean force) {
        synchronized (info) {
            info.putAll(report);
        }
    }
}
