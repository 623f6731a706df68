/*
 * Hosts a top menu, a footer menu and one swappable content area, and acts as the callback
 * listener for all of those fragments. Every screen change goes through changeContentFragment,
 * which keeps one content fragment under the tag "TAG". Footer and top-menu targets clear the back
 * stack and turn the back button off. Detail and sub-setting screens are pushed onto the stack and
 * turn it on. The first screen comes from the "type" extra, and Back either unwinds the stack or
 * asks before closing the app.
 */
package com.gallarel.gallarel;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.gallarel.gallarel.db.dao.ReserveDao;
import com.gallarel.gallarel.db.model.Reserve;
import com.gallarel.gallarel.fragment.CustomerSettingFragment_;
import com.gallarel.gallarel.fragment.FooterMenuFragment;
import com.gallarel.gallarel.fragment.MessageDetailFragment;
import com.gallarel.gallarel.fragment.MessageDetailFragment_;
import com.gallarel.gallarel.fragment.MessageFragment;
import com.gallarel.gallarel.fragment.MessageFragment_;
import com.gallarel.gallarel.fragment.MyPageDetailFragment;
import com.gallarel.gallarel.fragment.MyPageDetailFragment_;
import com.gallarel.gallarel.fragment.MyPageFragment;
import com.gallarel.gallarel.fragment.MyPageFragment_;
import com.gallarel.gallarel.fragment.ReservFragment_;
import com.gallarel.gallarel.fragment.SalonInfoFragment;
import com.gallarel.gallarel.fragment.SalonInfoFragment_;
import com.gallarel.gallarel.fragment.SalonSettingFragment;
import com.gallarel.gallarel.fragment.SalonSettingFragment_;
import com.gallarel.gallarel.fragment.SettingFragment;
import com.gallarel.gallarel.fragment.SettingFragment_;
import com.gallarel.gallarel.fragment.TopMenuFragment;
import com.gallarel.gallarel.helper.DialogHelper;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_top)
public class TopActivity extends FragmentActivity implements TopMenuFragment.OnTopMenuClickListener, FooterMenuFragment.OnFooterMenuClickListener, SalonInfoFragment.SalonInfoFragmentListener, MessageFragment.MessageFragmentListener, MyPageFragment.MyPageFragmentListener, MyPageDetailFragment.OnCancelReserveClickListener, SettingFragment.SettingFragmentListener, SalonSettingFragment.SalonSettingFragmentListener {

	@FragmentById(R.id.top_menu)
	TopMenuFragment topMenuFragment;
	
	@FragmentById(R.id.footer_menu)
	FooterMenuFragment footerMenuFragment;
	
	@ViewById(R.id.content)
	FrameLayout contentFrame;
	
	/**
	 * Filled from the launching intent. Empty or "0", "1" and "2" are handled; any other value
	 * leaves the content area empty after start-up.
	 */
	@Extra("type")
	String type;
	
	@AfterViews
	void initViews() {
		Log.d(this.getClass().toString(), "type : " + type);
		topMenuFragment.setSalonName();
		// Here the local reservations decide the first screen. For example, two saved reservations
		// give size 2 > 0, so My Page opens; none gives salon info.
		if (TextUtils.isEmpty(type) || "0".equals(type)) {
			ReserveDao reserveDao = new ReserveDao();
			List<Reserve> reserves = reserveDao.selectAll();
			if (reserves.size() > 0) {
				onMyPageClicked();
			} else {
				onSalonInfoClicked();
			}
		} else if ("1".equals(type)) {
			// "1" opens the message list and "2" opens My Page directly, without checking
			// reservations.
			onMessageClicked();
		} else if ("2".equals(type)) {
			onMyPageClicked();
		}
		
	}
	
	/**
	 * Top-level screens pass false, so they clear the back stack and hide the back button.
	 */
	@Override
	public void onSalonInfoClicked() {
		topMenuFragment.setBackButtonEnabled(false);
		footerMenuFragment.setFooterIcon(FooterMenuFragment.MENU_KIND_SALON);
		Fragment contentFragment = SalonInfoFragment_.builder().build();
		changeContentFragment(contentFragment, false);
	}

	@Override
	public void onMyPageClicked() {
		topMenuFragment.setBackButtonEnabled(false);
		footerMenuFragment.setFooterIcon(FooterMenuFragment.MENU_KIND_MYPAGE);
		Fragment contentFragment = MyPageFragment_.builder().build();
		changeContentFragment(contentFragment, false);
	}
	
	@Override
	public void completeCancelReserve() {
		// After a cancel from the reservation detail, this goes back to the My Page list as a
		// top-level screen, which also clears the detail off the back stack.
		onMyPageClicked();
	}

	@Override
	public void onMessageClicked() {
		topMenuFragment.setBackButtonEnabled(false);
		footerMenuFragment.setFooterIcon(FooterMenuFragment.MENU_KIND_MESSAGE);
		Fragment contentFragment = MessageFragment_.builder().build();
		changeContentFragment(contentFragment, false);
	}

	@Override
	public void onReservClicked() {
		topMenuFragment.setBackButtonEnabled(false);
		footerMenuFragment.setFooterIcon(FooterMenuFragment.MENU_KIND_RESERVE);
		Fragment contentFragment = ReservFragment_.builder().build();
		changeContentFragment(contentFragment, false);
	}

	@Override
	public void onTopMenuClicked() {
		topMenuFragment.setBackButtonEnabled(false);
		footerMenuFragment.setFooterIcon(FooterMenuFragment.MENU_KIND_SETTING);
		Fragment contentFragment = SettingFragment_.builder().build();
		changeContentFragment(contentFragment, false);
	}

	@Override
	public void finishGetSalonInfo() {
		// Refreshes the salon name in the top menu once salon info has loaded.
		topMenuFragment.setSalonName();
	}

	@Override
	public void onMessageItemClicked(String messageId) {
		// Detail screens are pushed onto the back stack so Back returns to the list. The id
		// travels in the arguments bundle under the detail fragment's own key.
		topMenuFragment.setBackButtonEnabled(true);
		Bundle bundle = new Bundle();
		bundle.putString(MessageDetailFragment.BUNDLE_KEY_MESSAGE_ID, messageId);
		Fragment contentFragment = MessageDetailFragment_.builder().build();
		contentFragment.setArguments(bundle);
		changeContentFragment(contentFragment, true);
	}

	@Override
	public void onMyPageItemClicked(String reserveId) {
		topMenuFragment.setBackButtonEnabled(true);
		
		Bundle bundle = new Bundle();
		bundle.putString(MyPageDetailFragment.BUNDLE_KEY_RESERVE_ID, reserveId);
		Fragment contentFragment = MyPageDetailFragment_.builder().build();
		contentFragment.setArguments(bundle);
		changeContentFragment(contentFragment, true);
	}
	
	@Override
	public void onBackButtonClicked() {
		// The on-screen back button and the hardware Back key share the same unwinding in
		// popBackStack.
		popBackStack();
	}

	@Override
	public void onBackPressed() {
		// popBackStack is false only when the stack is empty. In that case OK finishes the
		// activity and cancel does nothing, leaving it open.
		if(!popBackStack()) {
			DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			};
			DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			};
			DialogHelper.showConfirmDialog(this, okListener, cancelListener, getString(R.string.dialog_msg_app_finish));
		}
	}
	
	/**
	 * バックスタックを確認し、あった場合はpopし、なかったらfalseを返す.
	 */
	private boolean popBackStack() {
		boolean isBackStack = true;
		FragmentManager manager = getFragmentManager();
		int count = manager.getBackStackEntryCount();
		if (count > 0) {
			// Index 0 is the oldest entry, and popping it inclusively removes it and everything
			// above. Back therefore returns straight to the last top-level screen, however many
			// sub-screens were pushed.
			FragmentManager.BackStackEntry backStackEntry = manager.getBackStackEntryAt(0);
			manager.popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		} else {
			isBackStack = false;
		}
		return isBackStack;
	}

	@Override
	public void initMyPageFragmentView() {
		// These callbacks only turn the back button off. Popping the back stack does not change
		// the button itself; it is only switched on when a detail or sub-setting screen is pushed.
		topMenuFragment.setBackButtonEnabled(false);
	}

	@Override
	public void initMessageFragmentView() {
		topMenuFragment.setBackButtonEnabled(false);
	}

	@Override
	public void initSettingFragmentView() {
		topMenuFragment.setBackButtonEnabled(false);
	}

	@Override
	public void finishGetMessage() {
		// Refreshes the footer's unread area once messages have been fetched.
		footerMenuFragment.setNotReadArea();
	}

	@Override
	public void initSalonSettingFragmentView() {
	}

	@Override
	public void changeSalon() {
		topMenuFragment.setSalonName();
	}
	
	@Override
	public void onSettingSalonClicked() {
		// Salon and customer settings are pushed above the settings list, so Back returns to it.
		topMenuFragment.setBackButtonEnabled(true);
		Fragment contentFragment = SalonSettingFragment_.builder().build();
		changeContentFragment(contentFragment, true);
	}

	@Override
	public void onSettingCustomerClicked() {
		topMenuFragment.setBackButtonEnabled(true);
		Fragment contentFragment = CustomerSettingFragment_.builder().build();
		changeContentFragment(contentFragment, true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		return super.onTouchEvent(event);
	}
	
	private void changeContentFragment(Fragment contentFragment, boolean addToBackStack) {
		
		FragmentManager manager = getFragmentManager();
		Fragment enableFragment = manager.findFragmentByTag("TAG");
		// The replace is skipped when the visible fragment has the same class, so tapping the
		// current tab again leaves the screen and back stack untouched. Because only the class is
		// compared, two detail screens of the same kind with different ids are also treated as the
		// same.
		if (enableFragment == null || !contentFragment.getClass().toString().equals(enableFragment.getClass().toString())) {
			FragmentTransaction transaction = manager.beginTransaction();
			if (!addToBackStack) {
				// The pop is queued before this transaction commits, so it runs first and the new
				// top-level screen replaces content on an empty stack.
				removeBackStack();
			}
			transaction.replace(R.id.content, contentFragment,"TAG");
			if (addToBackStack) {
				// Entries get no name because popBackStack only ever finds them by position.
				transaction.addToBackStack(null);
			}
			transaction.commit();
			
			// The footer's unread area is refreshed after each real screen change, but not when
			// the change is skipped.
			footerMenuFragment.setNotReadArea();
		}
	}
	
	private void removeBackStack() {
		// The result is ignored: an empty stack simply means there is nothing to clear.
		popBackStack();
	}
}
