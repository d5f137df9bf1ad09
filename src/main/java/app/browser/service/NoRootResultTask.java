package app.browser.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

/**
 * Handles a client that gets no root: it drops any entry held under the client's binder, calls b()
 * with a temporary record, and always ends by reporting onConnectFailed() to the client.
 */
public class NoRootResultTask implements Runnable {
    public final MediaBrowserServiceCompat.h_2 service;
    public final String pkg;
    public final Bundle rootHints;
    public final int uid;
    public final MediaBrowserServiceCompat.ServiceCallbacks callbacks;
    public final int pid;


    public NoRootResultTask(MediaBrowserServiceCompat.h_2 service, MediaBrowserServiceCompat.ServiceCallbacks callbacks, String pkg, int uid, int pid, Bundle rootHints) {
        this.service = service;
        this.callbacks = callbacks;
        this.pkg = pkg;
        this.uid = uid;
        this.pid = pid;
        this.rootHints = rootHints;
    }

    @Override
    public void run() {
        IBinder b = callbacks.asBinder();
        // Clear out the old subscriptions.
        service.this$0.l.remove(b);
        // This record is reachable only through m during the call. It is never put into l, so
        // later tasks keyed by this binder find no entry and return early.
        final MediaBrowserServiceCompat.b_2 connection = service.this$0.new b_2(pkg, uid, pid, rootHints, callbacks);
        service.this$0.m = connection;
        service.this$0.b(pkg, pid, rootHints);
        // m is non-null only for the duration of b().
        service.this$0.m = null;

        Log.i("MBServiceCompat", "No root for client " + pkg + " from service " + NoRootResultTask.class.getName());
        try {
            callbacks.onConnectFailed();

        } catch (RemoteException ex) {
            // A failed binder call is logged and not rethrown, so run() still completes.
            Log.w("MBServiceCompat", "Calling onConnectFailed() failed. Ignoring. pkg=" + pkg);
        }
    }
}
