/*
 * Shows the corp's apps as a list in a tab fragment and refreshes it whenever AppDataManager
 * reports a change. initView registers the fragment as a listener and loads the current apps at
 * once; onDestroyView unregisters it. For each app the inner adapter picks one of four row types
 * from the app's custom info. The row is either a plain name or a key-value, image or list feature
 * view; a feature view's button opens the app and its entries open their links through openLink. A
 * row tap also opens the app through FeatureSwitch.
 */
package com.tencent.wework.launch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.EnterpriseAppFeatureBaseItemView;
import com.tencent.wework.common.views.EnterpriseAppFeatureImgBaseItemView;
import com.tencent.wework.common.views.EnterpriseAppFeatureImgListItemView;
import com.tencent.wework.common.views.EnterpriseAppFeatureKeyValueBaseItemView;
import com.tencent.wework.common.views.EnterpriseAppFeatureListBaseItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDataManager;
import unnamed.FeatureSwitch;
import unnamed.StringUtil;

/**
 * The workbench tab of the main screen when the corp has no workbench app: the local workbench,
 * which lists the corp's apps (AppDataManager), each by its name or by the user's display of it;
 * a tap opens the app.
 */
public class WorkbenchTabFragment extends SuperFragment implements AppDataManager.AppDataListener {

    /**
     * Created with the fragment and kept as long as the fragment lives; it holds the latest copy
     * of the app list.
     */
    private final AppAdapter mAdapter = new AppAdapter();

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_main_workbench, null);
    }

    @Override
    public void initView() {
        TopBarView topBar = mRootView.findViewById(R.id.workbench_top_bar);
        topBar.setButton(TopBarView.BUTTON_TITLE, 0, getString(R.string.main_tab_workbench));
        ListView list = mRootView.findViewById(R.id.workbench_app_list);
        list.setEmptyView(mRootView.findViewById(R.id.workbench_empty));
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                FeatureSwitch.openApp(getActivity(), FeatureSwitch.toAppItemData(mAdapter.getItem(position))));
        // The listener is added before the first direct call, so a change reported in between
        // still reaches the list; the direct call fills the list without waiting for a change.
        AppDataManager.getInstance().addListener(this);
        onAppDataChanged(AppDataManager.getInstance().getApps());
    }

    @Override
    public void onDestroyView() {
        // Removed as the view goes, matching the registration in initView, so no callback touches
        // a dropped list.
        AppDataManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onAppDataChanged(List<WwOpenapi.WSNewCorpAppDetail> apps) {
        // The adapter keeps its own copy; later changes to the caller's list leave the rows alone
        // until the next callback.
        mAdapter.mApps = new ArrayList<>(apps);
        mAdapter.notifyDataSetChanged();
    }

    /** Opens a link of an app's display in the web screen (an empty one opens nothing). */
    private void openLink(String url) {
        // Null or empty links open nothing.
        if (!StringUtil.isEmpty(url)) {
            JsWebActivity.openUrl(getActivity(), url, 0, null);
        }
    }

    /**
     * The apps' rows: an app's name, or the user's display of the app (its custom info: key
     * figures, a picture or a list; the title opens the app, an item its link).
     */
    private class AppAdapter extends BaseAdapter {
        /**
         * Starts empty, so getCount is 0 and the empty view shows until the first
         * onAppDataChanged.
         */
        List<WwOpenapi.WSNewCorpAppDetail> mApps = new ArrayList<>();

        /** The row's type: 0 the name only, else the custom info's type (1 key figures, 2 picture, 3 list). */
        @Override
        public int getItemViewType(int position) {
            // The custom info is looked up by appOpenId on every call; getView calls this method
            // once per bind, and getFeatureView looks the info up again.
            WwOpenapi.UserCorpAppCustomInfo info = AppDataManager.getInstance().getCustomInfo(getItem(position).appOpenId);
            // Missing info or a type outside 1 to 3 falls back to the plain row: a type of 5 or 0
            // gives 0, and a type of 2 gives 2.
            return info == null || info.type < 1 || info.type > 3 ? 0 : info.type;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover types 0 to 3. ListView hands back a recycled convertView only for the
            // same type, which is what makes the casts in getView and getFeatureView hold.
            return 4;
        }

        @Override
        public int getCount() {
            return mApps.size();
        }

        @Override
        public WwOpenapi.WSNewCorpAppDetail getItem(int position) {
            return mApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // appId serves as the row id.
            return mApps.get(position).appId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type != 0) {
                return getFeatureView(type, getItem(position), convertView, parent);
            }
            // A type-0 row reuses the recycled TextView or inflates a new one, which the ListView
            // attaches itself.
            TextView row = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.workbench_app_item, parent, false));
            // The app's name is held as bytes and is turned into text here.
            row.setText(StringUtil.bytesToString(getItem(position).name));
            return row;
        }

        private View getFeatureView(int type, WwOpenapi.WSNewCorpAppDetail detail, View convertView, ViewGroup parent) {
            // Non-null only when it was recycled from a row of the same type, so the cast in the
            // matching branch below fits.
            EnterpriseAppFeatureBaseItemView view = (EnterpriseAppFeatureBaseItemView) convertView;
            if (type == 1) {
                EnterpriseAppFeatureKeyValueBaseItemView keyValueView = view != null ? (EnterpriseAppFeatureKeyValueBaseItemView) view
                        : new EnterpriseAppFeatureKeyValueBaseItemView(parent.getContext());
                // The listener is set again on every bind, because a recycled view may have shown
                // another app; capturing detail makes the button open this row's app.
                keyValueView.setButtonClickListener(new EnterpriseAppFeatureKeyValueBaseItemView.ButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        FeatureSwitch.openApp(getActivity(), FeatureSwitch.toAppItemData(detail));
                    }

                    @Override
                    public void onKeyValueSelected(String key, String url) {
                        openLink(url);
                    }
                });
                view = keyValueView;
            } else if (type == 2) {
                EnterpriseAppFeatureImgListItemView imageView = view != null ? (EnterpriseAppFeatureImgListItemView) view
                        : new EnterpriseAppFeatureImgListItemView(parent.getContext());
                imageView.setButtonClickListener(new EnterpriseAppFeatureImgBaseItemView.ButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        FeatureSwitch.openApp(getActivity(), FeatureSwitch.toAppItemData(detail));
                    }

                    @Override
                    public void onUrlSelected(String url) {
                        openLink(url);
                    }
                });
                view = imageView;
            } else {
                EnterpriseAppFeatureListBaseItemView listView = view != null ? (EnterpriseAppFeatureListBaseItemView) view
                        : new EnterpriseAppFeatureListBaseItemView(parent.getContext());
                listView.setButtonClickListener(new EnterpriseAppFeatureListBaseItemView.ButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        FeatureSwitch.openApp(getActivity(), FeatureSwitch.toAppItemData(detail));
                    }

                    @Override
                    public void onItemSelected(String url, int index) {
                        openLink(url);
                    }
                });
                view = listView;
            }
            // For every type, the data and custom info are set after the listener; the custom info
            // is read from AppDataManager once more here.
            view.setData(detail, false);
            view.setCustomData(AppDataManager.getInstance().getCustomInfo(detail.appOpenId));
            return view;
        }
    }
}
