/*
 * Base fragment: the subclass names a layout, which is inflated and handed to initView before
 * being returned, so initView can look up views in it. The context from onAttach is kept in a
 * public field for subclasses.
 */
package com.kc.openset.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId() and hands the root view to initView; context is kept from attach on.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;

    public abstract int getLayoutId();

    public abstract void initView(View root);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false: the fragment manager attaches the returned view itself, so attaching it here
        // would add it twice.
        View root = inflater.inflate(getLayoutId(), container, false);
        initView(root);
        return root;
    }
}
