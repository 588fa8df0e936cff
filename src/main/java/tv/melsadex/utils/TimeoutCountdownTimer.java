package tv.melsadex.utils;

import android.os.CountDownTimer;

/**
 * A Timeout countdown that will switch a flag when the timer is consumed this implementation of
 * the countdown timer doesn't interactwith UI, and doesn't do any action on Timeout untill the
 * child class do it's job in onTimeout
 */
public abstract class TimeoutCountdownTimer extends CountDownTimer {
    private boolean timedOut = false;

    public TimeoutCountdownTimer(int timeoutInMillis) {
        // The tick interval equals the timeout, so onTick does no useful work and onFinish marks
        // the deadline.
        super(timeoutInMillis, timeoutInMillis);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        /* DO NOTHING */
    }

    @Override
    public void onFinish() {
        // The flag is set before onTimeout so subclasses see isTimeout() as true while handling
        // it.
        timedOut = true;
        onTimeout();
    }

    public boolean isTimeout() {
        return timedOut;
    }

    protected abstract void onTimeout();
}
