/*
 * A countdown whose only effect is to clear the main activity's backPressedOnce flag once the
 * given time runs out. Ticks do nothing.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.os.CountDownTimer;

class ResetFlagTimer extends CountDownTimer {
    final ActivityPlayMusicOnlineMain activity;

    ResetFlagTimer(ActivityPlayMusicOnlineMain activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long lm) {

    }

    @Override
    public void onFinish() {
        // Runs on the thread that started the timer, once millisInFuture has elapsed, unless the
        // timer was cancelled first.
        activity.backPressedOnce = false;
    }
}
