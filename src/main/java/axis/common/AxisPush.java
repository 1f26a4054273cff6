package axis.common;

import android.util.SparseArray;

/**
 * Maps component IDs to a substring range of one update string.
 */
public class AxisPush {

	private SparseArray<Integer>  m_array ;
	private String m_updates;

	public AxisPush(String strXmlString) {
		m_array = new SparseArray<Integer>();			
		m_updates =strXmlString;
	}
	
	// packs start index into the upper 16 bits and end index into the lower 16 bits
	public void  setData(int nCompID, int nStart, int nEnd )
	{	
		// Each index must fit in 16 bits (0..65535); a larger end index spills into the start
		// bits.
		m_array.put(nCompID, (nStart << 16) + nEnd );
	}
	

	public String getData( int nCompID ) 
	{
		Integer nData = m_array.get(nCompID);
		
		String strData = null;
		
		
		if ( nData != null )
		{
			// Unpacks the range as [start, end); an out-of-range index throws. An unknown ID
			// returns null.
			strData = m_updates.substring(nData >> 16, nData & 0xffff);
		}
		
		return strData;
	}

}
