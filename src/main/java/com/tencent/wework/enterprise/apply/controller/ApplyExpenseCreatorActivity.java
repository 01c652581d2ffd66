/*
 * Lets the user attach up to six photos to an expense through a PhotoGridView. bindView looks up
 * the views that initView configures, so bindView must run first. Tapping add opens
 * CustomAlbumActivity, limited to the slots still free, with request code 1. onActivityResult
 * takes only image entries whose files exist and appends their paths to the grid.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.apply.view.PhotoGridView;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.model.MediaSendData;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;

public class ApplyExpenseCreatorActivity extends SuperActivity implements
        TopBarView.OnButtonClickedListener, PhotoGridView.Listener {
    private PhotoGridView photoGridView;
    private TopBarView mTopBarView;
    @Override
    public void initData(Context context, AttributeSet intent) {
        super.initData(context, intent);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.activity_apply_expense_creator_layout);
        // The layout is set directly, so no view is returned to the caller.
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = findViewById(com.tencent.wework.enterprise.apply.R.id.top_bar_view);
        photoGridView = findViewById(R.id.photo_grid);
    }

    @Override
    public void initView() {
        photoGridView.setAddBtn(AppContext.getDrawable(R.drawable.attendance_camera));
        photoGridView.setAddModel(true);
        // The same limit of 6 is used in onAddClicked to size the album request.
        photoGridView.setImageMaxCount(6 );
        photoGridView.setListener(this);
        List<String> path = new ArrayList<>();
        photoGridView.setImageList(path);
    }

    @Override
    public void onAddClicked() {
        // With 2 photos already in the grid, the album allows 4 more.
        Intent intent = CustomAlbumActivity.createIntent(this, 6- photoGridView.getImageCount());
        // Request code 1 is the one onActivityResult accepts.
        AppContext.startActivityForResult(this, 1, intent);
    }

    @Override
    public void onImageDeleted(String path, int deleteImgs) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or a cancelled pick leaves the grid unchanged.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
            return;
        }
        if(data==null) return;

        final List<MediaSendData> sendDataList = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
        List<String> path = new ArrayList<>();
        for (MediaSendData m : sendDataList) {
            // type 3: image
            if(m.getType()== 3){
                // Skips entries whose file no longer exists on disk.
                if(FileUtil.isFileExist(m.getContentPath())){
                    path.add(m.getContentPath());
                }
            }
        }
        // Appends to the images already shown rather than replacing them.
        photoGridView.addImages(path);
    }
    @Override
    public void onTopBarViewButtonClicked(View v, int which) {

    }
}
