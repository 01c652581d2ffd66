package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.zwfw.YueZhengYi.R;

import unnamed.Logger2;

/**
 * A video player over the platform's VideoView: setUp names the file and the screen it plays on,
 * startVideo plays it from the start, pause/play hold and resume it. currentState follows the
 * player (0 idle, 1 preparing, 3 playing, 5 paused, 6 played to the end, 7 failed); the start
 * button shows whenever it is not playing. The error listener hears the player's errors.
 */
public class JZVideoPlayerStandard2 extends FrameLayout {
    private static final String TAG = "JZVideoPlayerStandard2";

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** Hears a playing error: the MediaPlayer's what and extra codes. */
    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    /** Hears the start of a video, with the screen it plays on (0 in place, 1 full screen). */
    public interface StateListener {
        void onStateChanged(int screen);
    }

    public int currentState = STATE_NORMAL;
    private final VideoView mVideoView;
    private final ImageView mStartButton;
    private String mPath;
    private int mScreen;
    private OnErrorListener mErrorListener;
    private StateListener mStateListener;

    public JZVideoPlayerStandard2(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mStartButton = new ImageView(context);
        mStartButton.setId(R.id.video_player_start);
        mStartButton.setImageResource(R.drawable.video_player_start);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(mp -> {
            if (currentState == STATE_PREPARING) {
                currentState = STATE_PLAYING;
            }
            updateControlView();
        });
        mVideoView.setOnCompletionListener(mp -> {
            currentState = STATE_AUTO_COMPLETE;
            updateControlView();
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            Logger2.w(TAG, "onError", mPath, what, extra);
            currentState = STATE_ERROR;
            updateControlView();
            if (mErrorListener != null) {
                mErrorListener.onError(what, extra);
            }
            return true;
        });
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mErrorListener = listener;
    }

    public void setStateListener(StateListener listener) {
        mStateListener = listener;
    }

    /** The button over the video: its tap is the owner's (play, pause, replay). */
    public View getStartButton() {
        return mStartButton;
    }

    /** The video file to play and the screen it plays on. */
    public void setUp(String path, int screen) {
        mPath = path;
        mScreen = screen;
        currentState = STATE_NORMAL;
    }

    /** Plays the file set up, from its start. */
    public void startVideo() {
        Logger2.i(TAG, "startVideo", mPath);
        currentState = STATE_PREPARING;
        mVideoView.setVideoPath(mPath);
        mVideoView.start();
        if (mStateListener != null) {
            mStateListener.onStateChanged(mScreen);
        }
        updateControlView();
    }

    public void pause() {
        mVideoView.pause();
        currentState = STATE_PAUSE;
        updateControlView();
    }

    public void play() {
        mVideoView.start();
        currentState = STATE_PLAYING;
        updateControlView();
    }

    /** Whether a file is set up and has not failed (a tap then pauses, resumes or restarts it). */
    public boolean isPlayerReady() {
        return mPath != null && currentState != STATE_NORMAL && currentState != STATE_ERROR;
    }

    /** Shows the start button whenever the video is not playing. */
    public void updateControlView() {
        mStartButton.setVisibility(currentState == STATE_PLAYING || currentState == STATE_PREPARING ? GONE : VISIBLE);
    }

    /** Stops the video (the page goes away). */
    public void release() {
        mVideoView.stopPlayback();
        currentState = STATE_NORMAL;
    }
}
