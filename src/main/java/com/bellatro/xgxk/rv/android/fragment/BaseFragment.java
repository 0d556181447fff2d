/*
 * Subclasses supply only a layout id. onCreateView inflates that layout against the container
 * without attaching it, because the fragment manager adds the returned view itself.
 */
package com.bellatro.xgxk.rv.android.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment whose view is the layout that getContentId names.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentId(), container, false);
    }

    public abstract int getContentId();
}
