/*
 * Countdown timer owned by a view. When it runs out it removes itself from the view's timer table
 * by its key and then reports that key to the view as a timeout; ticks do nothing.
 */
package axis.core.view;

import axis.common.axCountDownTimer;

class ViewCountdownTimer extends axCountDownTimer {
    final axView m_view;

    ViewCountdownTimer(axView view, long millisInFuture, long countDownInterval, String in_key) {
        super(millisInFuture, countDownInterval, in_key);
        this.m_view = view;
    }

    @Override
    public void onFinish() {
        // When the view's timer table is null, neither the removal nor the timeout report happens.
        if (this.m_view.timers != null) {
            this.m_view.timers.remove(getKey());
            this.m_view.handleTimeout(getKey());
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
