/*
 * Stand-in for the media library's options helper, which no registry serves in this form: it hands
 * on to the support library's MediaBrowserCompatUtils.
 */
package compat.browser.options;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompatUtils;

public class MediaOptions {
    public static boolean areSameOptions(Bundle options1, Bundle options2) {
        return MediaBrowserCompatUtils.areSameOptions(options1, options2);
    }
}
