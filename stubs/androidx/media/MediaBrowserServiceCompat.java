/*
 * Stand-in for the media library's MediaBrowserServiceCompat, in the form that the tasks of
 * app.browser.service call; no registry serves it so. It keeps the
 * clients' records, takes their calls through its binder and posts each call as a task to the
 * main thread. What a root, a child, an item or a search match is, a subclass says.
 */
package androidx.media;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;
import android.support.v4.util.Pair;
import android.util.Log;

import app.browser.service.AddSubscriptionTask;
import app.browser.service.GetMediaItemTask;
import app.browser.service.NoRootResultTask;
import app.browser.service.SearchTask;

import java.util.HashMap;
import java.util.List;

public abstract class MediaBrowserServiceCompat extends Service {
    /** The connected clients' records, under their callbacks' binder. */
    public final HashMap<IBinder, ConnectionRecord> connections = new HashMap<>();
    /** The record of the client whose request a hook is answering, else null. */
    public ConnectionRecord currentConnection;
    private final ServiceBinderImpl binder = new ServiceBinderImpl(this);

    /**
     * This stub returns the binder for any intent, including null. The media library's onBind
     * returns its binder only for the browser service action and null otherwise.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Returns the client's root id, or null to refuse the client. */
    public abstract String onGetRoot(String pkg, int pid, Bundle rootHints);

    /** Loads the children of parentId into result. */
    public abstract void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result);

    /** Answers a MediaItemResult with the item of its mediaId. */
    public abstract void onLoadItem(Result<MediaBrowserCompat.MediaItem> result);

    /** Answers a SearchResult with the items that match its query. */
    public abstract void onSearch(Result<List<MediaBrowserCompat.MediaItem>> result);

    /** Called after a subscription is added, with its record in currentConnection. */
    public abstract void onSubscribe();

    /** Loads the children of parentId and delivers them with options to the connection's callbacks. */
    public void performLoadChildren(final String parentId, final ConnectionRecord connection, final Bundle options, Bundle notifyOptions) {
        // Unlike the media library, this stub does not check that onLoadChildren() sent or
        // detached its result. It also does not page the children by the page options, so the
        // whole list goes to the client.
        Result<List<MediaBrowserCompat.MediaItem>> result = new Result<List<MediaBrowserCompat.MediaItem>>() {
            @Override
            protected void onResultSent(List<MediaBrowserCompat.MediaItem> children) {
                try {
                    connection.callbacks.onLoadChildren(parentId, children, options);
                } catch (RemoteException ex) {
                    Log.w("MBServiceCompat", "Calling onLoadChildren() failed for id=" + parentId);
                }
            }
        };
        currentConnection = connection;
        onLoadChildren(parentId, result);
        currentConnection = null;
    }

    /** The calls that a connected client receives. */
    public interface ServiceCallbacks {
        IBinder asBinder();

        void onConnect(String root) throws RemoteException;

        void onConnectFailed() throws RemoteException;

        void onLoadChildren(String parentId, List<MediaBrowserCompat.MediaItem> children, Bundle options)
                throws RemoteException;
    }

    /** One client's record: its package, its callbacks and its subscriptions by parent id. */
    public class ConnectionRecord {
        public final String pkg;
        public final ServiceCallbacks callbacks;
        public final HashMap<String, List<Pair<IBinder, Bundle>>> subscriptions = new HashMap<>();

        /**
         * uid, pid and rootHints are dropped here. The media library keeps them in its connection
         * record.
         */
        public ConnectionRecord(String pkg, int uid, int pid, Bundle rootHints, ServiceCallbacks callbacks) {
            this.pkg = pkg;
            this.callbacks = callbacks;
        }
    }

    /** A hook's answer: sent once, or detached and sent later. */
    public abstract static class Result<T> {
        private boolean sent;
        private boolean detached;

        /** True once the result was sent or detached. */
        public boolean isDone() {
            return sent || detached;
        }

        /**
         * Here detach never throws. The media library throws if detach() is called twice or after
         * a result was sent.
         */
        public void detach() {
            detached = true;
        }

        public void sendResult(T value) {
            if (sent) {
                throw new IllegalStateException("sendResult() called twice");
            }
            sent = true;
            onResultSent(value);
        }

        protected abstract void onResultSent(T value);
    }

    /** The binder that onBind hands out: posts each client call to the main thread. */
    public static class ServiceBinderImpl extends Binder {
        public final MediaBrowserServiceCompat owner;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public ServiceBinderImpl(MediaBrowserServiceCompat owner) {
            this.owner = owner;
        }

        public void connect(final String pkg, final int uid, final int pid, final Bundle rootHints,
                final ServiceCallbacks callbacks) {
            // There is no check that pkg belongs to uid. The media library's connect throws
            // IllegalArgumentException on a mismatch.
            handler.post(() -> {
                ConnectionRecord connection = owner.new ConnectionRecord(pkg, uid, pid, rootHints, callbacks);
                owner.currentConnection = connection;
                String root = owner.onGetRoot(pkg, pid, rootHints);
                owner.currentConnection = null;
                if (root == null) {
                    new NoRootResultTask(this, callbacks, pkg, uid, pid, rootHints).run();
                    return;
                }
                owner.connections.put(callbacks.asBinder(), connection);
                try {
                    callbacks.onConnect(root);
                } catch (RemoteException ex) {
                    Log.w("MBServiceCompat", "Calling onConnect() failed. Ignoring. pkg=" + pkg);
                }
            });
        }

        public void addSubscription(String parentId, IBinder token, Bundle options, ServiceCallbacks callbacks) {
            handler.post(new AddSubscriptionTask(this, callbacks, parentId, token, options));
        }

        public void getMediaItem(String mediaId, ResultReceiver receiver, ServiceCallbacks callbacks) {
            handler.post(new GetMediaItemTask(this, callbacks, mediaId, receiver));
        }

        public void search(String query, Bundle extras, ResultReceiver receiver, ServiceCallbacks callbacks) {
            handler.post(new SearchTask(this, callbacks, query, extras, receiver));
        }
    }
}
