package com.gallarel.gallarel.framework.fragment;

import android.app.ListFragment;

/**
 * リストフラグメントの抽象クラス
 */
public abstract class AbstractListFragment extends ListFragment {
}
