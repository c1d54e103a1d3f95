/*
 * Shows a picture as a dialog, using a presenter and a view object that are created together and
 * linked to each other. The fragment only forwards lifecycle calls to them and supplies the view's
 * ready-made root. newInstance packs the picture arguments into a bundle and opens the fragment.
 */
package com.autonavi.function.imageviewer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.DialogFragment;

import unnamed.PicViewerPresenter;
import unnamed.PicViewerView;

public class PicViewerFragment extends DialogFragment {
    PicViewerPresenter presenter;
    PicViewerView view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects must exist before either link is set, and onCreateView depends on this
        // having run to return view.rootView.
        presenter = new PicViewerPresenter(this);
        view = new PicViewerView(this);
        presenter.setView(view);
        view.setPresenter(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return view.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onViewCreated(view, savedInstanceState);
    }

    public static AutoNodeFragment newInstance(String picUrl, Bitmap picByte, String userName) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString("pic_url", picUrl);
        bundle.putObject("pic_byte", picByte);
        bundle.putBoolean("auto_eixt", true);
        // A null or empty userName leaves user_name out of the bundle instead of storing an empty
        // value.
        if (!TextUtils.isEmpty(userName)) {
            bundle.putString("user_name", userName);
        }
        return AutoNodeFragment.openFragment(PicViewerFragment.class, bundle);
    }
}
