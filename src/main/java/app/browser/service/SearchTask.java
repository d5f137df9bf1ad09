package app.browser.service;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

/**
 * Looks up the client's record, then runs f() with a SearchResult bound to query and receiver.
 */
public class SearchTask implements Runnable{
    public final MediaBrowserServiceCompat.h_2 service;
    public final MediaBrowserServiceCompat.ServiceCallbacks callbacks;
    public final String query;
    public final Bundle extras;
    public final ResultReceiver receiver;


    public SearchTask(MediaBrowserServiceCompat.h_2 service, MediaBrowserServiceCompat.ServiceCallbacks callbacks, String query, Bundle extras, ResultReceiver receiver) {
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
        final MediaBrowserServiceCompat.b_2 connection = service.this$0.l.get(b);
        // An unregistered caller is logged and ignored, and the receiver gets nothing from this
        // task.
        if (connection == null) {
            Log.w("MBServiceCompat", "search for callback that isn't registered query=" + query);
            return;
        }

        final MediaBrowserServiceCompat.g_2<List<MediaBrowserCompat.MediaItem>> result = new SearchResult(service.this$0, query, receiver);

        service.this$0.m = connection;
        service.this$0.f(result);
        // m is reset before the check below, so a throw does not leave m set to this record.
        service.this$0.m = null;

        // f() must have detached or sent the result by the time it returns. Otherwise the
        // IllegalStateException escapes run().
        if(!result.a()) {
            throw new IllegalStateException("onSearch must call detach() or sendResult()"
                    + " before returning for query=" + query);
        }

    }
}
