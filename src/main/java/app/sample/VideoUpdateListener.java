/*
 * Callback interface whose single method hands over a Bitmap together with an untyped extra
 * object.
 */
package app.sample;

import android.graphics.Bitmap;

public interface VideoUpdateListener
{
    void onReceiveUpdateVideo(Bitmap bitmap, Object object);
}
