/*
 * Top bar showing the current salon's name, with a back button and a settings button whose clicks
 * are forwarded to the host activity. setSalonName reads the salon code from the user's setting
 * and shows that salon's stored name, and setBackButtonEnabled shows or hides the back button.
 * Clicks reach the activity only if it implements OnTopMenuClickListener, as checked in onAttach.
 */
package com.gallarel.gallarel.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.dao.UserSalonSettingDao;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.db.model.UserSalonSetting;
import com.gallarel.gallarel.framework.view.FontResizeButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class TopMenuFragment extends Fragment {
	
	@ViewById(R.id.salon_name) TextView salonNameView;
	@ViewById(R.id.back_button) FontResizeButton backButtonView;
	@ViewById(R.id.setting_button) ImageButton settingButtonView;

	public interface OnTopMenuClickListener {
		void onTopMenuClicked();
		void onBackButtonClicked();
	}

	private OnTopMenuClickListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_top_menu, null, false);
	}
	
	/**
	 * Leaves the current text unchanged when there is no user setting or no stored salon for its
	 * code. It writes to the injected name view, so it must be called after the views are
	 * injected.
	 */
	public void setSalonName() {
        UserSalonSettingDao salonSettingDao = new UserSalonSettingDao();
		UserSalonSetting setting = salonSettingDao.select();
		if (setting != null) {
			String salonCode = setting.salonCode;
			SalonInfoDao salonInfoDao = new SalonInfoDao();
			SalonInfo salonInfo = salonInfoDao.select(salonCode);
			if (salonInfo != null) salonNameView.setText(salonInfo.salonName);
		}
	}

	/**
	 * Uses GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
	 */
	public void setBackButtonEnabled(boolean isEnableBack) {
		if (isEnableBack) {
			backButtonView.setVisibility(View.VISIBLE);
		} else {
			backButtonView.setVisibility(View.GONE);
		}
	}
	
	@AfterViews void initViews() {
	}

	@Override
	public void onAttach(Activity activity) {
		if (activity instanceof OnTopMenuClickListener) {
			listener = (OnTopMenuClickListener) activity;
		} else {
			listener = null;
		}
		super.onAttach(activity);
	}
	
	@Click(R.id.setting_button) void onClickSettingButton() {
		if (listener != null) listener.onTopMenuClicked();
	}

	@Click(R.id.back_button) void onClickBackButton() {
		if (listener != null) listener.onBackButtonClicked();
	}


}
