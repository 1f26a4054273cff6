/*
 * Stand-in for ExoPlayer 2.8 (not served):  told of a stream's metadata.
 */
package com.google.android.exoplayer2.metadata;

public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
