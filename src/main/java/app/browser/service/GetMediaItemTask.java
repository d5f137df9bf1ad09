package app.browser.service;

import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

/**
 * Looks up the client's record, then runs onLoadItem() with a MediaItemResult bound to mediaId and
 * receiver.
 */
public class GetMediaItemTask implements Runnable {
    public final MediaBrowserServiceCompat.ServiceBinderImpl service;
    public final String mediaId;
    public final ResultReceiver receiver;
    public final MediaBrowserServiceCompat.ServiceCallbacks callbacks;

    public GetMediaItemTask(MediaBrowserServiceCompat.ServiceBinderImpl service, MediaBrowserServiceCompat.ServiceCallbacks callbacks, String mediaId, ResultReceiver receiver) {
        this.service = service;
        this.callbacks = callbacks;
        this.mediaId = mediaId;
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
            Log.w("MBServiceCompat", "getMediaItem for callback that isn't registered id=" + mediaId);
            return;
        }

        final MediaBrowserServiceCompat.Result<MediaBrowserCompat.MediaItem> result = new MediaItemResult(service.owner, mediaId, receiver);

        service.owner.currentConnection = connection;
        service.owner.onLoadItem(result);
        // currentConnection is cleared before the check below, so the exception does not leave it
        // pointing at this record.
        service.owner.currentConnection = null;

        // onLoadItem() must have detached or sent the result before returning. Otherwise run() throws.
        if(!result.isDone()) {
            throw new IllegalStateException("onLoadItem must call detach() or sendResult()"
                    + " before returning for id=" + mediaId);
        }
    }
}
