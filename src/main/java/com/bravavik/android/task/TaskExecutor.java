package com.bravavik.android.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Single worker thread for plugin reports.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
