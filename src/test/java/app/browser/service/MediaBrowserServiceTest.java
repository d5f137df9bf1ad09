/*
 * Tests the service's binder behaviour: who gets registered, which requests are dropped, how
 * subscriptions avoid duplicates, how answers reach the receiver, and that the item hook must send
 * or detach. HookService records what its hooks see, and a fresh service is bound before each
 * test. Binder calls only post tasks, so each test calls run() to drain the main looper before it
 * asserts.
 */
package app.browser.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaBrowserServiceTest {

    /** The example's catalog, with an item hook that answers later or not at all. */
    public static class HookService extends BrowserExample.CatalogService {
        /**
         * When set, onLoadItem() detaches instead of leaving the result open.
         */
        boolean detach;
        /**
         * The last Result given to onLoadItem(). It stays null if that hook never ran.
         */
        Result<MediaItem> pending;
        /**
         * Captures currentConnection while onSubscribe() runs, to prove the record is set during
         * the hook.
         */
        ConnectionRecord subscribed;

        @Override
        public void onLoadItem(Result<MediaItem> result) {
            // The result is kept but never sent here. Without detach, the test expects running the
            // task to throw IllegalStateException.
            pending = result;
            if (detach) {
                result.detach();
            }
        }

        @Override
        public void onSubscribe() {
            subscribed = currentConnection;
        }
    }

    static final String PAGE = "android.media.browse.extra.PAGE";

    /** Records what reaches a client. */
    static class Client extends ResultReceiver implements MediaBrowserServiceCompat.ServiceCallbacks {
        final IBinder token = new Binder();
        final List<String> calls = new ArrayList<>();
        final List<Bundle> results = new ArrayList<>();

        Client() {
            super(null);
        }

        public IBinder asBinder() {
            return token;
        }

        public void onConnect(String root) {
            calls.add("connect " + root);
        }

        public void onConnectFailed() {
            calls.add("failed");
        }

        public void onLoadChildren(String parentId, List<MediaItem> children, Bundle options) {
            // getInt gives 0 when the page key is absent.
            calls.add("children " + parentId + " " + children.size() + " page " + options.getInt(PAGE));
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle data) {
            results.add(data);
        }
    }

    HookService service;
    MediaBrowserServiceCompat.ServiceBinderImpl binder;
    /**
     * One client is shared by every connect() in a test. Its token is the connections key, so a
     * second connect reuses the same slot.
     */
    Client client = new Client();

    @Before
    public void bind() {
        service = Robolectric.setupService(HookService.class);
        binder = (MediaBrowserServiceCompat.ServiceBinderImpl) service.onBind(null);
    }

    void run() {
        // Exceptions thrown by posted tasks propagate out of idle(), and itemHookMustSendOrDetach
        // relies on this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void connect(String pkg) {
        binder.connect(pkg, 1, 2, null, client);
        run();
    }

    @Test
    public void clientWithRootIsRegisteredAndConnected() {
        connect("app.browser.client");
        assertEquals("app.browser.client", service.connections.get(client.token).pkg);
        assertEquals(List.of("connect root"), client.calls);
    }

    @Test
    public void refusedClientLosesItsRecordAndItsRequestsAreDropped() {
        connect("app.browser.client");
        // The same callbacks, now refused, must lose the record that the first connect added.
        connect("other.app");
        assertFalse(service.connections.containsKey(client.token));
        assertEquals(List.of("connect root", "failed"), client.calls);

        binder.addSubscription("root", new Binder(), null, client);
        binder.getMediaItem("song-1", client, client);
        binder.search("song", null, client, client);
        run();
        // Only the two connect outcomes are recorded. The subscription, item and search calls
        // reach no hook and send nothing.
        assertEquals(2, client.calls.size());
        assertEquals(0, client.results.size());
        // Still null, so onLoadItem() never ran for the refused client.
        assertNull(service.pending);
    }

    @Test
    public void subscriptionDeliversChildrenOncePerTokenAndOptions() {
        connect("app.browser.client");
        IBinder token = new Binder();
        Bundle page = new Bundle();
        page.putInt(PAGE, 0);
        Bundle otherPage = new Bundle();
        otherPage.putInt(PAGE, 1);

        binder.addSubscription("root", token, page, client);
        run();
        // Index 0 is the connect call. All 3 catalog items arrive with the page 0 options.
        assertEquals("children root 3 page 0", client.calls.get(1));
        assertSame(service.connections.get(client.token), service.subscribed);
        // currentConnection is cleared once the hook returns.
        assertNull(service.currentConnection);

        // The same token with equal options is expected to be ignored. The same token with other
        // options adds a second subscription, giving 2 entries under "root".
        binder.addSubscription("root", token, page, client);
        binder.addSubscription("root", token, otherPage, client);
        run();
        assertEquals(List.of("connect root", "children root 3 page 0", "children root 3 page 1"), client.calls);
        assertEquals(2, service.connections.get(client.token).subscriptions.get("root").size());
    }

    @Test
    public void itemAndSearchResultsReachTheReceiver() {
        // The plain catalog service is used because HookService never sends items. The binder is
        // replaced so that connect() talks to it.
        BrowserExample.CatalogService catalog = Robolectric.setupService(BrowserExample.CatalogService.class);
        binder = (MediaBrowserServiceCompat.ServiceBinderImpl) catalog.onBind(null);
        connect("app.browser.client");
        binder.getMediaItem("song-2", client, client);
        binder.search("morning", null, client, client);
        run();
        // Results arrive in posting order: the item at 0, the search at 1.
        MediaItem item = client.results.get(0).getParcelable(MediaItemResult.KEY_MEDIA_ITEM);
        assertEquals("song-2", item.getMediaId());
        List<MediaItem> matches = client.results.get(1).getParcelableArrayList(SearchResult.KEY_SEARCH_RESULTS);
        assertEquals("song-1", matches.get(0).getMediaId());
        assertEquals("talk-1", matches.get(1).getMediaId());
        assertEquals(2, matches.size());
    }

    @Test
    public void itemHookMustSendOrDetach() {
        connect("app.browser.client");
        binder.getMediaItem("song-1", client, client);
        // HookService neither sent nor detached, so running the task throws. currentConnection
        // must still end up null.
        assertThrows(IllegalStateException.class, this::run);
        assertNull(service.currentConnection);

        service.detach = true;
        binder.getMediaItem("talk-1", client, client);
        run();
        assertEquals(0, client.results.size());
        // CATALOG.get(2) is talk-1. Sending after detach reaches the receiver at once, without
        // run(), since the receiver has no handler.
        service.pending.sendResult(BrowserExample.CatalogService.CATALOG.get(2));
        MediaItem item = client.results.get(0).getParcelable(MediaItemResult.KEY_MEDIA_ITEM);
        assertEquals("talk-1", item.getMediaId());
    }
}
