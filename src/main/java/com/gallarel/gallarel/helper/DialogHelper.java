package com.gallarel.gallarel.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * ダイアログ表示のヘルパークラス
 */
public class DialogHelper {

    /**
     * 確認ダイアログ(はい/いいえ)を表示する
     *
     * @param context        コンテキスト
     * @param okListener     「はい」押下時のリスナー
     * @param cancelListener 「いいえ」押下時のリスナー
     * @param message        メッセージ
     */
    public static void showConfirmDialog(Context context,
                                         DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener,
                                         String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("はい", okListener)
                .setNegativeButton("いいえ", cancelListener)
                .show();
    }

    /**
     * アラートダイアログ(OK)を表示する
     *
     * @param context  コンテキスト
     * @param listener 「OK」押下時のリスナー(nullなら閉じるだけ)
     * @param message  メッセージ
     */
    public static void showAlertDialog(Context context,
                                       DialogInterface.OnClickListener listener,
                                       String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .show();
    }

    /**
     * 処理中ダイアログを表示する
     *
     * @param context コンテキスト
     * @param title   タイトル
     * @param message メッセージ
     * @return 表示したダイアログ(呼び出し元で閉じる)
     */
    public static ProgressDialog showProgressDialog(Context context, String title, String message) {
        return ProgressDialog.show(context, title, message);
    }
}
