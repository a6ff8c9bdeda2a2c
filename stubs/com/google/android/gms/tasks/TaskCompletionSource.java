package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services TaskCompletionSource: completes its task once. c = setResult,
 * d = trySetException. The client files also name this type m_2.
 */
public class TaskCompletionSource<T> {
    private final l_2<T> task = new l_2<>();

    public l_2<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        if (!task.finish(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        if (!task.finish(null, e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void c(T result) {
        setResult(result);
    }

    public boolean d(Exception e) {
        return task.finish(null, e);
    }
}
