package fcl.net.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.sample.XorStringCodec;

public class NetUtility
{
	public static boolean isAvailable(Context context)											// 접속가능한 인터넷 여부
	{
		boolean wifiEnable = false;
		boolean mobileEnable = false;

		ConnectivityManager cManager = (ConnectivityManager)context.getSystemService(XorStringCodec.decode(""));					// 사용 가능한 인터넷 매니저

		try																										// 와이파이
		{
			NetworkInfo ni = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);							// 와이파이 상태
			wifiEnable = ni.isAvailable();																		// 와이파이 사용 가능 여부
			mobileEnable = ni.isConnected();																	// 와이파이 연결 여부
		}
		catch(Exception err)
		{

		}

		boolean mobileEnable2 = false;
		boolean mobileEnable3 = false;
		try																										// 모바일
		{
			NetworkInfo ni = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);									// 모바일 상태

			mobileEnable2 = ni.isAvailable();																		// 모바일 사용 가능 여부
			mobileEnable3 = ni.isConnected();																	// 모바일 연결 여부
		}
		catch(Exception err)
		{

		}

		return (wifiEnable && mobileEnable) || (mobileEnable2 && mobileEnable3);								// 인터넷 사용 가능 여부
	}

	public static String decodeText(String encodeText)
	{
		int len = encodeText.length();
		char[] chars = new char[len];

		// 뒤에서부터 두 글자씩 서로 다른 키로 XOR
		for(int i = len-1; i >= 0; i--)
		{
			chars[i] 		= (char)(encodeText.charAt(i) ^ (byte)(0x42));
			i--;
			if(i < 0)
			{
				break;
			}
			chars[i]		= (char)(encodeText.charAt(i) ^ (byte)0x07);
		}

		return new String(chars);
	}
}
