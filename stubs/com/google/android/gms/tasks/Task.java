package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play services Task (play-services-tasks): a result that completes once, with
 * listeners run on the completing thread (at once when the task is already complete). v() is
 * isSuccessful. The client files also name this type l_2.
 */
public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    boolean finish(T value, Exception error) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        exception = error;
        for (Runnable r : pending) {
            r.run();
        }
        pending.clear();
        return true;
    }

    private void whenComplete(Runnable r) {
        if (complete) {
            r.run();
        } else {
            pending.add(r);
        }
    }

    public boolean v() {
        return complete && exception == null;
    }

    public T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A failure comes out as a plain RuntimeException wrapping the cause, but Play
            // services throws RuntimeExecutionException, so a catch for that type misses it here.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    /**
     * The activity is ignored, so the listener stays registered after the activity stops, unlike
     * Play services, which drops activity-scoped listeners in onStop.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                if (exception == null) {
                    listener.onSuccess(result);
                }
            }
        });
        return this;
    }

    public Task<T> addOnFailureListener(final OnFailureListener listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    listener.onFailure(exception);
                }
            }
        });
        return this;
    }

    /**
     * continueWithTask: once this task completes, runs the continuation and completes with the
     * task it returns.
     */
    public <R> l_2<R> o(final c_2<T, Task<R>> continuation) {
        final TaskCompletionSource<R> source = new TaskCompletionSource<>();
        whenComplete(new Runnable() {
            @Override
            public void run() {
                try {
                    Task<R> next = continuation.a(Task.this);
                    next.addOnCompleteListener(new OnCompleteListener<R>() {
                        @Override
                        public void onComplete(Task<R> task) {
                            source.getTask().finish(task.result, task.exception);
                        }
                    });
                } catch (Exception e) {
                    source.d(e);
                }
            }
        });
        return source.getTask();
    }
}
