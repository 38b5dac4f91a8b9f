/*
 * Template fragment: onCreateView asks the subclass for its root view, then calls initViews,
 * initData and initListeners on it in that order before returning it. Every subclass must supply
 * all four steps.
 */
package com.mirodex.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = createView(inflater, container);

        initViews(contentView);
        initData();
        initListeners();
        return contentView;
    }

    protected abstract View createView(LayoutInflater inflater,
                                       ViewGroup container);

    protected abstract void initData();

    protected abstract void initViews(View contentView);

    protected abstract void initListeners();
}
