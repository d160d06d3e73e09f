package com.prilania.cysdk.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One worker thread, so the runnables run in the order they were added.
 */
public class ExecutorManager {
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    public static void add(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
