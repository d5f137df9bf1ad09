package app.browser.service;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

/**
 * Looks up the client's record, then runs onSearch() with a SearchResult bound to query and receiver.
 */
public class SearchTask implements Runnable{
    public final MediaBrowserServiceCompat.ServiceBinderImpl service;
    public final MediaBrowserServiceCompat.ServiceCallbacks callbacks;
    public final String query;
    public final Bundle extras;
    public final ResultReceiver receiver;


    public SearchTask(MediaBrowserServiceCompat.ServiceBinderImpl service, MediaBrowserServiceCompat.ServiceCallbacks callbacks, String query, Bundle extras, ResultReceiver receiver) {
        this.service = service;
        this.callbacks = callbacks;
        this.query = query;
        this.extras = extras;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        final IBinder b = callbacks.asBinder();

        // Get the record for the connection
        final MediaBrowserServiceCompat.ConnectionRecord connection = service.owner.connections.get(b);
        // An unregistered caller is logged and ignored, and the receiver gets nothing from this
        // task.
        if (connection == null) {
            Log.w("MBServiceCompat", "search for callback that isn't registered query=" + query);
            return;
        }

        final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result = new SearchResult(service.owner, query, receiver);

        service.owner.currentConnection = connection;
        service.owner.onSearch(result);
        // currentConnection is reset before the check below, so a throw does not leave it set to this
        // record.
        service.owner.currentConnection = null;

        // onSearch() must have detached or sent the result by the time it returns. Otherwise the
        // IllegalStateException escapes run().
        if(!result.isDone()) {
            throw new IllegalStateException("onSearch must call detach() or sendResult()"
                    + " before returning for query=" + query);
        }

    }
}
