// Part of the small working replacement for Firebase Storage: a running upload, a Task that
// delegates to the Task doing the copy.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Extends Task directly and offers no pause, resume, cancel or progress listener in this stub,
 * unlike Firebase Storage's UploadTask, which is a StorageTask that can be paused, resumed and
 * cancelled.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    /**
     * Carries no data in this stub, unlike Firebase Storage's TaskSnapshot, which reports bytes
     * transferred, total byte count and the uploaded object's metadata.
     */
    public static class TaskSnapshot {
        TaskSnapshot() { }
    }

    private final Task<TaskSnapshot> inner;

    UploadTask(Task<TaskSnapshot> inner) { this.inner = inner; }

    @Override public boolean isComplete() { return inner.isComplete(); }
    @Override public boolean isSuccessful() { return inner.isSuccessful(); }
    @Override public boolean isCanceled() { return inner.isCanceled(); }
    @Override public TaskSnapshot getResult() { return inner.getResult(); }
    @Override public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X { return inner.getResult(type); }
    @Override public Exception getException() { return inner.getException(); }

    @Override public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> l) { inner.addOnSuccessListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnSuccessListener(Activity a, OnSuccessListener<? super TaskSnapshot> l) { inner.addOnSuccessListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnSuccessListener(Executor e, OnSuccessListener<? super TaskSnapshot> l) { inner.addOnSuccessListener(e, l); return this; }
    @Override public Task<TaskSnapshot> addOnFailureListener(OnFailureListener l) { inner.addOnFailureListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnFailureListener(Activity a, OnFailureListener l) { inner.addOnFailureListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnFailureListener(Executor e, OnFailureListener l) { inner.addOnFailureListener(e, l); return this; }
    @Override public Task<TaskSnapshot> addOnCompleteListener(OnCompleteListener<TaskSnapshot> l) { inner.addOnCompleteListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnCompleteListener(Activity a, OnCompleteListener<TaskSnapshot> l) { inner.addOnCompleteListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnCompleteListener(Executor e, OnCompleteListener<TaskSnapshot> l) { inner.addOnCompleteListener(e, l); return this; }
    @Override public Task<TaskSnapshot> addOnCanceledListener(OnCanceledListener l) { inner.addOnCanceledListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnCanceledListener(Activity a, OnCanceledListener l) { inner.addOnCanceledListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnCanceledListener(Executor e, OnCanceledListener l) { inner.addOnCanceledListener(e, l); return this; }

    @Override public <R> Task<R> continueWith(Continuation<TaskSnapshot, R> c) { return inner.continueWith(c); }
    @Override public <R> Task<R> continueWith(Executor e, Continuation<TaskSnapshot, R> c) { return inner.continueWith(e, c); }
    @Override public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> c) { return inner.continueWithTask(c); }
    @Override public <R> Task<R> continueWithTask(Executor e, Continuation<TaskSnapshot, Task<R>> c) { return inner.continueWithTask(e, c); }
    @Override public <R> Task<R> onSuccessTask(SuccessContinuation<TaskSnapshot, R> c) { return inner.onSuccessTask(c); }
    @Override public <R> Task<R> onSuccessTask(Executor e, SuccessContinuation<TaskSnapshot, R> c) { return inner.onSuccessTask(e, c); }
}
