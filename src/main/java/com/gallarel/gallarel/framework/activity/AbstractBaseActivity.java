/*
 * Base activity that keeps three customer settings in a private preferences file and asks for
 * confirmation before the back key closes the screen. savePreferences writes all three keys in one
 * commit, and getCustomerName, getCustomerTel and getSalonCode each reopen the same file and read
 * one key back. A back press never gets the default handling: it shows a yes/no dialog through
 * DialogHelper and finishes only on yes.
 */
package com.gallarel.gallarel.framework.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.helper.DialogHelper;

/**
 * アクティビティの基底クラス
 *
 */
public abstract class AbstractBaseActivity extends FragmentActivity {

    /**
     * 環境設定の保存先ファイル名
     */
    protected static final String PREFERENCE_NAME = "jp.co.tunagle";

    /**
     * 環境設定を保存する
     * @param customerName  顧客名
     * @param customerTel   顧客電話番号
     * @param salonCode     サロンコード
     */
    protected void savePreferences(String customerName, String customerTel, String salonCode){

        //環境設定を保存する
        SharedPreferences pref = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("customerName", customerName);
        editor.putString("customerTel", customerTel);
        editor.putString("salonCode", salonCode);
        // commit() writes to storage before it returns, so a getter called right after this method
        // already sees the new values.
        editor.commit();
    }

    /**
     * 顧客名を提示する
     * @return  顧客名
     */
    protected String getCustomerName(){

        SharedPreferences pref = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
        // Before savePreferences has ever run the key is missing, so the default "" is returned
        // rather than null; the other two getters behave the same way.
        return pref.getString("customerName", "");
    }

    /**
     * 顧客電話番号を提示する
     * @return  顧客電話番号
     */
    protected String getCustomerTel(){

        SharedPreferences pref = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
        return pref.getString("customerTel", "");
    }

    /**
     * サロンコードを提示する
     * @return  サロンコード
     */
    protected String getSalonCode(){

        SharedPreferences pref = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
        return pref.getString("salonCode", "");
    }

    /**
     * バックキーでの戻るを制限
     */
    @Override
    public void onBackPressed() {

        //確認ダイアログの「はい」が押された際の処理を実装する
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

            /**
             * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Only this listener ends the activity; since super.onBackPressed() is never
                // called, choosing "no" just closes the dialog and the screen stays.
                finish();
            }
        };

        //確認ダイアログの「いいえ」が押された際の処理を実装する
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

            /**
             * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //何もしない
            }
        };

        //確認ダイアログを表示する
        DialogHelper.showConfirmDialog(this, okListener, cancelListener, getString(R.string.dialog_msg_app_finish));
    }
}
