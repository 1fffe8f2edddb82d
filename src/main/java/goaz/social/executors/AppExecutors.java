/*
 * Lazily creates one shared set of executors: a single-thread pool behind diskIO, a fixed pool of
 * ten threads behind networkIO, a cached pool behind cachedThread, and an executor that posts to
 * the main looper. getInstance builds the set once and then returns the same object.
 */
package goaz.social.executors;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * Give the app the ability to execute our commands in different threads.
 *
 */
public class AppExecutors {

    /**
     * volatile so that double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AppExecutors mExecutors;

    private final ExecutorService mDiskIO;
    private final ExecutorService mNetworkIO;
    private final ExecutorService mCacheThread;
    private final Executor mMainThread;

    public static AppExecutors getInstance() {

        if (mExecutors == null) {

            synchronized (AppExecutors.class) {

                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (mExecutors == null) {

                    mExecutors = new AppExecutors();
                }
            }
        }

        return mExecutors;
    }


    private AppExecutors(final ExecutorService diskIO, final ExecutorService networkIO, final Executor mainThread, final ExecutorService cachedThread) {

        mDiskIO = diskIO;
        mNetworkIO = networkIO;
        mMainThread = mainThread;
        mCacheThread = cachedThread;
    }

    private AppExecutors() {

        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(10), new MainThreadExecutor(), Executors.newCachedThreadPool());
    }

    public Executor diskIO() {return mDiskIO;}

    /**
     * Only networkIO exposes the ExecutorService type, which lets callers use submit and get
     * Future results.
     */
    public ExecutorService networkIO() {return mNetworkIO;}

    public Executor mainThread() {
        return mMainThread;
    }

    public Executor cachedThread() {return mCacheThread;}

    private static class MainThreadExecutor implements Executor {

        private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        /**
         * Never runs the command inline. It is queued on the main looper and runs later on that
         * thread.
         */
        @Override
        public void execute(@NonNull Runnable command) {mainThreadHandler.post(command);}
    }
}
