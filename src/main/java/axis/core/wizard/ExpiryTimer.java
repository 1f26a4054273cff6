/*
 * Countdown timer whose key string holds an integer unit id. Ticks do nothing; on finish it
 * removes that id from the owner's timers and then expires the unit through axCustom.
 */
package axis.core.wizard;

import axis.common.axCountDownTimer;

class ExpiryTimer extends axCountDownTimer {
    final axCustom owner;

    ExpiryTimer(axCustom owner, long millisInFuture, long countDownInterval, String key) {
        super(millisInFuture, countDownInterval, key);
        this.owner = owner;
    }
    @Override
    public void onTick(long millisUntilFinished) {

    }
    @Override
    public void onFinish() {
        int key = Integer.parseInt(this.getKey());
        this.owner.timers.remove(key);
        axCustom.expireUnit(this.owner, key);
    }
}
