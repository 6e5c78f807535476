// Stand-in for the Play services task completion source: keeps the result it is completed with.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    public boolean complete;
    public T result;

    /**
     * A second setResult here overwrites the result, unlike Play services, which throws because
     * the task is already complete.
     */
    public void setResult(T result) {
        this.result = result;
        complete = true;
    }
}
