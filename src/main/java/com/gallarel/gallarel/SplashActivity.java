/*
 * Shows a splash image that fades in and then out, and when that animation ends sends the user to
 * the next screen. With no "type" extra, it checks the local UserInfo table. If no user is stored
 * it opens CustomerSettingsActivity; otherwise it opens TopActivity with type "0". A non-empty
 * type goes straight to TopActivity. Every branch calls finish(), so Back never returns to the
 * splash.
 */
package com.gallarel.gallarel;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.gallarel.gallarel.activity.CustomerSettingsActivity_;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.framework.activity.AbstractBaseActivity;
import com.gallarel.gallarel.util.DBUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends AbstractBaseActivity implements Animation.AnimationListener{

	@ViewById(R.id.splash_image)
	ImageView splashImage;
	
	@AfterViews
	void initViews() {
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1500);
 
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // The start offset equals the fade-in duration, so fading out begins at 1500 ms and the
        // set ends at 2500 ms, when onAnimationEnd runs.
        fadeOut.setStartOffset(1500);
        fadeOut.setDuration(1000);
 
        // Passing false lets each child keep its own interpolator: decelerating for the fade-in
        // and accelerating for the fade-out.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        // Routing is driven by this listener rather than a timer, so the next screen opens exactly
        // when the fade-out finishes.
        animation.setAnimationListener(this);
        splashImage.setAnimation(animation);
        
        DBUtils.outputDBDatas();
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		String type = getIntent().getStringExtra("type");
		Log.d(getClass().toString(), "type : " + type);
		// TextUtils.isEmpty treats a missing extra (null) and an empty string the same way, and
		// both take the first-launch path.
		if (TextUtils.isEmpty(type)) {
			splashImage.setVisibility(View.GONE);
			UserInfoDao userInfoDao = new UserInfoDao();
			UserInfo userInfo = userInfoDao.select();
			// A null result from select() means no user row exists yet, so customer settings must
			// be completed first.
			if (userInfo == null) {
				CustomerSettingsActivity_.intent(this).start();
				finish();
			} else {
				// Type "0" tells TopActivity to pick its first screen from the stored
				// reservations.
				TopActivity_.intent(this).type("0").start();
				finish();
			}
		} else {
			TopActivity_.intent(this).type(type).start();
			finish();
		}
	}

}
