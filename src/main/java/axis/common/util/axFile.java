/*
 * Loads a whole file into a byte array, first from home/folder/fileName under external storage
 * and, when that file is missing, from folder/fileName in the app's bundled assets; other I/O
 * failures are printed and yield null.
 */
package axis.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class axFile
{
	
	
	public static byte[] readFile(final Context activity, final String home, final String folder, final String fileName) 
	{
		byte[] value = null;
		try 
		{
			InputStream inStream; 
			
			try {
				String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
				inStream = new FileInputStream(sdcardPath + "/" + home + "/" + folder  + "/" + fileName);
				// The buffer is sized by available() and filled by a single read call, so its
				// contents are whatever that one read returned.
				value=new byte[inStream.available()];
				inStream.read(value);
				inStream.close();
				return value;
				
			} catch (FileNotFoundException e) {
				// not on external storage: fall back to the bundled asset
				inStream = activity.getAssets().open( folder  + "/" + fileName);
				value=new byte[inStream.available()];
				inStream.read(value);
				inStream.close();
				
			}
			
			
		}
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();	
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		return value;
	}
		
}
