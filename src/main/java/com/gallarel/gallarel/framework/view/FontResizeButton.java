/*
 * Shrinks a button's text size until the label fits its inner width, and does this again each time
 * the view's size changes. The measuring is done on a copy of the paint, so only the final size is
 * applied to the button.
 */
package com.gallarel.gallarel.framework.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * 文字列が幅に収まるまでフォントサイズを縮めるボタン
 */
public class FontResizeButton extends Button {

    /**
     * 最小フォントサイズ(px)
     */
    private static final float MIN_TEXT_SIZE = 10f;

    /**
     * コンストラクタ(XMLから生成)
     * @param context コンテキスト
     * @param attrs   属性
     */
    public FontResizeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText(w);
    }

    /**
     * 幅に収まるフォントサイズを設定する
     * @param width ボタンの幅
     */
    private void resizeText(int width) {
        // This is the width left for text after padding; zero or less returns without touching the
        // size.
        int textWidth = width - getPaddingLeft() - getPaddingRight();
        if (textWidth <= 0) {
            return;
        }
        String text = getText().toString();
        // Measuring with a copy keeps the button's own paint unchanged while the loop tries
        // smaller sizes.
        Paint paint = new Paint(getPaint());
        float size = getTextSize();
        // 1pxずつ縮める(最小サイズまで)
        while (size > MIN_TEXT_SIZE && paint.measureText(text) > textWidth) {
            size -= 1f;
            paint.setTextSize(size);
        }
        // Each pass starts from the current size, so the text never grows back when the button
        // widens. For example, a 30px label measuring 120px in 100px of room drops 1px per step
        // until it fits or reaches 10px, and then it is applied in pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
