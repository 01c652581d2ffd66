package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The countdown after a verification code was asked for: another code for the same account can
 * be asked only after COUNT_DOWN_SECONDS, and at most MAX_REQUESTS codes within LIMIT_WINDOW_MILLIS.
 * One timer serves the app, so the countdown goes on when the screen is closed and opened again.
 * The screen showing it is the listener: it names the account a countdown is for and shows the
 * seconds left.
 */
public class VerifyCodeTimer {
    private static final String TAG = "VerifyCodeTimer";

    public static final int COUNT_DOWN_SECONDS = 60;
    static final int MAX_REQUESTS = 5;
    static final long LIMIT_WINDOW_MILLIS = 60 * 60 * 1000L;

    /** The screen that asks for codes. */
    public interface Listener {
        /** The account (mobile number or mail address) a countdown started now is for. */
        String getCountDownAccount();

        /** Seconds left for lastAccount; 0 when the countdown is over. */
        void onCountDown(int secondsLeft);
    }

    private static final VerifyCodeTimer sInstance = new VerifyCodeTimer();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Long> mRequestTimes = new ArrayList<>();
    private final Runnable mTick = this::tick;
    private String mLastAccount;
    private long mEndAt;
    private Listener mListener;

    private VerifyCodeTimer() {
    }

    public static VerifyCodeTimer getInstance() {
        return sInstance;
    }

    /** The account of the running (or last) countdown; null before the first. */
    public String getLastAccount() {
        return mLastAccount;
    }

    /** Sets (or with null removes) the screen that shows the countdown. */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Removes the listener only if it is still this one (a newer screen may have taken over). */
    public void removeListener(Listener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    /** Whether MAX_REQUESTS codes were asked for within the window; says so in a toast. */
    public boolean isLimited(Context context) {
        long now = SystemClock.elapsedRealtime();
        for (Iterator<Long> it = mRequestTimes.iterator(); it.hasNext(); ) {
            if (now - it.next() >= LIMIT_WINDOW_MILLIS) {
                it.remove();
            }
        }
        if (mRequestTimes.size() >= MAX_REQUESTS) {
            Logger2.w(TAG, "isLimited: " + mRequestTimes.size() + " requests within the window");
            ToastUtil.show(context.getString(R.string.login_verify_code_too_often));
            return true;
        }
        return false;
    }

    /** Whether the countdown of lastAccount runs and account is that same account. */
    public boolean isCountingDown(String lastAccount, String account) {
        return lastAccount != null && lastAccount.equals(account) && getSecondsLeft(lastAccount) > 0;
    }

    /** Seconds left before another code for the account can be asked; 0 when it can. */
    public int getSecondsLeft(String account) {
        if (account == null || !account.equals(mLastAccount)) {
            return 0;
        }
        long left = mEndAt - SystemClock.elapsedRealtime();
        return left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }

    /** Starts the countdown for the listener's account (a code was just asked for it). */
    public void startCountDown() {
        if (mListener != null) {
            mLastAccount = mListener.getCountDownAccount();
        }
        long now = SystemClock.elapsedRealtime();
        mEndAt = now + COUNT_DOWN_SECONDS * 1000L;
        mRequestTimes.add(now);
        Logger2.i(TAG, "startCountDown for " + mLastAccount);
        mHandler.removeCallbacks(mTick);
        tick();
    }

    private void tick() {
        int left = getSecondsLeft(mLastAccount);
        if (mListener != null) {
            mListener.onCountDown(left);
        }
        if (left > 0) {
            // The next tick comes when the shown second changes, so a late tick does not drift.
            long untilNextSecond = (mEndAt - SystemClock.elapsedRealtime()) % 1000;
            mHandler.postDelayed(mTick, untilNextSecond > 0 ? untilNextSecond : 1000);
        }
    }
}
