package com.gallarel.gallarel.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.asynctask.get.image.GetURLImageAsyncTask;
import com.gallarel.gallarel.asynctask.post.readmessage.PostReadMessageAsyncTask;
import com.gallarel.gallarel.asynctask.post.readmessage.PostReadMessageParamsDto;
import com.gallarel.gallarel.asynctask.post.readmessage.PostReadMessageProgressDto;
import com.gallarel.gallarel.asynctask.post.readmessage.PostReadMessageResultDto;
import com.gallarel.gallarel.db.dao.MessageDao;
import com.gallarel.gallarel.db.dao.MessageDetailDao;
import com.gallarel.gallarel.db.model.Message;
import com.gallarel.gallarel.db.model.MessageDetail;
import com.gallarel.gallarel.dto.MessageBaseDto;
import com.gallarel.gallarel.framework.fragment.AbstractFragment;
import com.gallarel.gallarel.util.DBUtils;
import com.gallarel.gallarel.view.MessageBuilder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * <p/>
 * 通知詳細画面
 */
@EFragment
public class MessageDetailFragment extends AbstractFragment implements PostReadMessageAsyncTask.PostReadMessageAsyncTaskCallback, MessageBuilder.MessageClickListener {

    /**
     * メッセージID bundle用キー
     */
    public static final String BUNDLE_KEY_MESSAGE_ID = "messageId";

    //カテゴリエリア
    @ViewById(R.id.category)
    TextView categoryView;

    //タイトルエリア
    @ViewById(R.id.title)
    TextView titleView;

    //画像エリア
    @ViewById(R.id.message_image)
    ImageView messageImageView;

    //受信日時エリア
    @ViewById(R.id.receive_date)
    TextView receiveDateView;

    //内容エリア
    @ViewById(R.id.content)
    TextView contentView;

    //ローディングダイアログ
    private ProgressDialog progressDialog = null;

    private Display display;

    @Override
    public void onAttach(Activity activity) {
        // The default display is captured on attach and later handed to the image task when a
        // message image is loaded.
        display = activity.getWindowManager().getDefaultDisplay();
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_detail, null, false);
    }

    @AfterViews
    void initViews() {

        DBUtils.outputDBDatas();

        //bundle取得
        String messageId = getArguments().getString(BUNDLE_KEY_MESSAGE_ID);

        //messageEntityをDBから取得
        MessageDao messageDao = new MessageDao();
        // The message ID comes from the arguments under BUNDLE_KEY_MESSAGE_ID, so the caller must
        // set that key.
        Message message = messageDao.select(messageId);
        showMessageContent(message);

        //既読更新
        PostReadMessageAsyncTask task = new PostReadMessageAsyncTask(getActivity().getApplicationContext(), this);
        //非同期処理のパラメータを設定
        PostReadMessageParamsDto dto = new PostReadMessageParamsDto();
        //非同期処理の実行
        task.execute(dto);
    }

    private void showMessageContent(Message message) {

        //カテゴリ
        categoryView.setText(message.categoryName);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // categoryColor must be a valid color string.
        categoryView.setBackgroundColor(Color.parseColor(message.categoryColor));

        //タイトル
        titleView.setText(message.title);

        //受信日時
        String receiveDateValue = DateFormat.format("yyyy年MM月dd日(E) kk:mm", message.receiveDate).toString();
        // The pattern mixes Japanese literals with an abbreviated weekday name taken from the
        // device locale.
        receiveDateView.setText(receiveDateValue);

        //内容部分
        MessageDetailDao detailDao = new MessageDetailDao();
        //種類ごとの内容を取得
        List<MessageDetail> details = detailDao.select(message.messageId);

        // Density is the dp-to-pixel factor, for example 2.0 on an xhdpi screen, passed to
        // MessageBuilder with the content view.
        float scale = getActivity().getApplicationContext().getResources().getDisplayMetrics().density;

        List<MessageBaseDto> messages = new ArrayList<MessageBaseDto>();
        // Detail rows are copied in the order returned, one MessageBaseDto per row, so the body
        // keeps the stored order.
        for (MessageDetail detail : details) {
            messages.add(new MessageBaseDto(detail.text, detail.size, detail.color, detail.bold, detail.url));
        }

        //データ作成
        MessageBuilder messageBuilder = new MessageBuilder(this, contentView, scale);
        messageBuilder.createMessage(messages);

        //イメージ画像
        if (TextUtils.isEmpty(message.imageURL)) {
            // GONE also frees the image's space. TextUtils.isEmpty treats a null URL the same as
            // an empty one.
            messageImageView.setVisibility(View.GONE);
        } else {
            messageImageView.setVisibility(View.VISIBLE);

            // The image arrives asynchronously, after the rest of the content is already shown.
            GetURLImageAsyncTask task = new GetURLImageAsyncTask(messageImageView, display);
            task.execute(message.imageURL);
        }
    }

    @Override
    public void preExecuteByPostReadMessageAsyncTask() {

    }

    @Override
    public void progressUpdateByPostReadMessageAsyncTask(PostReadMessageProgressDto params) {

    }

    @Override
    public void postExecuteByPostReadMessageAsyncTask(PostReadMessageResultDto result) {

    }

    @Override
    public void cancelByPostReadMessageAsyncTask() {
    }

    @Override
    public void onMessageClick(Uri uri) {
        //本文中のリンクを外部アプリで開く
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        startActivity(i);
    }
}
