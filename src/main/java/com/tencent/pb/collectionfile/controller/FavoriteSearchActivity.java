/*
 * Searches the user's favorites for the key it is started with and lists their texts. createIntent
 * packs the key and scene. initData reads them and makes an empty adapter. initView hooks the list
 * to that adapter and starts one GlobalDataSearcher with this screen as its callback.
 * onFileSearchResultCallback then refills the kept items and the adapter's rows together, so a
 * tapped row's position finds its ChatRecordItem, which MyFavoriteListFragment.openDetail opens in
 * its chat.
 */
package com.tencent.pb.collectionfile.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatRecordItem;
import unnamed.GlobalDataSearcher;
import unnamed.Logger2;

/**
 * The search of the user's favorites for a key (from the global search's favorites "more" row):
 * the texts of the favorites found, a tap opens the favorite's message.
 */
public class FavoriteSearchActivity extends CommonActivity implements GlobalDataSearcher.Callback {
    private static final String TAG = "FavoriteSearchActivity";

    private static final String EXTRA_KEY_SEARCH_KEY = "extra_key_search_key";
    private static final String EXTRA_KEY_SCENE = "extra_key_scene";

    private String mSearchKey;
    private int mScene;
    private ListView mListView;
    private TextView mEmptyView;
    private ArrayAdapter<String> mAdapter;
    /**
     * Kept in step with the adapter's rows: row i shows the text of mItems.get(i). Both are
     * cleared and refilled in the same order in onFileSearchResultCallback.
     */
    private final List<ChatRecordItem> mItems = new ArrayList<>();

    /** scene tells where the search comes from (2 the global search); it is only logged. */
    public static Intent createIntent(Context context, String searchKey, int scene) {
        Intent intent = new Intent(context, FavoriteSearchActivity.class);
        intent.putExtra(EXTRA_KEY_SEARCH_KEY, searchKey);
        intent.putExtra(EXTRA_KEY_SCENE, scene);
        return intent;
    }

    @Override
    public int baseContentLayout() {
        return R.layout.favorite_search_activity;
    }

    @Override
    public void bindView() {
        super.bindView();
        mListView = findViewById(R.id.favorite_search_list);
        mEmptyView = findViewById(R.id.favorite_search_empty);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mSearchKey = getIntent().getStringExtra(EXTRA_KEY_SEARCH_KEY);
        // An intent without the scene gives 0.
        mScene = getIntent().getIntExtra(EXTRA_KEY_SCENE, 0);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.favorite_search_title);
        // Relies on mListView from bindView and mAdapter from initData already being set.
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped position indexes mItems directly, which holds only because the adapter's
            // rows were added in the same order as mItems.
            ChatRecordItem item = mItems.get(position);
            MyFavoriteListFragment.openDetail(this, new ContactItem.CollectionItem(item.getContentType(), item.messageItem));
        });
        Logger2.i(TAG, "search", mSearchKey, "scene", mScene);
        // The searcher is not kept in a field; its results come back only through
        // onFileSearchResultCallback on this screen.
        new GlobalDataSearcher(this).search(0L, mSearchKey, 107, true);
    }

    @Override
    public void onFileSearchResultCallback(List<ChatRecordItem> searchItems) {
        // A result that arrives after the screen began closing is dropped, and the views are left
        // untouched.
        if (isFinishing()) {
            return;
        }
        mItems.clear();
        mItems.addAll(searchItems);
        mAdapter.clear();
        for (ChatRecordItem item : searchItems) {
            mAdapter.add(RichTextMessageItem.textOf(item.messageItem.getMessage().getInfo().content));
        }
        // The empty text shows only when the search found nothing: an empty result gives VISIBLE,
        // one or more items give GONE.
        mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
