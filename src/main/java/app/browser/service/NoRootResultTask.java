package app.browser.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

/**
 * Handles a client that gets no root: it drops any entry held under the client's binder, calls onGetRoot()
 * with a temporary record, and always ends by reporting onConnectFailed() to the client.
 */
public class NoRootResultTask implements Runnable {
    public final MediaBrowserServiceCompat.ServiceBinderImpl service;
    public final String pkg;
    public final Bundle rootHints;
    public final int uid;
    public final MediaBrowserServiceCompat.ServiceCallbacks callbacks;
    public final int pid;


    public NoRootResultTask(MediaBrowserServiceCompat.ServiceBinderImpl service, MediaBrowserServiceCompat.ServiceCallbacks callbacks, String pkg, int uid, int pid, Bundle rootHints) {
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
        service.owner.connections.remove(b);
        // This record is reachable only through currentConnection during the call. It is never put into connections, so
        // later tasks keyed by this binder find no entry and return early.
        final MediaBrowserServiceCompat.ConnectionRecord connection = service.owner.new ConnectionRecord(pkg, uid, pid, rootHints, callbacks);
        service.owner.currentConnection = connection;
        service.owner.onGetRoot(pkg, pid, rootHints);
        // currentConnection is non-null only for the duration of onGetRoot().
        service.owner.currentConnection = null;

        Log.i("MBServiceCompat", "No root for client " + pkg + " from service " + NoRootResultTask.class.getName());
        try {
            callbacks.onConnectFailed();

        } catch (RemoteException ex) {
            // A failed binder call is logged and not rethrown, so run() still completes.
            Log.w("MBServiceCompat", "Calling onConnectFailed() failed. Ignoring. pkg=" + pkg);
        }
    }
}
