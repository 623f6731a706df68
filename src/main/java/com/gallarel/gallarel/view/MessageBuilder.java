/*
 * Builds one styled, partly clickable text from a list of message parts and shows it in a
 * TextView. Each part's text is appended in order, then bold, color, size and optional link spans
 * are set over just that part. Link taps are passed as a Uri to the listener given at
 * construction.
 */
package com.gallarel.gallarel.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.gallarel.gallarel.dto.MessageBaseDto;

import java.util.List;

public class MessageBuilder {

    /**
     * Stays null when no listener is passed, so link taps then do nothing.
     */
    private MessageClickListener listener;
    private TextView messageView;
    private float scale;

    public MessageBuilder(MessageClickListener listener, TextView view,
                          float scale) {
        if (listener != null)
            this.listener = listener;
        this.messageView = view;
        this.scale = scale;
    }

    public void createMessage(List<MessageBaseDto> messages) {
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
        for (final MessageBaseDto message : messages) {
            messageBuilder.append(message.text);
            // Rounds to the nearest whole pixel, e.g. size 15 at scale 1.5 gives 22.5 + 0.5 = 23.
            int fontSize = (int) (message.size * scale + 0.5f);
            if (message.bold) {
                // The range from length minus text length to length covers only the text just
                // appended, so each span stays on its own part.
                messageBuilder.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        messageBuilder.length() - message.text.length(),
                        messageBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            messageBuilder.setSpan(
                    new ForegroundColorSpan(Color.parseColor(message.color)),
                    messageBuilder.length() - message.text.length(),
                    messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageBuilder.setSpan(new AbsoluteSizeSpan(fontSize),
                    messageBuilder.length() - message.text.length(),
                    messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(message.url)) {
                messageBuilder.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (listener != null) {
                                    // The url is parsed only when the link is tapped.
                                    Uri uri = Uri.parse(message.url);
                                    listener.onMessageClick(uri);
                                }
                            }
                        }, messageBuilder.length() - message.text.length(),
                        messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Without LinkMovementMethod the ClickableSpan gets no taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // Replaces any earlier text; an empty list leaves the view empty.
        messageView.setText(messageBuilder);

    }



    public interface MessageClickListener {
        void onMessageClick(Uri uri);
    }
}
