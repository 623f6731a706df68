package com.gallarel.gallarel.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.db.dao.UnreadCountDao;
import com.gallarel.gallarel.db.model.UnreadCount;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * <p/>
 * 画面下部のメニュー用のフラグメント。
 * 各ビューがこっちのフラグメントを読み込む
 */
@EFragment(R.layout.fragment_footer_menu)
public class FooterMenuFragment extends Fragment {

    /**
     * メニュー種別:予約トップ
     */
    public static final int MENU_KIND_RESERVE = 0;

    /**
     * メニュー種別:サロン詳細
     */
    public static final int MENU_KIND_SALON = 1;

    /**
     * メニュー種別:マイページ
     */
    public static final int MENU_KIND_MYPAGE = 2;

    /**
     * メニュー種別:通知一覧
     */
    public static final int MENU_KIND_MESSAGE = 3;

    /**
     * メニュー種別:設定
     */
    public static final int MENU_KIND_SETTING = 4;

    /**
     * 通知メッセージ一覧画面:未読エリア
     */
    @ViewById(R.id.message_not_read_area)
    RelativeLayout messageNotReadAreaView;

    /**
     * 通知メッセージ一覧画面：未読件数
     */
    @ViewById(R.id.message_not_read_count)
    TextView messageNotReadCountView;

    /**
     * マイページ画面：未読範囲
     */
    @ViewById(R.id.mypage_not_read_area)
    RelativeLayout mypageNotReadAreaView;

    /**
     * *マイページ画面:未読件数
     */
    @ViewById(R.id.mypage_not_read_count)
    TextView mypageNotReadCountView;

    /**
     * 予約ボタン
     */
    @ViewById(R.id.reserv_button)
    ImageButton reservButtonView;

    /**
     * サロンボタン
     */
    @ViewById(R.id.salon_button)
    ImageButton salonButtonView;

    //通知ボタン
    @ViewById(R.id.message_button)
    ImageButton messageButtonView;

    //マイページボタン
    @ViewById(R.id.mypage_button)
    ImageButton mypageButtonView;

    /**
     * Set in onAttach; null when the host activity does not implement the interface.
     */
    OnFooterMenuClickListener listener;

    /**
     * Callbacks the host activity implements to handle footer button presses.
     */
    public interface OnFooterMenuClickListener {
        void onReservClicked();
        void onSalonInfoClicked();
        void onMessageClicked();
        void onMyPageClicked();
    }

    @AfterViews
    void initViews() {
    }

    @Override
    public void onAttach(Activity activity) {
        // Clicks reach the host only if the activity implements OnFooterMenuClickListener;
        // otherwise every button press is ignored.
        if (activity instanceof OnFooterMenuClickListener) {
            listener = (OnFooterMenuClickListener) activity;
        } else {
            listener = null;
        }
        super.onAttach(activity);
    }

    /**
     * 予約ボタン押下時のイベントハンドラ
     */
    @Click(R.id.reserv_button)
    void onClickReservButton() {
        // Null when the host activity does not implement the listener, as set in onAttach.
        if (listener != null) {
            listener.onReservClicked();
        }
    }

    /**
     * マイページボタン押下時のイベントハンドラ
     */
    @Click(R.id.mypage_button)
    void onClickMyPageButton() {
        if (listener != null) {
            listener.onMyPageClicked();
        }
    }

    /**
     * 通知ボタン押下時のイベントハンドラ
     */
    @Click(R.id.message_button)
    void onClickMessageButton() {
        if (listener != null) {
            listener.onMessageClicked();
        }
    }

    /**
     * サロンボタン押下時のイベントハンドラ
     */
    @Click(R.id.salon_button)
    void onClickSalonInfoButton() {
        if (listener != null) {
            listener.onSalonInfoClicked();
        }
    }

    /**
     * Shows the active icon for the chosen menu and the disabled icon for the other three.
     * MENU_KIND_SETTING has no footer button, so all four show disabled. Any other value leaves
     * the icons unchanged. The buttons are injected views, so this must run after views are bound.
     */
    public void setFooterIcon(int selectMenuKind){
        switch (selectMenuKind){
            case MENU_KIND_RESERVE:
                reservButtonView.setImageResource(R.drawable.reserve);
                messageButtonView.setImageResource(R.drawable.message_disable);
                mypageButtonView.setImageResource(R.drawable.mypage_disable);
                salonButtonView.setImageResource(R.drawable.salon_disable);
                break;
            case MENU_KIND_SALON:
                reservButtonView.setImageResource(R.drawable.reserve_disable);
                messageButtonView.setImageResource(R.drawable.message_disable);
                mypageButtonView.setImageResource(R.drawable.mypage_disable);
                salonButtonView.setImageResource(R.drawable.salon);
                break;
            case MENU_KIND_MYPAGE:
                reservButtonView.setImageResource(R.drawable.reserve_disable);
                messageButtonView.setImageResource(R.drawable.message_disable);
                mypageButtonView.setImageResource(R.drawable.mypage);
                salonButtonView.setImageResource(R.drawable.salon_disable);
                break;
            case MENU_KIND_MESSAGE:
                reservButtonView.setImageResource(R.drawable.reserve_disable);
                messageButtonView.setImageResource(R.drawable.message);
                mypageButtonView.setImageResource(R.drawable.mypage_disable);
                salonButtonView.setImageResource(R.drawable.salon_disable);
                break;
            case MENU_KIND_SETTING:
                reservButtonView.setImageResource(R.drawable.reserve_disable);
                messageButtonView.setImageResource(R.drawable.message_disable);
                mypageButtonView.setImageResource(R.drawable.mypage_disable);
                salonButtonView.setImageResource(R.drawable.salon_disable);
                break;
        }
    }

    /**
     * Reads both unread counts from the local database on every call, so it must be called again
     * whenever the counts change.
     */
    public void setNotReadArea() {
        UnreadCountDao unreadDao = new UnreadCountDao();

        UnreadCount messageUnReadCount = unreadDao.selectByMessage();
        UnreadCount reserveUnReadCount = unreadDao.selectByReserve();

        // The badge shows only when a message count row exists and is nonzero; a missing row is
        // handled like zero. INVISIBLE keeps the badge's space in the layout.
        if (messageUnReadCount != null && messageUnReadCount.unreadCount != 0){
            messageNotReadAreaView.setVisibility(View.VISIBLE);
            // The count is shown in full with no cap, e.g. 120 shows as "120".
            messageNotReadCountView.setText(Long.toString(messageUnReadCount.unreadCount));
        }else{
            messageNotReadAreaView.setVisibility(View.INVISIBLE);
        }

        if (reserveUnReadCount != null && reserveUnReadCount.unreadCount != 0){
            mypageNotReadAreaView.setVisibility(View.VISIBLE);
            mypageNotReadCountView.setText(Long.toString(reserveUnReadCount.unreadCount));
        }else{
            mypageNotReadAreaView.setVisibility(View.INVISIBLE);
        }
    }
}
