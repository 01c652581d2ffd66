package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;
import com.zwfw.YueZhengYi.wxapi.WXSDKEngine;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.AppContext;
import unnamed.DialogItem;
import unnamed.DialogUtil2;
import unnamed.FileOpenHelper;
import unnamed.FileSaveHelper;
import unnamed.FinishActivityDialogListener;
import unnamed.Logger2;
import unnamed.MenuItemClickListener2;
import unnamed.MessageManager;
import unnamed.MidThumbnailRequestListener;
import unnamed.MidThumbnailRetryListener;
import unnamed.PermissionUtil2;
import unnamed.SaveAlbumPermissionListener;
import unnamed.ShowProgressRunnable;
import unnamed.SrcRequestListener;
import unnamed.SrcRequestRetryListener;
import unnamed.TextHideRunnable;
import unnamed.ThumbnailRequestListener;
import unnamed.ToastUtil;

/**
 * One page of the picture viewer: the picture's thumbnail, then its mid-size thumbnail, then the
 * source, each shown as it arrives (a better one is never replaced by a worse one). While the
 * source loads a progress shows; a failed source is tried once more, and after that a tip asks for
 * a tap to try again. A long press offers forward, save to album, open with another app and, for a
 * message, favourite and delete (MenuItemClickListener2 carries them out).
 */
public class ShowImageViewPagerItemView extends FrameLayout implements View.OnLongClickListener {
    private static final String TAG = "ShowImageViewPager";
    /** The forward picker's request (its result goes to MessageManager.handleForwardResult). */
    public static final int REQUEST_FORWARD = 102;
    private static final int MENU_FORWARD = 1;
    private static final int MENU_SAVE = 2;
    private static final int MENU_FAVORITE = 3;
    private static final int MENU_DELETE = 16;
    private static final int MENU_OPEN_WITH = 21;
    private static final long PROGRESS_DELAY = 300;
    private static final int CONTENT_IMAGE = 7;

    /** Which of the picture's versions have loaded. */
    public static class LoadStatus {
        private boolean mThumbnailLoaded;
        private boolean mMidThumbnailLoaded;
        private boolean mSrcLoaded;

        public void setThumbnailLoaded(boolean loaded) {
            mThumbnailLoaded = loaded;
        }

        public void setMidThumbnailLoaded(boolean loaded) {
            mMidThumbnailLoaded = loaded;
        }

        public void setSrcLoaded(boolean loaded) {
            mSrcLoaded = loaded;
        }

        public boolean isSrcLoaded() {
            return mSrcLoaded;
        }
    }

    /**
     * The picture a page shows: its name, the paths (or URLs) of its thumbnail, mid-size thumbnail
     * and source, and the chat message it is (conversation and local id; 0 when none).
     */
    public static class ImageInfo {
        public String fileName;
        public String thumbnailPath;
        public String midThumbnailPath;
        public String srcPath;
        public long conversationId;
        public long messageId;
    }

    public final LoadStatus loadStatus = new LoadStatus();
    /** The best version of the picture loaded so far. */
    public String mImagePath;
    public TextView mTextView;
    private PhotoImageView mPhotoView;
    private View mProgressView;
    private ImageInfo mImageInfo;
    /** The rank of the version shown: 0 none, 1 thumbnail, 2 mid, 3 source. */
    private int mShownRank;
    private boolean mTextShown;
    private boolean mRetried;
    /** A request of the menu's item 8 is under way (not offered: ActivityUtils). */
    private boolean mRequesting;
    /** The loads started whose results have not come yet. */
    private int mPending;
    private final ShowProgressRunnable mShowProgress = new ShowProgressRunnable(this);

    public ShowImageViewPagerItemView(Context context) {
        this(context, null);
    }

    public ShowImageViewPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.msg_show_image_item, this, true);
        mPhotoView = findViewById(R.id.show_image_photo);
        mProgressView = findViewById(R.id.show_image_progress);
        mTextView = findViewById(R.id.show_image_text);
        mTextView.setOnClickListener(v -> retry());
        mPhotoView.setOnLongClickListener(this);
    }

    /**
     * The picture of a chat message (its conversation and local id), else the one at the path:
     * a message's thumbnails are the downloads of its thumbnail file ids.
     */
    public static ImageInfo buildImageInfo(String path, long conversationId, long messageId) {
        ImageInfo info = new ImageInfo();
        info.srcPath = path;
        info.fileName = path == null ? "" : new File(path).getName();
        MessageItem item = MessageManager.getInstance().getMessageItem(conversationId, messageId);
        if (item != null && item.getMessageEntity() instanceof WwRichmessage.FileMessage) {
            WwRichmessage.FileMessage file = (WwRichmessage.FileMessage) item.getMessageEntity();
            info.conversationId = conversationId;
            info.messageId = messageId;
            if (file.fileName.length > 0) {
                info.fileName = new String(file.fileName, StandardCharsets.UTF_8);
            }
            if (file.thumbnailFileId.length > 0) {
                info.thumbnailPath = FileDownloadEngine.getDownloadPath(new String(file.thumbnailFileId, StandardCharsets.UTF_8), info.fileName);
            }
            if (file.midThumbnailFileId.length > 0) {
                info.midThumbnailPath = FileDownloadEngine.getDownloadPath(new String(file.midThumbnailFileId, StandardCharsets.UTF_8), info.fileName);
            }
        }
        return info;
    }

    /**
     * Shows the picture: its thumbnails that are there at once, the source as it loads. With no
     * source at all the user is told and the viewer closes.
     */
    public void setImage(ImageInfo info) {
        mImageInfo = info;
        if (TextUtils.isEmpty(info.srcPath)) {
            Logger2.w(TAG, "setImage", "no source");
            DialogUtil2.showDialog(getContext(), null, AppContext.getString(R.string.show_image_not_exist),
                    AppContext.getString(com.tencent.qmui.R.string.common_ok), null, new FinishActivityDialogListener(this));
            return;
        }
        if (FileUtil.isFileExist(info.thumbnailPath)) {
            load(info.thumbnailPath, new ThumbnailRequestListener(this));
        }
        if (FileUtil.isFileExist(info.midThumbnailPath)) {
            load(info.midThumbnailPath, new MidThumbnailRequestListener(this, true));
        }
        postDelayed(mShowProgress, PROGRESS_DELAY);
        load(info.srcPath, new SrcRequestListener(this, false));
    }

    /** Loads the file (a path or URL) through Glide's disk cache; the listener gets the file. */
    private void load(String path, RequestListener<File> listener) {
        mPending++;
        Glide.with(getContext()).downloadOnly().load(path).listener(listener).preload();
    }

    /** Tries the source (and a missing mid thumbnail) again, hiding the failure tip. */
    private void retry() {
        Logger2.i(TAG, "retry", mImageInfo.srcPath);
        post(new TextHideRunnable(this));
        postDelayed(mShowProgress, PROGRESS_DELAY);
        if (mShownRank < 2 && FileUtil.isFileExist(mImageInfo.midThumbnailPath)) {
            load(mImageInfo.midThumbnailPath, new MidThumbnailRetryListener(this, true));
        }
        load(mImageInfo.srcPath, new SrcRequestRetryListener(this, true));
    }

    /**
     * A version of the picture loaded (code 0): shown unless a better one is; the source ends the
     * progress.
     */
    public void onImageLoadResult(String url, String path, int code, boolean midThumbnail, boolean src) {
        int rank = src ? 3 : midThumbnail ? 2 : 1;
        Logger2.d(TAG, "onImageLoadResult", url, path, code, rank);
        mPending--;
        if (code == 0 && rank >= mShownRank) {
            mShownRank = rank;
            mImagePath = path;
            mPhotoView.setImage(path, 0);
            if (src) {
                stopLoadingAnim();
            }
        }
        checkSrcFailed();
    }

    /** A load failed: once no load is left and the source is not there, see checkSrcFailed. */
    public void onImageLoadError(GlideException e) {
        Logger2.w(TAG, "onImageLoadError", e == null ? null : e.getMessage());
        mPending--;
        checkSrcFailed();
    }

    /**
     * With no load left and no source: a first failure is tried once more on its own; once that
     * fails too, the progress stops and the tip asks for a tap to try again.
     */
    private void checkSrcFailed() {
        if (mPending > 0 || loadStatus.isSrcLoaded()) {
            return;
        }
        if (!mRetried) {
            mRetried = true;
            load(mImageInfo.srcPath, new SrcRequestListener(this, true));
            return;
        }
        stopLoadingAnim();
        mTextView.setText(R.string.show_image_load_failed);
        setTextShown(this, true);
        updateTextView(this);
    }

    /** Hides the progress (and stops it from showing). */
    public void stopLoadingAnim() {
        removeCallbacks(mShowProgress);
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public boolean onLongClick(View v) {
        List<DialogItem> items = new ArrayList<>();
        items.add(new DialogItem(AppContext.getString(R.string.forward), MENU_FORWARD));
        items.add(new DialogItem(AppContext.getString(R.string.save_to_album), MENU_SAVE));
        if (mImageInfo.messageId != 0) {
            items.add(new DialogItem(AppContext.getString(com.tencent.qmui.R.string.make_favorite), MENU_FAVORITE));
            items.add(new DialogItem(AppContext.getString(R.string.delete), MENU_DELETE));
        }
        items.add(new DialogItem(AppContext.getString(R.string.file_preview_tbs_open_other), MENU_OPEN_WITH));
        DialogUtil2.showMenu(getContext(), null, items, new MenuItemClickListener2(this));
        return true;
    }

    /** Deletes the picture's chat message once the user confirms, and closes the viewer. */
    public static void deleteImage(ShowImageViewPagerItemView view) {
        MessageManager.confirmDelete(view.getContext(), 1, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                MessageManager.getInstance().deleteMessage(view.getContext(), view.mImageInfo.conversationId, view.mImageInfo.messageId, 0);
                ((Activity) view.getContext()).finish();
            }
        });
    }

    /** Opens the loaded picture in another app of its type. */
    public static void openWithOtherApp(ShowImageViewPagerItemView view) {
        FileOpenHelper.INSTANCE.openWithOtherApp(view.getContext(), getLocalPath(view));
    }

    /** Sends the loaded picture to WeChat (not offered by the menu). */
    public static void shareImage(ShowImageViewPagerItemView view) {
        WXSDKEngine.getInstance().shareFile((Activity) view.getContext(), getLocalPath(view), view.mImageInfo.fileName, null, 0, false, null);
    }

    /** Editing, copying, saving to the cloud disk and the QR code's action are not in this program (not offered). */
    public static void editImage(ShowImageViewPagerItemView view) {
        Logger2.w(TAG, "editImage", "not supported");
    }

    public static void copyImage(ShowImageViewPagerItemView view) {
        Logger2.w(TAG, "copyImage", "not supported");
    }

    public static void saveToQyDisk(ShowImageViewPagerItemView view) {
        Logger2.w(TAG, "saveToQyDisk", "not supported");
    }

    public static void handleQrCode(ShowImageViewPagerItemView view, String text) {
        Logger2.w(TAG, "handleQrCode", "not supported", text);
    }

    /** The QR code's text in the picture: none without a decoder. */
    public static String getQrCodeText(ShowImageViewPagerItemView view) {
        return null;
    }

    public static void setRequesting(ShowImageViewPagerItemView view, boolean requesting) {
        view.mRequesting = requesting;
    }

    public static long getConversationId(ShowImageViewPagerItemView view) {
        return view.mImageInfo.conversationId;
    }

    public static long getMessageId(ShowImageViewPagerItemView view) {
        return view.mImageInfo.messageId;
    }

    /**
     * Opens the forward picker for the picture: its chat message, else an image message of the
     * loaded file. The host hands the picker's result to MessageManager.handleForwardResult.
     */
    public static void forwardImage(ShowImageViewPagerItemView view) {
        MessageItem item = MessageManager.getInstance().getMessageItem(view.mImageInfo.conversationId, view.mImageInfo.messageId);
        String path = getLocalPath(view);
        if (item == null && FileUtil.isFileExist(path)) {
            WwRichmessage.FileMessage content = new WwRichmessage.FileMessage();
            content.fileName = view.mImageInfo.fileName.getBytes(StandardCharsets.UTF_8);
            content.size = new File(path).length();
            content.url = path.getBytes(StandardCharsets.UTF_8);
            item = MessageItem.createCloudDiskMessageItemNew(content, CONTENT_IMAGE);
        }
        if (item != null && getHostContext(view) instanceof Activity) {
            MessageManager.forwardMessageSingle((Activity) getHostContext(view), null, item, false, REQUEST_FORWARD);
        }
    }

    /** Saves the loaded picture to the album once the storage permission is granted. */
    public static void saveImage(ShowImageViewPagerItemView view) {
        if (getHostContext(view) instanceof Activity) {
            PermissionUtil2.request((Activity) getHostContext(view), new SaveAlbumPermissionListener(view));
        }
    }

    /**
     * Copies the loaded picture into the album folder (Pictures/ of the shared storage; a name
     * already there gets the next free "name(n)") and has the media store scan it.
     */
    public static void saveToAlbum(ShowImageViewPagerItemView view) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String path = getLocalPath(view);
        File target = FileSaveHelper.freeFile(folder, view.mImageInfo.fileName);
        try {
            if (!FileUtil.isFileExist(path)) {
                throw new IOException("not loaded: " + path);
            }
            folder.mkdirs();
            Files.copy(new File(path).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            MediaScannerConnection.scanFile(view.getContext(), new String[] {target.getPath()}, null, null);
            Logger2.i(TAG, "saveToAlbum", target);
            ToastUtil.show(R.string.save_to_album_done);
        } catch (IOException e) {
            Logger2.w(TAG, "saveToAlbum", e);
            ToastUtil.show(R.string.fail_save_to_album, 1);
        }
    }

    /** The picture's own file when it is local, else the loaded copy (Glide's cache). */
    private static String getLocalPath(ShowImageViewPagerItemView view) {
        return FileUtil.isFileExist(view.mImageInfo.srcPath) ? view.mImageInfo.srcPath : view.mImagePath;
    }

    /** Collects the picture's chat message into the user's favourites. */
    public static void favoriteImage(ShowImageViewPagerItemView view) {
        ActionDispatcher.getInstance().addSingleFavoriteItem(view.mImageInfo.conversationId, view.mImageInfo.messageId, 0,
                getHostContext(view) instanceof Activity ? (Activity) getHostContext(view) : null);
    }

    /** The context the page is shown in (the viewer activity). */
    public static Context getHostContext(ShowImageViewPagerItemView view) {
        return view.getContext();
    }

    public static View getProgressView(ShowImageViewPagerItemView view) {
        return view.mProgressView;
    }

    /** A download's progress, in percent, on the page's progress bar. */
    public static void setProgress(ShowImageViewPagerItemView view, int percent) {
        ((ProgressBar) view.mProgressView).setProgress(percent);
    }

    public static ImageInfo getImageInfo(ShowImageViewPagerItemView view) {
        return view.mImageInfo;
    }

    public static void setTextShown(ShowImageViewPagerItemView view, boolean shown) {
        view.mTextShown = shown;
    }

    /** Shows the text view when its text is to be shown, else hides it. */
    public static void updateTextView(ShowImageViewPagerItemView view) {
        view.mTextView.setVisibility(view.mTextShown ? View.VISIBLE : View.GONE);
    }
}
