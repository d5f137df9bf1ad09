/*
 * Runs a demo of the service as a Robolectric test. A catalog service is bound, then an allowed
 * client and a refused one send requests through its binder, and each client prints what it
 * receives. Every binder call only posts a task to the main looper, so nothing runs or prints
 * until idle() at the end. The tasks then run in the order they were posted.
 */
package app.browser.service;

import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The example: a host starts a small catalog service and binds it; one client that gets a root and
 * one that does not make their requests through the binder, and each prints what it receives.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserExample {

    /** A service over an in-memory catalog: only the package app.browser.client gets the root. */
    public static class CatalogService extends MediaBrowserServiceCompat {
        static final String ROOT = "root";
        /**
         * Search results and printed lines follow this list order.
         */
        static final List<MediaItem> CATALOG = List.of(
                item("song-1", "Morning Song"), item("song-2", "Evening Song"), item("talk-1", "Morning Talk"));

        static MediaItem item(String id, String title) {
            return new MediaItem(new MediaDescriptionCompat.Builder().setMediaId(id).setTitle(title).build(),
                    MediaItem.FLAG_PLAYABLE);
        }

        @Override
        public String onGetRoot(String pkg, int pid, Bundle rootHints) {
            // Only the exact package string gets the root. Any other package gets null, which
            // refuses the connection.
            return "app.browser.client".equals(pkg) ? ROOT : null;
        }

        @Override
        public void onLoadChildren(String parentId, Result<List<MediaItem>> result) {
            // Any parent other than ROOT is answered with null children, not with an empty list.
            result.sendResult(ROOT.equals(parentId) ? CATALOG : null);
        }

        @Override
        public void onLoadItem(Result<MediaItem> result) {
            // The cast assumes the Result passed in is the MediaItemResult built for the request,
            // since that is where the id lives.
            String id = ((MediaItemResult) result).mediaId;
            // The lookup is a linear scan by id. An unknown id such as song-9 sends null, which
            // the client prints as "item not found".
            result.sendResult(CATALOG.stream().filter(i -> i.getMediaId().equals(id)).findFirst().orElse(null));
        }

        @Override
        public void onSearch(Result<List<MediaItem>> result) {
            // Matching is a case-insensitive substring of the title. For example, "morning"
            // matches "Morning Song" and "Morning Talk", giving song-1 and talk-1 in catalog
            // order.
            String query = ((SearchResult) result).query.toLowerCase();
            List<MediaItem> matches = new ArrayList<>();
            for (MediaItem i : CATALOG) {
                if (i.getDescription().getTitle().toString().toLowerCase().contains(query)) {
                    matches.add(i);
                }
            }
            // When nothing matches, an empty list is sent rather than null.
            result.sendResult(matches);
        }

        @Override
        public void onSubscribe() {
        }
    }

    /** A client: prints each call and each answer it receives. */
    static class Client extends ResultReceiver implements MediaBrowserServiceCompat.ServiceCallbacks {
        final String name;
        /**
         * asBinder() returns this token, and the service keys the client's connection record by
         * it, so each Client counts as a separate connection.
         */
        final IBinder token = new Binder();

        Client(String name) {
            // A null handler makes send() call onReceiveResult() directly on the sending thread,
            // so answers print as soon as a hook sends them.
            super(null);
            this.name = name;
        }

        public IBinder asBinder() {
            return token;
        }

        public void onConnect(String root) {
            System.out.println(name + ": connected, root " + root);
        }

        public void onConnectFailed() {
            System.out.println(name + ": connection refused");
        }

        public void onLoadChildren(String parentId, List<MediaItem> children, Bundle options) {
            System.out.println(name + ": children of " + parentId + ": " + ids(children));
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle data) {
            // Item answers always carry KEY_MEDIA_ITEM, even when the item is null. Any Bundle
            // without that key is treated as search matches.
            MediaItem item = data.getParcelable(MediaItemResult.KEY_MEDIA_ITEM);
            System.out.println(name + ": " + (data.containsKey(MediaItemResult.KEY_MEDIA_ITEM)
                    ? "item " + (item == null ? "not found" : ids(List.of(item)))
                    : "search matches " + ids(data.getParcelableArrayList(SearchResult.KEY_SEARCH_RESULTS))));
        }

        static List<String> ids(List<MediaItem> items) {
            List<String> out = new ArrayList<>();
            for (MediaItem i : items) {
                out.add(i.getMediaId() + " \"" + i.getDescription().getTitle() + "\"");
            }
            return out;
        }
    }

    @Test
    public void run() {
        CatalogService service = Robolectric.setupService(CatalogService.class);
        // The cast holds because MediaBrowserServiceCompat.onBind() returns its ServiceBinderImpl
        // whatever the intent. The null intent is never read.
        MediaBrowserServiceCompat.ServiceBinderImpl binder =
                (MediaBrowserServiceCompat.ServiceBinderImpl) service.onBind(null);
        Client client = new Client("app.browser.client");
        Client stranger = new Client("other.app");

        // The client's name serves as its package. So "app.browser.client" gets the root and
        // "other.app" is refused.
        binder.connect(client.name, 1001, 11, null, client);
        binder.connect(stranger.name, 1002, 12, null, stranger);
        // This prints the three catalog items as the root's children once the looper runs.
        binder.addSubscription(CatalogService.ROOT, new Binder(), null, client);
        binder.getMediaItem("song-2", client, client);
        binder.search("morning", null, client, client);
        binder.getMediaItem("song-9", client, client);
        // The stranger was refused, so this request gets no answer. MediaBrowserServiceTest
        // expects a refused client's requests to be dropped.
        binder.search("song", null, stranger, stranger);
        // Draining the looper runs every posted call in order. The expected output is: connected,
        // refused, the children of root, song-2, the matches song-1 and talk-1, not found, and
        // nothing more for the stranger.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
