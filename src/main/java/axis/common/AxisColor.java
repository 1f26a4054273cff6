/*
 * Maps palette numbers to Android color ints, using one shared, mutable table of alpha, red, green
 * and blue rows. A value from 0 to 255 passed to getColor is read as a row index, and any other
 * value is returned as a literal color. loadPalette reads a text file of sections through axFile
 * and parses it with loadPaletteMap and parseColor. It then writes each entry into the table
 * through setARGB, so later lookups return the loaded colors. Because the table is static, a
 * palette load changes results for every caller in the process.
 */
package axis.common;

import android.content.Context;
import android.graphics.Color;

import axis.common.util.axFile;

import java.util.ArrayList;
import java.util.HashMap;

public class AxisColor {

	/**
	 * Negative inputs, such as an ARGB int with a high alpha that was sign-extended to long, fall
	 * outside 0..255 and come back unchanged. A palette hit returns the int from Color.argb
	 * widened to long.
	 */
	public static long getColor( long clIn ) {
		if ( clIn >= 0 && clIn < 256 ) {
			return Color.argb( m_ARGB[(int)clIn][0], m_ARGB[(int)clIn][1], m_ARGB[(int)clIn][2], m_ARGB[(int)clIn][3] );
		} else {
			return clIn;
		}
	}
	
	/**
	 * percent scales only the alpha, using integer math with multiplication before division. For
	 * example, percent 50 gives 255*50/100 = 127 for a row with alpha 255. For a literal color,
	 * any alpha it carried is discarded and replaced by 255*percent/100, while red, green and blue
	 * are taken from its low 32 bits.
	 */
	public static long getColor( long cl, int percent ){
		if(cl >= 0 && cl < 256){
			return Color.argb(m_ARGB[(int) cl][0] * percent/100, m_ARGB[(int) cl][1], m_ARGB[(int) cl][2], m_ARGB[(int) cl][3]);
		}
		else {
			return Color.argb((255 * percent/100), Color.red((int)cl), Color.green((int)cl), Color.blue((int)cl));
		}
	}

	/**
	 * There is no range check. An idx outside the rows of m_ARGB throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getARGB( int idx ) {
		return Color.argb( m_ARGB[idx][0], m_ARGB[idx][1], m_ARGB[idx][2], m_ARGB[idx][3] );
	}

	/**
	 * Overwrites the row in place, so the change is seen by every later getColor and getARGB call.
	 * The argument order matches the row layout of m_ARGB.
	 */
	public static void setARGB( int idx, int alpha, int red, int gr, int blue ) {
		m_ARGB[idx][0] = alpha;
		m_ARGB[idx][1] = red;
		m_ARGB[idx][2] = gr;
		m_ARGB[idx][3] = blue;
	}

	private static String PaletteINI = "PALETTE.INI";

	/**
	 * The "Palette" section is applied first, then the section named by moniterUri, so later
	 * writes to the same index win. If "Palette" is absent, map.get returns null and the resulting
	 * NullPointerException is caught here. In that case nothing is applied and the override
	 * section is skipped too. Any exception part way through leaves the entries already written in
	 * place.
	 */
	public static void loadPalette( Context cont, String KODType, String platformUri, String moniterUri ) {
		try {
			byte[] b = axFile.readFile( cont, KODType, "tab", platformUri );
			String sPLT = new String( b, "UTF-8" );
			HashMap<String, ArrayList<int[]>> map = loadPaletteMap( sPLT );
			for ( int i = 0; i < map.get( "Palette" ).size(); i++ ) {
				int[] color = map.get( "Palette" ).get( i );
				setARGB( color[0], color[1], color[2], color[3], color[4] );
			}
			// entries of the optional named section override the base palette
			if ( map.containsKey( moniterUri ) ) {
				for ( int i = 0; i < map.get( moniterUri ).size(); i++ ) {
					int[] color = map.get( moniterUri ).get( i );
					setARGB( color[0], color[1], color[2], color[3], color[4] );
				}
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a map from section name to its color entries. Only lines whose first character is '['
	 * or 'R' are used, and checking charAt(0) on the untrimmed line means indented lines are
	 * skipped.
	 */
	private static HashMap<String, ArrayList<int[]>> loadPaletteMap( String str ) {
		HashMap<String, ArrayList<int[]>> map = new HashMap<String, ArrayList<int[]>>();

		// Splitting on "\n" alone leaves a trailing '\r' on lines from CRLF files. trim() hides it
		// in the blank check, and parseColor trims each value.
		String[] lines = str.split( "\n" );
		String sSection = null;
		for ( int i = 0; i < lines.length; i++ ) {
			if ( lines[i] == null || lines[i].trim().length() < 1 )
				continue;
			if ( lines[i].charAt( 0 ) == '[' ) {
				// A header without ']' makes indexOf return -1, so substring throws, and the
				// exception reaches the catch in loadPalette. A repeated header replaces the
				// earlier list with an empty one, which drops the entries gathered before it.
				sSection = lines[i].substring( 1, lines[i].indexOf( ']' ) );
				map.put( sSection, new ArrayList<int[]>() );
			}
			if ( lines[i].charAt( 0 ) == 'R' ) {
				// An 'R' line before any header looks up a null section, gets null, and throws a
				// NullPointerException.
				map.get( sSection ).add( parseColor( lines[i] ) );
			}
		}
		return map;
	}

	/**
	 * Returns {index, alpha, red, green, blue}. The index comes from the key after its first three
	 * characters are dropped, so a key such as RGB7 gives index 7.
	 */
	private static int[] parseColor( String sColor ) {
		int[] color = new int[5]; // index , ARGB

		String[] colorSplit = sColor.split( "=" );
		// If a line has no '=' or more than one, the split does not give exactly two parts. The
		// all-zero array is still returned, so the caller writes transparent black into row 0.
		if ( colorSplit != null && colorSplit.length == 2 ) {
			try {
				color[0] = Integer.parseInt( colorSplit[0].trim().substring( 3 ) );
				String[] argbSplit = colorSplit[1].split( "," );

				// With fewer than four values, those ARGB slots stay 0. More than four values
				// index past color[4] and throw ArrayIndexOutOfBoundsException, which is not
				// caught here.
				if ( argbSplit != null && argbSplit.length >= 4 ) {
					for ( int i = 0; i < argbSplit.length; i++ ) {
						color[i + 1] = Integer.parseInt( argbSplit[i].trim() );
					}
				}
			} catch ( NumberFormatException e ) {
				e.printStackTrace();
			}
		}
		return color;
	}

	/**
	 * One row per palette index in {alpha, red, green, blue} order, matching the arguments of
	 * Color.argb, with each value in 0..255. getColor treats 0..255 as valid indices into these
	 * rows.
	 */
	private static int[][] m_ARGB =
		{
		 { 255, 255, 255, 255 },
		 { 255, 255, 0, 51 },
		 { 255, 0, 51, 51 },
		 { 255, 51, 51, 51 },
		 { 255, 102, 51, 51 },
		 { 255, 153, 51, 51 },
		 { 255, 204, 51, 51 },
		 { 255, 255, 51, 51 },
		 { 255, 0, 102, 51 },
		 { 255, 51, 102, 51 },
		 { 255, 102, 102, 51 },
		 { 255, 153, 102, 51 },
		 { 255, 204, 102, 51 },
		 { 255, 255, 102, 51 },
		 { 255, 0, 153, 51 },
		 { 255, 51, 153, 51 },
		 { 255, 102, 153, 51 },
		 { 255, 153, 153, 51 },
		 { 255, 204, 153, 51 },
		 { 255, 255, 153, 51 },
		 { 255, 0, 204, 51 },
		 { 255, 51, 204, 51 },
		 { 255, 102, 204, 51 },
		 { 255, 153, 204, 51 },
		 { 255, 204, 204, 51 },
		 { 255, 255, 204, 51 },
		 { 255, 51, 255, 51 },
		 { 255, 102, 255, 51 },
		 { 255, 153, 255, 51 },
		 { 255, 204, 255, 51 },
		 { 255, 255, 255, 51 },
		 { 255, 0, 0, 102 },
		 { 255, 51, 0, 102 },
		 { 255, 102, 0, 102 },
		 { 255, 153, 0, 102 },
		 { 255, 204, 0, 102 },
		 { 255, 255, 0, 102 },
		 { 255, 0, 51, 102 },
		 { 255, 51, 51, 102 },
		 { 255, 102, 51, 102 },
		 { 255, 153, 51, 102 },
		 { 255, 204, 51, 102 },
		 { 255, 255, 51, 102 },
		 { 255, 0, 102, 102 },
		 { 255, 51, 102, 102 },
		 { 255, 102, 102, 102 },
		 { 255, 153, 102, 102 },
		 { 255, 204, 102, 102 },
		 { 255, 0, 153, 102 },
		 { 255, 108, 11, 1 },
		 { 255, 102, 153, 102 },
		 { 255, 153, 153, 102 },
		 { 255, 204, 153, 102 },
		 { 255, 255, 153, 102 },
		 { 255, 0, 204, 102 },
		 { 255, 51, 204, 102 },
		 { 255, 153, 204, 102 },
		 { 255, 204, 204, 102 },
		 { 255, 255, 204, 102 },
		 { 255, 0, 255, 102 },
		 { 255, 51, 255, 102 },
		 { 255, 153, 255, 102 },
		 { 255, 204, 255, 102 },
		 { 255, 255, 0, 204 },
		 { 255, 204, 0, 255 },
		 { 255, 0, 153, 153 },
		 { 255, 153, 51, 153 },
		 { 255, 153, 0, 153 },
		 { 255, 204, 0, 153 },
		 { 255, 0, 0, 153 },
		 { 255, 51, 51, 153 },
		 { 255, 102, 0, 153 },
		 { 255, 204, 51, 153 },
		 { 255, 255, 0, 153 },
		 { 255, 0, 102, 153 },
		 { 255, 51, 102, 153 },
		 { 255, 102, 51, 153 },
		 { 255, 153, 102, 153 },
		 { 255, 204, 102, 153 },
		 { 255, 255, 51, 153 },
		 { 255, 51, 153, 153 },
		 { 255, 102, 153, 153 },
		 { 255, 153, 153, 153 },
		 { 255, 204, 153, 153 },
		 { 255, 255, 153, 153 },
		 { 255, 0, 204, 153 },
		 { 255, 51, 204, 153 },
		 { 255, 102, 204, 102 },
		 { 255, 153, 204, 153 },
		 { 255, 204, 204, 153 },
		 { 255, 255, 204, 153 },
		 { 255, 0, 255, 153 },
		 { 255, 51, 255, 153 },
		 { 255, 102, 204, 153 },
		 { 255, 153, 255, 153 },
		 { 255, 204, 255, 153 },
		 { 255, 255, 255, 153 },
		 { 255, 0, 0, 204 },
		 { 255, 51, 0, 153 },
		 { 255, 102, 0, 204 },
		 { 255, 153, 0, 204 },
		 { 255, 204, 0, 204 },
		 { 255, 0, 51, 153 },
		 { 255, 51, 51, 204 },
		 { 255, 102, 51, 204 },
		 { 255, 153, 51, 204 },
		 { 255, 204, 51, 204 },
		 { 255, 255, 51, 204 },
		 { 255, 0, 102, 204 },
		 { 255, 51, 102, 204 },
		 { 255, 102, 102, 153 },
		 { 255, 153, 102, 204 },
		 { 255, 204, 102, 204 },
		 { 255, 255, 102, 153 },
		 { 255, 0, 153, 204 },
		 { 255, 51, 153, 204 },
		 { 255, 102, 153, 204 },
		 { 255, 153, 153, 204 },
		 { 255, 204, 153, 204 },
		 { 255, 255, 153, 204 },
		 { 255, 0, 204, 204 },
		 { 255, 252, 196, 0 },
		 { 255, 102, 204, 204 },
		 { 255, 153, 204, 204 },
		 { 255, 204, 204, 204 },
		 { 255, 255, 204, 204 },
		 { 255, 0, 255, 204 },
		 { 255, 51, 255, 204 },
		 { 255, 102, 255, 153 },
		 { 255, 153, 255, 204 },
		 { 255, 204, 255, 204 },
		 { 255, 255, 255, 204 },
		 { 255, 51, 0, 204 },
		 { 255, 102, 0, 255 },
		 { 255, 153, 0, 255 },
		 { 255, 0, 51, 204 },
		 { 255, 51, 51, 255 },
		 { 255, 102, 51, 255 },
		 { 255, 153, 51, 255 },
		 { 255, 204, 51, 255 },
		 { 255, 255, 51, 255 },
		 { 255, 0, 102, 255 },
		 { 255, 51, 102, 255 },
		 { 255, 102, 102, 204 },
		 { 255, 153, 102, 255 },
		 { 255, 204, 102, 255 },
		 { 255, 255, 102, 204 },
		 { 255, 0, 153, 255 },
		 { 255, 51, 153, 255 },
		 { 255, 102, 153, 255 },
		 { 255, 153, 153, 255 },
		 { 255, 204, 153, 255 },
		 { 255, 255, 153, 255 },
		 { 255, 0, 204, 255 },
		 { 255, 51, 204, 255 },
		 { 255, 102, 204, 255 },
		 { 255, 153, 204, 255 },
		 { 255, 204, 204, 255 },
		 { 255, 255, 204, 255 },
		 { 255, 51, 255, 255 },
		 { 255, 102, 255, 204 },
		 { 255, 153, 255, 255 },
		 { 255, 204, 255, 255 },
		 { 255, 255, 102, 102 },
		 { 255, 102, 255, 102 },
		 { 255, 255, 255, 102 },
		 { 255, 102, 102, 255 },
		 { 255, 255, 102, 255 },
		 { 255, 102, 255, 255 },
		 { 255, 165, 0, 33 },
		 { 255, 95, 95, 95 },
		 { 255, 119, 119, 119 },
		 { 255, 134, 134, 134 },
		 { 255, 150, 150, 150 },
		 { 255, 203, 203, 203 },
		 { 255, 178, 178, 178 },
		 { 255, 215, 215, 215 },
		 { 255, 221, 221, 221 },
		 { 255, 227, 227, 227 },
		 { 255, 234, 234, 234 },
		 { 255, 241, 241, 241 },
		 { 255, 248, 248, 248 },
		 { 255, 255, 251, 240 },
		 { 255, 160, 160, 164 },
		 { 255, 128, 128, 128 },
		 { 255, 255, 0, 0 },
		 { 255, 0, 255, 0 },
		 { 255, 255, 255, 0 },
		 { 255, 0, 0, 255 },
		 { 255, 255, 0, 255 },
		 { 255, 0, 255, 255 },
		 { 255, 255, 255, 255 },
		 { 255, 255, 255, 255 },
		 { 255, 255, 192, 192 },
		 { 255, 255, 224, 192 },
		 { 255, 255, 255, 192 },
		 { 255, 192, 255, 192 },
		 { 255, 192, 255, 255 },
		 { 255, 192, 192, 255 },
		 { 255, 255, 192, 255 },
		 { 255, 224, 224, 224 },
		 { 255, 255, 128, 128 },
		 { 255, 255, 192, 128 },
		 { 255, 255, 255, 128 },
		 { 255, 128, 255, 128 },
		 { 255, 128, 255, 255 },
		 { 255, 128, 128, 255 },
		 { 255, 255, 128, 255 },
		 { 255, 192, 192, 192 },
		 { 255, 200, 0, 0 },
		 { 255, 255, 128, 0 },
		 { 255, 255, 255, 0 },
		 { 255, 0, 255, 0 },
		 { 255, 0, 255, 255 },
		 { 255, 5, 60, 198 },
		 { 255, 255, 0, 255 },
		 { 255, 128, 128, 128 },
		 { 255, 102, 0, 0 },
		 { 255, 192, 64, 0 },
		 { 255, 192, 192, 0 },
		 { 255, 0, 192, 0 },
		 { 255, 0, 192, 192 },
		 { 255, 0, 0, 192 },
		 { 255, 192, 0, 192 },
		 { 255, 64, 64, 64 },
		 { 255, 91, 0, 0 },
		 { 255, 128, 64, 0 },
		 { 255, 128, 128, 0 },
		 { 255, 0, 128, 0 },
		 { 255, 0, 128, 128 },
		 { 255, 0, 0, 128 },
		 { 255, 128, 0, 128 },
		 { 255, 0, 0, 0 },
		 { 255, 64, 0, 0 },
		 { 255, 128, 64, 64 },
		 { 255, 64, 64, 0 },
		 { 255, 0, 64, 0 },
		 { 255, 0, 64, 64 },
		 { 255, 0, 0, 64 },
		 { 255, 64, 0, 64 },
		 { 255, 255, 255, 255 },
		 { 255, 238, 238, 238 },
		 { 255, 221, 221, 221 },
		 { 255, 204, 204, 204 },
		 { 255, 187, 187, 187 },
		 { 255, 170, 170, 170 },
		 { 255, 153, 153, 153 },
		 { 255, 136, 136, 136 },
		 { 255, 119, 119, 119 },
		 { 255, 102, 102, 102 },
		 { 255, 85, 85, 85 },
		 { 255, 68, 68, 68 },
		 { 255, 51, 51, 51 },
		 { 255, 34, 34, 34 },
		 { 255, 17, 17, 17 },
		 { 255, 0, 0, 0 },
		};
}
