/*
 * Opens the selected salon's reservation site in a WebView. The start URL is the salon's
 * reservSite with the user's device key appended. The salon is found through the salon code in the
 * user's salon setting. Link clicks are routed by scheme or prefix: tel opens the dialer, mailto
 * opens a mail composer, booking pages stay in the WebView, and any other URL goes to an external
 * app.
 */
package com.gallarel.gallarel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.dao.UserSalonSettingDao;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.db.model.UserSalonSetting;
import com.gallarel.gallarel.framework.fragment.AbstractFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 予約サイト表示用のフラグメント
 */
@EFragment
public class ReservFragment extends AbstractFragment {

    @ViewById(R.id.reserv_webview)
    WebView reservWebView;

    /** {@inheritDoc} */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reserv, null, false);
    }

    @AfterViews
    void initViews() {
        UserInfoDao userInfoDao = new UserInfoDao();
        UserInfo userInfo = userInfoDao.select();
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        SalonInfoDao salonInfoDao = new SalonInfoDao();
        // The user info and the salon setting are used without null checks, so both must already
        // be stored.
        SalonInfo salonInfo = salonInfoDao.select(userSalonSetting.salonCode);
        String baseURL = salonInfo.reservSite;
        // This is plain concatenation with no separator added. For example, a base ending in "/"
        // plus key "abc" yields the base followed directly by "abc".
        String reserveURL = baseURL + userInfo.deviceUniqueKey;
        // 端末固有キーはログに出さない
        Log.d(getClass().toString(), baseURL);

        reservWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // After the dial or mail intent starts, the WebView reloads its current page.
                if(url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                }else if(url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                }else if(url.startsWith(getString(R.string.baseWebBookURL) + "books")){
                    view.loadUrl(url);
                }else{
                    // 予約サイト以外は外部ブラウザで開く
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                // Returning true in every branch means the WebView never follows a link on its
                // own. The booking branch therefore has to call loadUrl itself.
                return true;
            }
        });
        // JavaScript is enabled before the first load, so the first page's scripts run.
        reservWebView.getSettings().setJavaScriptEnabled(true);
        reservWebView.loadUrl(reserveURL);
    }
}
