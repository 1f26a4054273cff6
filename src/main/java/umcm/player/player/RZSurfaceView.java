package umcm.player.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import app.sample.BinaryCodec;
import app.sample.BitfieldHolder;
import app.sample.DisplayInfoUpdater;
import app.sample.PositionedValue;
import app.sample.SurfaceDrawThread;
import app.sample.VideoDecoder;
import app.sample.VideoUpdateListener;

/**
 * Shows the live video. The initial image (3011 to 3013) is a picture file behind its 4-byte id; each
 * update (3002) holds regions, each [x int16][y int16][length int32] (little-endian) and a picture file
 * drawn at x, y over the current image. SurfaceDrawThread draws the current image into destRect whenever
 * it is told.
 */
public class RZSurfaceView extends SurfaceView implements SurfaceHolder.Callback, VideoUpdateListener {
    private static final int REGION_HEADER = 8;

    private final PlayerVideo playerVideo;
    private final float ratio;
    private final boolean faceMode;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Object drawThread = new Object();
    private final Rect destRect = new Rect();
    private volatile Bitmap bitmap;
    private volatile boolean running;
    private int displayWidth;
    private int displayHeight;

    public RZSurfaceView(PlayerVideo playerVideo, int width, int height, float ratio, boolean faceMode) {
        super(playerVideo.getContext());
        this.playerVideo = playerVideo;
        this.ratio = ratio;
        this.faceMode = faceMode;
        this.displayWidth = width;
        this.displayHeight = height;
        destRect.set(0, 0, width, height);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        new Thread(new SurfaceDrawThread(this), "video-draw").start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        resizeDisplay(0, 0, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        wakeDrawThread();
    }

    private void wakeDrawThread() {
        synchronized (drawThread) {
            drawThread.notifyAll();
        }
    }

    /** The initial image of the video: the picture after the decoder's 4-byte id. */
    public Bitmap createInitBitmap(VideoDecoder decoder, BitfieldHolder holder) {
        byte[] data = decoder.getData();
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 4, data.length - 4);
        if (decoded == null) return null;
        Bitmap image = decoded.copy(Bitmap.Config.ARGB_8888, true);
        if (image.getWidth() != displayWidth || image.getHeight() != displayHeight) post(new DisplayInfoUpdater(this));
        return image;
    }

    /** Splits a decoded update into its regions, each kept whole in a VideoDecoder. */
    public ArrayList<VideoDecoder> parseUpdate(byte[] buffer, int length) {
        ArrayList<VideoDecoder> regions = new ArrayList<VideoDecoder>();
        int end = Math.min(length, buffer.length);
        int at = 0;
        while (at + REGION_HEADER <= end) {
            int size = BinaryCodec.readIntLE(buffer, at + 4);
            if (size < 0 || at + REGION_HEADER + size > end) break;
            regions.add(new VideoDecoder(buffer, at, REGION_HEADER + size));
            at += REGION_HEADER + size;
        }
        return regions;
    }

    /** The image with each region drawn over it; null when there is no image yet. */
    public Bitmap applyUpdate(Bitmap base, ArrayList<VideoDecoder> regions, BitfieldHolder holder) {
        if (base == null) return null;
        Bitmap image = base.isMutable() ? base : base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(image);
        for (VideoDecoder region : regions) {
            byte[] data = region.getData();
            int x = (short) ((data[0] & 0xFF) | (data[1] << 8));
            int y = (short) ((data[2] & 0xFF) | (data[3] << 8));
            Bitmap part = BitmapFactory.decodeByteArray(data, REGION_HEADER, data.length - REGION_HEADER);
            if (part != null) canvas.drawBitmap(part, x, y, null);
        }
        return image;
    }

    @Override
    public void onReceiveUpdateVideo(Bitmap image, Object object) {
        if (image != null) {
            bitmap = image;
            wakeDrawThread();
        }
    }

    public void setMakedBitmap(Bitmap image) {
        onReceiveUpdateVideo(image, null);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The size the video is shown at. */
    public PositionedValue getDisplayInfo() {
        Bitmap image = bitmap;
        if (image != null) return new PositionedValue(image.getWidth(), image.getHeight());
        return new PositionedValue(displayWidth, displayHeight);
    }

    public void resizeDisplay(int left, int top, int width, int height) {
        displayWidth = width;
        displayHeight = height;
        destRect.set(left, top, left + width, top + height);
        wakeDrawThread();
    }

    public void onDestroy() {
        running = false;
        wakeDrawThread();
    }

    public static boolean isRunning(RZSurfaceView view) {
        return view.running;
    }

    public static SurfaceHolder getSurfaceHolder(RZSurfaceView view) {
        return view.getHolder();
    }

    public static Bitmap getBitmap(RZSurfaceView view) {
        return view.bitmap;
    }

    public static Rect getDestRect(RZSurfaceView view) {
        return view.destRect;
    }

    public static Paint getPaint(RZSurfaceView view) {
        return view.paint;
    }

    public static Object getDrawThread(RZSurfaceView view) {
        return view.drawThread;
    }
}
