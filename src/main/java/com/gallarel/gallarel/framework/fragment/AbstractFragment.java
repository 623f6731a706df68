package com.gallarel.gallarel.framework.fragment;

import android.app.Fragment;

/**
 * フラグメントの抽象クラス
 */
public abstract class AbstractFragment extends Fragment {

}
