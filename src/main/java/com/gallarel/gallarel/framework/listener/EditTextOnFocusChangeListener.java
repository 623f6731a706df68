/*
 * Focus-change listener for text fields that stores the Context passed in but does nothing when
 * focus is gained or lost; setting it on a view only replaces that view's earlier focus listener.
 */
package com.gallarel.gallarel.framework.listener;

import android.content.Context;
import android.view.View;

/**
 * EditTextのリスナー
 *
 */
public class EditTextOnFocusChangeListener implements View.OnFocusChangeListener {

    /**
     * 変数
     */
    private Context context;

    /**
     * コンストラクタ
     * @param context   コンテキスト
     */
    public EditTextOnFocusChangeListener(Context context) {

        this.context = context;
    }

    /**
     * @see View.OnFocusChangeListener#onFocusChange(View, boolean)
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        //何もしない
    }

}
