/*
 * Gives the app one shared single-thread executor, so tasks run one at a time in the order they
 * are given. getInstance is synchronized, so callers on different threads get the same executor.
 */
package app.admanager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks, in order, on one background thread.
 */
public class TaskExecutor {
    public static TaskExecutor instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
