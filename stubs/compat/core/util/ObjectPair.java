/*
 * Stand-in for the core library's pair, which no registry serves in this form: the support
 * library's Pair under this name.
 */
package compat.core.util;

import android.support.v4.util.Pair;

public class ObjectPair<F, S> extends Pair<F, S> {
    public ObjectPair(F first, S second) {
        super(first, second);
    }
}
