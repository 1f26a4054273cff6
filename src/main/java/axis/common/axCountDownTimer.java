/*
 * Wraps Android's CountDownTimer and keeps a lookup key and the timeout. Its onTick and onFinish
 * do nothing, so a subclass must override them to react.
 */
package axis.common;

import android.os.CountDownTimer;

public class axCountDownTimer  extends CountDownTimer{

	private String	 m_key;			/** 타이머 조회용 키 값 */
	private long	 m_timeout;		/** 유지 시간 */

	public axCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public axCountDownTimer(long timeout, long interval, String key) {
		super(timeout, interval);
		m_timeout = timeout;

		// A null key throws NullPointerException here.
		m_key = new String(key);
	}

	public String getKey()	{		return  m_key;		}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

}
