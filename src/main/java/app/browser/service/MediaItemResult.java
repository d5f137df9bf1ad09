/*
 * Wraps a get-item request so that onLoadItem() can read mediaId by casting its Result, and turns
 * the item the hook sends into a Bundle for the client's ResultReceiver.
 */
package app.browser.service;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

/**
 * The answer to a get-item request for mediaId: the item that onLoadItem() sends reaches receiver
 * in a Bundle under KEY_MEDIA_ITEM.
 */
public class MediaItemResult extends MediaBrowserServiceCompat.Result<MediaBrowserCompat.MediaItem> {
    public static final String KEY_MEDIA_ITEM = "media_item";

    public final MediaBrowserServiceCompat service;
    public final String mediaId;
    /**
     * The Bundle goes here, and only to this receiver. The service and callbacks are not used to
     * deliver it.
     */
    public final ResultReceiver receiver;

    public MediaItemResult(MediaBrowserServiceCompat service, String mediaId, ResultReceiver receiver) {
        this.service = service;
        this.mediaId = mediaId;
        this.receiver = receiver;
    }

    @Override
    protected void onResultSent(MediaBrowserCompat.MediaItem item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_MEDIA_ITEM, item);
        // The result code is always 0. A null item is still stored under KEY_MEDIA_ITEM, so the
        // receiver sees the key with no value, which is how "not found" is told apart from a
        // search answer.
        receiver.send(0, bundle);
    }
}
