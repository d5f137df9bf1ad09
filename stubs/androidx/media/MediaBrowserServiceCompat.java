/*
 * Stand-in for the media library's MediaBrowserServiceCompat, in the form and under the short
 * names that the tasks of app.browser.service call; no registry serves it so. It keeps the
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
    public final HashMap<IBinder, b_2> l = new HashMap<>();
    /** The record of the client whose request a hook is answering, else null. */
    public b_2 m;
    private final h_2 binder = new h_2(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Returns the client's root id, or null to refuse the client. */
    public abstract String b(String pkg, int pid, Bundle rootHints);

    /** Loads the children of parentId into result. */
    public abstract void c(String parentId, g_2<List<MediaBrowserCompat.MediaItem>> result);

    /** Answers a MediaItemResult with the item of its mediaId. */
    public abstract void e(g_2<MediaBrowserCompat.MediaItem> result);

    /** Answers a SearchResult with the items that match its query. */
    public abstract void f(g_2<List<MediaBrowserCompat.MediaItem>> result);

    /** Called after a subscription is added, with its record in m. */
    public abstract void g();

    /** Loads the children of parentId and delivers them with options to the connection's callbacks. */
    public void i(final String parentId, final b_2 connection, final Bundle options, Bundle notifyOptions) {
        g_2<List<MediaBrowserCompat.MediaItem>> result = new g_2<List<MediaBrowserCompat.MediaItem>>() {
            @Override
            protected void onResultSent(List<MediaBrowserCompat.MediaItem> children) {
                try {
                    connection.callbacks.onLoadChildren(parentId, children, options);
                } catch (RemoteException ex) {
                    Log.w("MBServiceCompat", "Calling onLoadChildren() failed for id=" + parentId);
                }
            }
        };
        m = connection;
        c(parentId, result);
        m = null;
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
    public class b_2 {
        public final String pkg;
        public final ServiceCallbacks callbacks;
        public final HashMap<String, List<Pair<IBinder, Bundle>>> e = new HashMap<>();

        public b_2(String pkg, int uid, int pid, Bundle rootHints, ServiceCallbacks callbacks) {
            this.pkg = pkg;
            this.callbacks = callbacks;
        }
    }

    /** A hook's answer: sent once, or detached and sent later. */
    public abstract static class g_2<T> {
        private boolean sent;
        private boolean detached;

        /** True once the result was sent or detached. */
        public boolean a() {
            return sent || detached;
        }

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
    public static class h_2 extends Binder {
        public final MediaBrowserServiceCompat this$0;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public h_2(MediaBrowserServiceCompat this$0) {
            this.this$0 = this$0;
        }

        public void connect(final String pkg, final int uid, final int pid, final Bundle rootHints,
                final ServiceCallbacks callbacks) {
            handler.post(() -> {
                b_2 connection = this$0.new b_2(pkg, uid, pid, rootHints, callbacks);
                this$0.m = connection;
                String root = this$0.b(pkg, pid, rootHints);
                this$0.m = null;
                if (root == null) {
                    new NoRootResultTask(this, callbacks, pkg, uid, pid, rootHints).run();
                    return;
                }
                this$0.l.put(callbacks.asBinder(), connection);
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
