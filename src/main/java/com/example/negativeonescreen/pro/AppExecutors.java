/*
 * Provides one process-wide pair of executors: a cached thread pool for background work and a
 * Handler bound to the main looper for posting results back to the UI thread. Callers reach it
 * through getInstance.
 */
package com.example.negativeonescreen.pro;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static volatile AppExecutors instance;

    private AppExecutors() {
        executor = Executors.newCachedThreadPool();
        handler = new Handler(Looper.getMainLooper());
    }

    public static AppExecutors getInstance() {

        // Double-checked locking; the volatile field makes the fully constructed instance visible
        // to other threads once it is assigned.
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }

        return instance;
    }

    private ExecutorService executor;
    private Handler handler;

    public final void postToMainThread(Runnable r) {
        handler.post(r);
    }

    public final void execute(Runnable r) {
        executor.execute(r);
    }
}
