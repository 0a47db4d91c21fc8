/*
 * reset first drains the background thread, so no earlier test's task runs against the new
 * instances. It then nulls each lazily made instance so the next getInstance builds it afresh;
 * TaskExecutor is kept.
 */
package app.admanager;

import app.adtracking.AdBehaviorTracker;
import app.api.ServerUrlProvider;

/**
 * The app's singletons outlive a Robolectric test; each test starts them anew, once the tasks
 * that earlier tests left on the background thread are done.
 */
final class Singletons {
    static void reset() throws Exception {
        awaitBackgroundTasks();
        AdConfigProvider.instance = null;
        AdDisplayManager.instance = null;
        AdEventReporter.instance = null;
        AdSplashController.instance = null;
        AdSwitch.instance = null;
        ExpressAdLoader.instance = null;
        InterstitialAdManager.instance = null;
        AdBehaviorTracker.instance = null;
        ServerUrlProvider.instance = null;
    }

    static void awaitBackgroundTasks() throws Exception {
        // One thread runs tasks in order, so once this empty task's Future returns, every task
        // queued before it has run.
        TaskExecutor.getInstance().executor.submit(() -> { }).get();
    }
}
