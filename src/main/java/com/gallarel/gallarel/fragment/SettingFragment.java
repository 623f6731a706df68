/*
 * Shows the settings menu and forwards its two buttons, salon settings and customer settings, to
 * the host activity. The activity is kept as the listener in onAttach only if it implements
 * SettingFragmentListener. Once the views are injected, the listener is asked to set up its view
 * for this screen, and each click is passed on. With a host that does not implement the interface,
 * no click has any effect.
 */
package com.gallarel.gallarel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.framework.fragment.AbstractFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment
public class SettingFragment extends AbstractFragment {

    public interface SettingFragmentListener {
        void initSettingFragmentView();
        void onSettingSalonClicked();
        void onSettingCustomerClicked();
    }

    SettingFragmentListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, null, false);
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof SettingFragmentListener) {
            listener = (SettingFragmentListener) activity;
        } else {
            listener = null;
        }
        super.onAttach(activity);
    }

    @AfterViews void initViews() {
        if(listener != null){
            listener.initSettingFragmentView();
        }
    }

    @Click(R.id.setting_salon_button) void onClickSettingSalonButton() {
        if (listener != null) listener.onSettingSalonClicked();
    }

    @Click(R.id.setting_customer_button) void onClickSettingCustomerButton() {
        if (listener != null) listener.onSettingCustomerClicked();
    }

}
