// Part of the small working replacement for Firebase Storage: a path. putFile copies the bytes a Uri
// points at (read through the application's ContentResolver, on a background thread) into the
// storage folder; getDownloadUrl gives a file:// Uri that reads them.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {

    private static final File ROOT;
    static {
        try {
            ROOT = Files.createTempDirectory("firebase-storage").toFile();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
    private static final Executor IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "storage-upload");
        t.setDaemon(true);
        return t;
    });

    private final String path;

    StorageReference(String path) { this.path = path; }

    public StorageReference child(String childPath) {
        return new StorageReference(path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /** Fails when the Uri cannot be read. */
    public UploadTask putFile(Uri uri) {
        File dest = new File(ROOT, path);
        TaskCompletionSource<UploadTask.TaskSnapshot> done = new TaskCompletionSource<>();
        IO.execute(() -> {
            try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
                if (in == null) throw new FileNotFoundException("Cannot read " + uri);
                dest.getParentFile().mkdirs();
                Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                done.setResult(new UploadTask.TaskSnapshot());
            } catch (Exception e) {
                done.setException(e);
            }
        });
        return new UploadTask(done.getTask());
    }

    /** Fails when nothing was uploaded to this path. */
    public Task<Uri> getDownloadUrl() {
        File f = new File(ROOT, path);
        return f.isFile() ? Tasks.forResult(Uri.fromFile(f))
                : Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }
}
