/*
 * Resolves drawable images by name from external storage or bundled assets, and builds a
 * nine-patch drawable when the decoded bitmap carries a valid chunk. A lookup tries up to four
 * names in turn and returns the first that loads. The theme prefix and home folder are static
 * state shared by every caller. release(Drawable) looks a drawable up in m_hashImage and recycles
 * its bitmap once its count reaches zero, or at once if it is not cached.
 */
package axis.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Environment;

import axis.common.AxisEnvironments;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class axImageManager {

	/**
	 * Cache of reference-counted holders keyed by string; release(Drawable) searches its values by
	 * identity and removes an entry once the holder reports a count of zero.
	 */
	protected static HashMap<String, axDrawable> m_hashImage = new HashMap<String, axDrawable>();
	/**
	 * Prefix put before an image name for the themed attempt; when it is empty, the themed and
	 * plain attempts use the same name.
	 */
	private static String IMAGE_THEME = "";
	private static String HOME_PATH = "";

	public static void setImageTheme(String theme)	{
		IMAGE_THEME = null;
		IMAGE_THEME = theme;
	}

	public static void setHomePath(String path) {
		HOME_PATH = "";
		HOME_PATH = path;		
	}

	public static String getImageTheme() {
		return IMAGE_THEME;
	}

	public static void clearImageTheme() {
		IMAGE_THEME = null;
		IMAGE_THEME = "";
	}
	
	/**
	 * Returns null for a null or empty name, and a null path means HOME_PATH. With ImageDpi
	 * "hdpi_", theme "dark_" and name "btn.png", it tries dark_hdpi_btn.png, hdpi_btn.png,
	 * dark_btn.png, then btn.png; the DPI steps are skipped when ImageDpi is null.
	 */
	public static Drawable getImage(final Context context, String path, final String name) {
		if (name == null || name.length() == 0)
			return null;
		if (path == null) path = axImageManager.HOME_PATH;
		Drawable retImage = null;
		if (AxisEnvironments.ImageDpi != null)	{
			String imageName = AxisEnvironments.ImageDpi + name;
			String imageTheme = axImageManager.IMAGE_THEME + imageName;
			retImage = getImageInternal(context, path, imageTheme);
			if (retImage == null)
				retImage = getImageInternal(context, path, imageName);			
			if (retImage != null)
				return retImage;
		}
		String imageTheme = axImageManager.IMAGE_THEME + name;
		retImage = getImageInternal(context, path, imageTheme);
		if (retImage == null)
			retImage = getImageInternal(context, path, name);
		return retImage;
	}
	
	/**
	 * Uses the same four-step name fallback as getImage, with each step going through
	 * getImageVolatileInternal.
	 */
	public static Drawable getImageVolatile(final Context context, String path, final String name)	{
		if (name == null || name.length() == 0)
			return null;
		if (path == null) path = axImageManager.HOME_PATH;
		Drawable retImage = null;
		if (AxisEnvironments.ImageDpi != null)	{
			String imageName = AxisEnvironments.ImageDpi + name;
			String imageTheme = axImageManager.IMAGE_THEME + imageName;
			retImage = getImageVolatileInternal(context, path, imageTheme);
			if (retImage == null)
				retImage = getImageVolatileInternal(context, path, imageName);			
			if (retImage != null)
				return retImage;
		}
		String imageTheme = axImageManager.IMAGE_THEME + name;
		retImage = getImageVolatileInternal(context, path, imageTheme);
		if (retImage == null)
			retImage = getImageVolatileInternal(context, path, name);
		return retImage;
	}

	
	/**
	 * Pairs a drawable with a retain count: getImage increments the count, and release decrements
	 * it and, at zero or below, clears the callback, recycles the bitmap and drops the image.
	 */
	static class axDrawable
	{
		public int retainCount;
		public Drawable image;
		public axDrawable()
		{
			retainCount = 0;
			image = null;
		}
		public void setImage(Drawable image)	{
			this.image = image;
			this.retainCount = 0;
		}
		public Drawable getImage()	{
			this.retainCount++;
			return		this.image;
		}
		public boolean release()	{
			retainCount--;
			if (this.retainCount <= 0)	{
				this.image.setCallback(null);
				if (!(((BitmapDrawable)this.image).getBitmap().isRecycled()))	{
					((BitmapDrawable)this.image).getBitmap().recycle();
				}
				this.image = null;
				return true;
			}
			return false;
		}
	};
	
	/**
	 * Reads home/images/name from external storage only when that storage root is writable; if it
	 * is not writable, or the file is absent, it loads assets/images/name instead. A decode
	 * failure or IOException gives null. The holder is local, so the drawable is never entered in
	 * m_hashImage.
	 */
	private static Drawable getImageInternal(final Context context, final String home, final String name) {
		try {
			axDrawable holder = new axDrawable();
			
			File sd = Environment.getExternalStorageDirectory();
			if (sd.canWrite())
			{
				File imgFile = new File(sd, "/" + home + "/images/" + name);
				if (!imgFile.exists())
				{
					return getAssetImage(context, name);
				}
				InputStream fis = new BufferedInputStream(new FileInputStream(imgFile));
				Drawable img;
				try { img = getNinePatchDrawable(context, fis, name, imgFile); } finally { fis.close(); }
				if (img == null)	return null;
				
				holder.setImage(img);
				return holder.getImage();
			}
			else
			{
				return getAssetImage(context, name);
			}
			
		} catch (IOException e) {
			return null;
		}

	}

	private static Drawable getAssetImage(final Context context, final String name)
	{
		try {
			axDrawable holder = new axDrawable();
			
			InputStream ims = context.getResources().getAssets().open("images/" + name);
			Drawable img;
			try { img = getNinePatchDrawable(context, ims, name, null); } finally { ims.close(); }
			if (img == null)	return null;
			
			holder.setImage(img);
			return holder.getImage();
			
		}
		catch (IOException e)	{
			return null;
		}
	}
	
	/**
	 * Same lookup as getImageInternal: the external file when storage is writable and the file
	 * exists, otherwise the asset, with null on a decode or I/O failure.
	 */
	private static Drawable getImageVolatileInternal(final Context context, final String home, final String name)
	{
		try {
			axDrawable holder = new axDrawable();
			
			File sd = Environment.getExternalStorageDirectory();
			if (sd.canWrite())
			{
				File imgFile = new File(sd, "/" + home + "/images/" + name);
				if (!imgFile.exists())
				{
					return getAssetImage(context, name);
				}
				InputStream fis = new BufferedInputStream(new FileInputStream(imgFile));
				Drawable img;
				try { img = getNinePatchDrawable(context, fis, name, imgFile); } finally { fis.close(); }
				if (img == null)	return null;
				
				holder.setImage(img);
				return holder.getImage();
			}
			else
			{
				return getAssetImage(context, name);
			}
			
		} catch (IOException e) {
			return null;
		}
		
	}

	public static Drawable getNinePatchDrawable(final Context context, final InputStream is, final String name, final File file)
	{
		// decodeStream consumes the stream, which is why plain images are reopened below from the
		// file path or the asset instead of reusing it.
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		if (bitmap == null)		return null;
	    final byte[] np = bitmap.getNinePatchChunk();
	    // Without a valid chunk the image is treated as plain: it is rebuilt from the file path
	    // when a file was given, otherwise from a fresh asset stream.
	    if (!NinePatch.isNinePatchChunk(np))	{
	    	if (file != null)
	    		return Drawable.createFromPath(file.getPath());
	    	else	{
	    		try {
		    		InputStream ims = context.getAssets().open("images/" + name);
		    		Drawable drawable;
		    		try { drawable = NinePatchDrawable.createFromStream(ims, null); } finally { ims.close(); }
		    		return drawable;
	    		} catch (IOException e) {
					return null;
				}
	    	}
	    }
    
    // The parsed chunk supplies only the content padding; the raw chunk bytes in np are handed to
    // NinePatchDrawable unchanged.
    NinePatchChunk chunk = NinePatchChunk.deserialize(np);
    Rect padding = new Rect(chunk.mPaddings);
    Drawable drawable = new NinePatchDrawable(context.getResources(), bitmap, np, padding, name);
    
    return drawable;

  }

	public static void release(final String key)
	{
		String themeKey = IMAGE_THEME + key;
	}

	/**
	 * A null drawable is ignored. A cached holder matched by identity is released, and its entry
	 * is removed only when its count reaches zero. A drawable that is not cached has its callback
	 * cleared and, if it is a BitmapDrawable, its bitmap recycled at once.
	 */
	public static void release(final Drawable image) {
		if (image == null)	return;
		
		for (Iterator<Map.Entry<String, axDrawable>> it = m_hashImage.entrySet().iterator(); it.hasNext();)	{
			Map.Entry<String, axDrawable> entry = it.next();
			
			axDrawable value = entry.getValue();
			if (value.image == image)	{
				if (value.release())
					it.remove();
				return;
			}
		}
		
		image.setCallback(null);
		if (image instanceof BitmapDrawable && !(((BitmapDrawable)image).getBitmap().isRecycled()))	{
			((BitmapDrawable)image).getBitmap().recycle();
		}
	}

	@SuppressWarnings("unchecked")
	private static class NinePatchChunk {
		public final Rect mPaddings = new Rect();
		public int[] mDivX;
		public int[] mDivY;
		public int[] mColor;

		private static void readIntArray(int[] data, ByteBuffer buffer) {
			for (int i = 0, n = data.length; i < n; ++i) {
				data[i] = buffer.getInt();
			}
		}

		private static void checkDivCount(int length) {
			// Each division array must have a non-zero even length; for example, 2 passes while 0
			// or 3 throws.
			if (length == 0 || (length & 0x01) != 0) {
	    		throw new RuntimeException("invalid nine-patch: " + length);
	    	}
		}
		
		public static NinePatchChunk deserialize(byte[] data) {
			// Reads in the device's native byte order. The bytes are consumed as a flag byte,
			// three count bytes, two skipped ints, four padding ints, one skipped int, then the X
			// divisions, the Y divisions and the colors.
			ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
			// A zero first byte means the chunk is not deserialized, and the method yields null.
			boolean wasDeserialized = byteBuffer.get() != 0;
			if (!wasDeserialized) {
				return null;
			}
		
			NinePatchChunk chunk = new NinePatchChunk();
			// Counts are read as signed bytes, so a count above 127 turns negative and the array
			// allocation throws.
			chunk.mDivX = new int[byteBuffer.get()];
			chunk.mDivY = new int[byteBuffer.get()];
			chunk.mColor = new int[byteBuffer.get()];
			checkDivCount(chunk.mDivX.length);
			checkDivCount(chunk.mDivY.length);
			
			byteBuffer.getInt();	// skip value
			byteBuffer.getInt();	// skip value
		
			chunk.mPaddings.left = byteBuffer.getInt();
			chunk.mPaddings.right = byteBuffer.getInt();
			chunk.mPaddings.top = byteBuffer.getInt();
			chunk.mPaddings.bottom = byteBuffer.getInt();

			byteBuffer.getInt(); // skip value
			readIntArray(chunk.mDivX, byteBuffer);
			readIntArray(chunk.mDivY, byteBuffer);
			readIntArray(chunk.mColor, byteBuffer);
		
			return chunk;
		}
	}
	
}
