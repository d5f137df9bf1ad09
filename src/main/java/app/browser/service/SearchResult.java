/*
 * Wraps a search request so that onSearch() can read query by casting its Result, and hands the
 * matches that the hook sends to the client's ResultReceiver as one Bundle.
 */
package app.browser.service;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a search for query: the items that onSearch() sends reach receiver in a Bundle under
 * KEY_SEARCH_RESULTS.
 */
public class SearchResult extends MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> {
    public static final String KEY_SEARCH_RESULTS = "search_results";

    public final MediaBrowserServiceCompat service;
    /**
     * The query is kept as the client gave it. Any case folding is left to the onSearch()
     * implementation, as CatalogService lowercases it.
     */
    public final String query;
    public final ResultReceiver receiver;

    public SearchResult(MediaBrowserServiceCompat service, String query, ResultReceiver receiver) {
        this.service = service;
        this.query = query;
        this.receiver = receiver;
    }

    @Override
    protected void onResultSent(List<MediaBrowserCompat.MediaItem> items) {
        Bundle bundle = new Bundle();
        // putParcelableArrayList takes only an ArrayList, so any other List is copied first. A
        // null list stays null, so the key is present with no list, and the result code is always
        // 0.
        bundle.putParcelableArrayList(KEY_SEARCH_RESULTS, items == null ? null : new ArrayList<>(items));
        receiver.send(0, bundle);
    }
}
