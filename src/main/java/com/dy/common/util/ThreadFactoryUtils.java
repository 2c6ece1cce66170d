/*
 * Lazily creates one shared ThreadPoolExecutor and runs tasks on it. Threads are named "PoolThread
 * #n" and may time out when idle. execute creates the pool on first use. Afterwards it refuses
 * tasks, with an error log, when the pool is shut down or the bounded queue is full.
 */
package com.dy.common.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadFactoryUtils {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    // 获取cpu的个数
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * The core size is clamped to the range 2..4 by CPU count minus one. With 8 CPUs, min(7,4)=4.
     * With 2 CPUs, min(1,4)=1 is raised to 2.
     */
    public static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));

    /**
     * With 8 CPUs this is 17. Threads beyond the core count start only once the queue holds 128
     * waiting tasks.
     */
    public static final int maxPoolSize = cpuCount * 2 + 1;


    public static volatile ThreadPoolExecutor executor;

    /**
     * The queue is bounded at 128, the same number execute compares against.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // The counter starts at 1 and is shared by every thread the factory creates, so names
            // keep increasing for the life of the process.
            return new Thread(r, "PoolThread #" + threadNumber.getAndIncrement());
        }
    };


    /**
     * Being synchronized with a null check means concurrent first calls still create only one
     * executor. allowCoreThreadTimeOut lets even core threads end after 30 idle seconds.
     */
    public static synchronized void initThreadPool(){
        if (executor == null){
            ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30, TimeUnit.SECONDS,
                    workQueue, threadFactory);
            //允许超时关闭线程
            poolExecutor.allowCoreThreadTimeOut(true);
            executor = poolExecutor;
        }
    }

    public static void execute(Runnable runnable) {

        // The shutdown and full-queue checks only run once the pool already exists. The first call
        // creates it and submits straight away.
        if (executor == null) {
            initThreadPool();
        }else{
            if (executor.isShutdown()){
                Log.e("ThreadUtils", "线程池已经关闭,添加任务失败");
                return;
            }
            // A full queue makes execute drop the task with only a log line, so the caller gets no
            // error and the task never runs.
            if (executor.getQueue().size() == 128){
                Log.e("ThreadUtils", "线程池爆满警告，请查看是否开启了过多的耗时线程");
                return;
            }
        }
        executor.execute(runnable);
    }

}
