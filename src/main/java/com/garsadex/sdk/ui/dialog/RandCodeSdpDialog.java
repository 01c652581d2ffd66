/*
 * Full-screen dialog that shows a server-supplied verification image, lets the user solve it in
 * GarsadexRandCodeLayout, and reports the outcome through OnResultListener. The constructor loads
 * resources, finds and wires the views, then draws the initial image bytes. A refresh click shows
 * the spinner and asks the SDK auth object for new bytes. The answer arrives in onRegetRandCode,
 * which moves to the main thread and either redraws the image or closes the dialog with an error.
 * A successful check forwards the token through onSuccess, while back and failures dismiss the
 * dialog and call onError, and both of those exits are refused while the layout is checking.
 */
package com.garsadex.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.R;
import com.garsadex.sdk.SFUemSDK;
import com.garsadex.sdk.ui.drawable.DrawableFactory;
import com.garsadex.sdk.ui.drawable.RoundedImageDrawable;
import com.garsadex.sdk.authView.view.GarsadexRandCodeLayout;
import com.garsadex.sdk.base.SFAuthType;
import com.garsadex.sdk.base.SFRegetRandCodeListener;
import com.garsadex.sdk.utils.SFLogN;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class RandCodeSdpDialog extends Dialog implements SFRegetRandCodeListener
{
    private final String TAG = "RandCodeSdpDialog";
    /**
     * Passed to onError when the user presses back; errorCode is passed instead when fetching a
     * new image fails or showError is called.
     */
    private final int cancelCode = 755003081;
    private final int errorCode = 755003082;
    private Context context = null;
    /**
     * Time in milliseconds of the last accepted show(); starting at 0 lets the first call through.
     */
    private long lastShowTime = 0;
    private GarsadexRandCodeLayout randCodeLayout = null;
    private DisplayMetrics metrics = null;
    private byte[] imageBytes = null;
    private View errorView = null;
    private View backButton = null;
    private ImageView refreshButton = null;
    private ProgressBar mCheckProgress = null;
    private FrameLayout mCheckCodeLayout = null;
    private LinearLayout mCheckFailView = null;
    OnResultListener listener = null;
    private ProgressBar progressBar = null;
    
    /**
     * Set in initMetrics, so it stays null until the constructor has run that step.
     */
    Resources resources = null;

    public RandCodeSdpDialog(Context context, int resourceId, byte[] imageBytes)
    {
        super(context);

        // Window features must be requested before setContentView, so these two calls cannot be
        // swapped.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(resourceId);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.context = context;
        this.imageBytes = imageBytes;

        // initMetrics must run before findViews, which reads resources to tint the progress bar.
        initMetrics();
        findViews();
        bindListeners();

        showRandCodeImage(imageBytes);
    }

    /**
     * bind all view listeners
     */
    private void bindListeners()
    {
        backButton.setOnClickListener(clickListener);
        refreshButton.setOnClickListener(clickListener);
        randCodeLayout.setOnCheckResultListener(randCodeCallback);
    }

    /**
     * find views by id
     */
    private void findViews()
    {
        randCodeLayout = (GarsadexRandCodeLayout)findViewById(R.id.iv_graphCode);
        errorView = findViewById(R.id.randcode_imgError);
        refreshButton = (ImageView)findViewById(R.id.fresh_randcode);
        mCheckCodeLayout = (FrameLayout)findViewById(R.id.check_code_fl);
        mCheckProgress = (ProgressBar)findViewById(R.id.check_code_progress);
        mCheckFailView = (LinearLayout)findViewById(R.id.check_code_fail);
        backButton = findViewById(R.id.back);
        progressBar = (ProgressBar)findViewById(R.id.check_code_progress);
        // mCheckProgress and progressBar are looked up by the same id; the indeterminate spinner
        // is tinted with the randcode_progress color.
        progressBar.getIndeterminateDrawable().setColorFilter(resources.getColor(R.color.randcode_progress), PorterDuff.Mode.SRC_IN);
    }

    /**
     * get new rand code image from server
     */
    public void refreshRandCode()
    {
        if(randCodeLayout == null)
        {
            SFLogN.warn2(TAG, "refresh fail", "RandCodeLayout is invalid");
            return;
        }

        // The reply comes back asynchronously through onRegetRandCode on this dialog.
        SFUemSDK.getInstance().getSFAuth().regetRandCode(this);
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int viewId = v.getId();

            if(viewId == R.id.back)
            {
                //handler back
                finishWithResult(cancelCode, resources.getString(R.string.rand_code_cancel_message));
            }
            else if(viewId == R.id.fresh_randcode)
            {
                onRefreshClicked();
            }
        }
    };

    private GarsadexRandCodeLayout.OnCheckResultListener randCodeCallback = new GarsadexRandCodeLayout.OnCheckResultListener()
    {
        @Override
        public void onCheckResult(String token, SFAuthType sfAuthType)
        {
            // Shows the spinner without the fail view; the dialog stays open and the listener
            // decides what to do with the token.
            setLoadingState(true, false);
            if(listener != null)
            {
                listener.onSuccess(token, sfAuthType);
            }
        }
    };

    @Override
    public void onRegetRandCode(boolean success, final byte[] imageBytes, int errorCode)
    {
        // The reply may arrive off the UI thread, so every view change is posted to the main
        // handler.
        GarsadexCore.getMainHandler().post(new Runnable()
        {
            public void run()
            {
                if(!success)
                {
                    SFLogN.error2(TAG, "onRegetRandCode failed", "may be network is not ok");
                    // showError closes the dialog and reports errorCode, unless a check is
                    // running.
                    showError(resources.getString(R.string.rand_code_refresh_fali_message));
                }
                else
                {
                    showRandCodeImage(imageBytes);
                }
                // Runs in both branches, hiding the overlay that onRefreshClicked showed.
                setLoadingState(false, false);
            }
        });
    }

    @Override
    public void show()
    {
        // Repeated calls are dropped: after a show at t=1000, a call at t=1400 gives 400, which is
        // not above 500, so it is ignored; a call at t=1501 gives 501 and shows.
        if(System.currentTimeMillis() - lastShowTime > 500)
        {
            lastShowTime = System.currentTimeMillis();
            super.show();
        }
    }

    /**
     * calculate screen properties
     */
    private void initMetrics()
    {
        metrics = new DisplayMetrics();
        // The context must be an Activity, because the cast below throws ClassCastException
        // otherwise; the metrics are filled from that activity's default display.
        resources = context.getResources();

        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * The pair (false, false) hides the whole overlay. Any other pair shows it, with the spinner
     * visible only when loading and the fail view only when showFailView, so (true, false) gives a
     * spinner alone and (false, true) gives the fail view alone.
     */
    public void setLoadingState(boolean loading, boolean showFailView)
    {
        if(mCheckCodeLayout != null)
        {
            if(!loading && !showFailView)
            {
                mCheckCodeLayout.setVisibility(View.GONE);
            }
            else
            {
                mCheckCodeLayout.setVisibility(View.VISIBLE);
                if(mCheckProgress != null && loading)
                {
                    mCheckProgress.setVisibility(View.VISIBLE);
                }
                else if (mCheckProgress != null)
                {
                    mCheckProgress.setVisibility(View.GONE);
                }

                if(mCheckFailView != null && showFailView)
                {
                    mCheckFailView.setVisibility(View.VISIBLE);
                }
                else if (mCheckFailView != null)
                {
                    mCheckFailView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * handler refresh click event
     */
    public void onRefreshClicked()
    {
        // A refresh during a running check is ignored, so the image under check is not replaced.
        if(randCodeLayout != null && randCodeLayout.isChecking())
        {
            SFLogN.warn2(TAG, "hanlderFreshCode fail", "is running checkRandcode");
            return;
        }

        // The spinner stays up until onRegetRandCode clears it.
        setLoadingState(true, false);

        refreshRandCode();
    }

    /**
     * close and show result to upper layer
     */
    private void finishWithResult(int code, String message)
    {
        // While checking, both the back and the error exits are dropped without dismissing the
        // dialog or calling the listener.
        if(randCodeLayout != null && randCodeLayout.isChecking())
        {
            SFLogN.warn2(TAG, "handlerBack fail", "is running checkRandcode");
            return;
        }

        if(isShowing())
        {
        	dismiss();
        }
        	
        // The listener is notified after dismissal; with no listener the dialog still closes.
        if (null != listener)
        {
            listener.onError(code, message);
        }
    }

    /**
     * convert imageBytes to a drawable and use it as the rand code view background
     */
    public void showRandCodeImage(byte[] imageBytes)
    {
        // Null or empty bytes leave the current image and views unchanged.
        if(imageBytes == null || imageBytes.length == 0)
        {
            SFLogN.warn2(TAG, "RandCodeImage will show error UI", "imageBytes is invalid");
            return;
        }

        InputStream inputStream = new ByteArrayInputStream(imageBytes);

        RoundedImageDrawable bm = DrawableFactory.fromStream(resources, inputStream);

        // Rounds the image corners with a radius of 50.
        bm.setCornerRadius(50.0F);

        if(randCodeLayout != null)
        {
            //clear old image background
            randCodeLayout.clearBackground();
            errorView.setVisibility(View.GONE);
            randCodeLayout.setVisibility(View.VISIBLE);
            randCodeLayout.setBackground(bm);
            // The tag records when this image was shown, and setChecking(false) clears any earlier
            // check so refresh and back work again.
            randCodeLayout.setTag(System.currentTimeMillis());
            randCodeLayout.setChecking(false);
        }
        else
        {
            SFLogN.warn2(TAG, "RandCodeImage will show error UI", "RandCodeLayout is invalid");
        }
    }

    public void setListener(OnResultListener listener)
    {
        this.listener = listener;
    }

    public void showError(String errorInfo)
    {
        SFLogN.info(TAG, "showError:" + errorInfo);
        // Any error closes the dialog through the same path as back, but with errorCode.
        finishWithResult(errorCode, errorInfo);
    }

    /**
     * onError serves both a user cancel and a failure; the code value tells them apart.
     */
    public interface OnResultListener
    {
        void onSuccess(String token, SFAuthType authType);

        void onError(int code, String errorInfo);
    }
}
