/*
 * Runs a group of tasks at the same time on a shared cached thread pool and reports back on the
 * Android main thread. Each fixed-count overload wraps its tasks in a list and calls the list form
 * of parallel, which reserves one result slot per task and submits one runTask job per task.
 * runTask stores a task's value in its own slot and counts completions; the last successful task
 * posts the whole list to success, while each failing task posts its own onFail.
 */
package com.sytevo.sytevo.service;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Async {
    /**
     * A cached pool creates threads as needed and reuses idle ones, so all tasks of one call can
     * run at once.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    public interface Task<Result> {
        Result run() throws Exception;
    }

    public interface Success<Result> {
        void onSuccess(List<Result> results);
    }

    public interface Fail<Result> {
        void onFail(int index, Task<Result> task, Exception e);
    }

    public static <Result> void parallel(Task<Result> task1, Success<Result> success, Fail<Result> fail) {
        parallel(Collections.singletonList(task1), success, fail);
    }

    public static <Result> void parallel(Task<Result> task1, Task<Result> task2, Success<Result> success, Fail<Result> fail) {
        parallel(Arrays.asList(task1, task2), success, fail);
    }

    public static <Result> void parallel(Task<Result> task1, Task<Result> task2, Task<Result> task3, Success<Result> success, Fail<Result> fail) {
        parallel(Arrays.asList(task1, task2, task3), success, fail);
    }

    public static <Result> void parallel(Task<Result> task1, Task<Result> task2, Task<Result> task3, Task<Result> task4, Success<Result> success, Fail<Result> fail) {
        parallel(Arrays.asList(task1, task2, task3, task4), success, fail);
    }

    public static <Result> void parallel(List<Task<Result>> tasks, Success<Result> success, Fail<Result> fail) {
        AtomicInteger finished = new AtomicInteger();
        AtomicInteger completed = new AtomicInteger();
        int size = tasks.size();

        List<Result> results = new ArrayList<>();
        // Pre-filling with null lets each task set its result by index in any order, so the list
        // keeps the order of the tasks, not the order they finish in.
        for (int i = 0; i < size; i++) results.add(null);

        for (int i = 0; i < size; i++) {
            Task<Result> task = tasks.get(i);
            final int index = i;
            executor.submit(() -> runTask(task, results, index, completed, size, success, fail, finished));
        }
    }

    public static <Result> void runTask(Task<Result> task, List<Result> results, int i, AtomicInteger completed, int totalTaskCount, Success<Result> success, Fail<Result> fail, AtomicInteger finished) {
        try {
            results.set(i, task.run());
            // Only the task that brings the count to the total posts success, so if any task
            // throws, success is never posted; an empty task list submits nothing and fires
            // neither callback.
            if (completed.incrementAndGet() == totalTaskCount)
                new Handler(Looper.getMainLooper()).post(() -> success.onSuccess(results));
        } catch (final Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> fail.onFail(i, task, e));
        } finally {
            finished.incrementAndGet();
        }
    }
}
