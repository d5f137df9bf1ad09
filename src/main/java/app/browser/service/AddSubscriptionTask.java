package app.browser.service;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompatUtils;
import android.support.v4.util.Pair;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds one (binder, options) pair under parentId for a registered client, then calls i() and g()
 * with that client's record.
 */
public class AddSubscriptionTask implements Runnable {
    public final MediaBrowserServiceCompat.ServiceBinderImpl service;
    public final MediaBrowserServiceCompat.ServiceCallbacks callbacks;
    public final String parentId;
    public final IBinder binder;
    public final Bundle options;


    public AddSubscriptionTask(MediaBrowserServiceCompat.ServiceBinderImpl service, MediaBrowserServiceCompat.ServiceCallbacks callbacks, String parentId, IBinder binder, Bundle options) {
        this.service = service;
        this.callbacks = callbacks;
        this.parentId = parentId;
        this.binder = binder;
        this.options = options;
    }

    @Override
    public void run() {
        final IBinder b = callbacks.asBinder();

        // Get the record for the connection
        final MediaBrowserServiceCompat.ConnectionRecord connection = service.owner.connections.get(b);
        // If the client's binder is not in connections, the request is logged and dropped without changing
        // anything.
        if (connection == null) {
            Log.w("MBServiceCompat", "addSubscription for callback that isn't registered id=" + parentId);
            return;
        }

        MediaBrowserServiceCompat owner = service.owner;
        List<Pair<IBinder, Bundle>> list = connection.subscriptions.get(parentId);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Nothing to do if this token already subscribes with the same options.
        for (Pair<IBinder, Bundle> pair : list) {
            // Tokens are compared by reference. The same token with different options is added as
            // a second pair.
            if (binder == pair.first && MediaBrowserCompatUtils.areSameOptions(options, pair.second)) {
                return;
            }
        }
        list.add(new Pair<>(binder, options));
        // Needed when the list was created above. For an existing list this puts back the same
        // object.
        connection.subscriptions.put(parentId, list);
        owner.performLoadChildren(parentId, connection, options, null);
        // currentConnection holds the record only while onSubscribe() runs.
        owner.currentConnection = connection;
        owner.onSubscribe();
        owner.currentConnection = null;
    }
}
