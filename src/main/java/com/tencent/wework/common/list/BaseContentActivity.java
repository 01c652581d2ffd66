package com.tencent.wework.common.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.wework.common.controller.SuperActivity;
import com.zwfw.YueZhengYi.R;

/**
 * A screen showing one fragment, the class named by the "fragment_class" extra
 * (BoostListFragment.createIntent); it turns with the device when "oritation_to_user" is set.
 */
public class BaseContentActivity extends SuperActivity {

    @Override
    public boolean isOrientationUser() {
        return getIntent().getBooleanExtra("oritation_to_user", false);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.base_content_container);
        return container;
    }

    @Override
    public void initView() {
        FragmentManager manager = getSupportFragmentManager();
        // A screen restored after a process death has its fragment back already.
        if (manager.findFragmentById(R.id.base_content_container) == null) {
            Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(),
                    getIntent().getStringExtra("fragment_class"));
            manager.beginTransaction().replace(R.id.base_content_container, fragment).commitNow();
        }
    }
}
