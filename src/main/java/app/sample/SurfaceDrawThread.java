/*
 * Runs a render loop for an RZSurfaceView. While the view reports running, it locks the view's
 * surface canvas, clears it, draws the view's bitmap into the destination rectangle, posts the
 * canvas, and then waits on the view's draw-thread object. Each notification allows one more
 * frame.
 */
package app.sample;

import android.graphics.Canvas;
import android.graphics.PorterDuff;

import umcm.player.player.RZSurfaceView;

public class SurfaceDrawThread implements Runnable {
    /**
     * This is the view whose holder, bitmap, rectangle, paint and running flag drive every pass of
     * the loop.
     */
    public final RZSurfaceView surfaceView;

    public SurfaceDrawThread(RZSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
        // The running flag is checked only once per frame, after each wait returns.
        while( RZSurfaceView.isRunning( surfaceView ) ) {
            // 获取当前的画布
            Canvas canvas = null;
            try {
               canvas = RZSurfaceView.getSurfaceHolder( surfaceView ).lockCanvas();
                synchronized ( RZSurfaceView.getSurfaceHolder( surfaceView ) ) {
                    // A null canvas ends the thread instead of retrying.
                    if (canvas == null) {
                        return;
                    }
                    if (RZSurfaceView.getBitmap(surfaceView) == null){
                        // The continue still passes through finally, so the locked canvas is
                        // posted and the thread waits before checking again.
                        continue;
                    }
                    // Mode CLEAR wipes the previous frame to transparent.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // A null source rectangle draws the whole bitmap, scaled into the destination
                    // rectangle.
                    canvas.drawBitmap(RZSurfaceView.getBitmap( surfaceView ), null, RZSurfaceView.getDestRect( surfaceView ), RZSurfaceView.getPaint( surfaceView ) );
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if (canvas != null){
                    try {
                        //绘制后解锁，此时屏幕进行刷新
                        RZSurfaceView.getSurfaceHolder( surfaceView ).unlockCanvasAndPost(canvas);
                        // 等待通知后再绘制下一帧
                        synchronized (RZSurfaceView.getDrawThread( surfaceView )) {
                            // wait() requires holding this object's monitor, which is why it sits
                            // inside the synchronized block; without a notify, the thread blocks
                            // here.
                            RZSurfaceView.getDrawThread( surfaceView ).wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt during the wait ends the thread, while other exceptions are
                        // only printed and the loop continues.
                        return;
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
