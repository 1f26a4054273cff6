/*
 * Stand-in for ExoPlayer 2.8 (not served):  the metadata entries of a stream.
 */
package com.google.android.exoplayer2.metadata;

import java.util.List;

public final class Metadata {
    private final List<Object> entries;

    public Metadata(List<Object> entries) {
        this.entries = entries;
    }

    public Object get(int index) {
        return entries.get(index);
    }

    public int length() {
        return entries.size();
    }
}
