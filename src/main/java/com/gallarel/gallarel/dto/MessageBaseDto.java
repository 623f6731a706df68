package com.gallarel.gallarel.dto;

/**
 * <p/>
 * 通知の本文リスト情報
 */
public class MessageBaseDto {

    //通知の本文文字列
    public String text;
    //通知の本文フォントサイズ
    public int size;
    //通知の本文文字色
    public String color;
    //太字フラグ
    public boolean bold;
    //通知の本文URL
    public String url;

    /**
     * Holds one styled run of body text; values are stored as given, with no checks or defaults.
     */
    public MessageBaseDto(String text, int size, String color, boolean bold, String url) {
        this.text = text;
        this.size = size;
        this.color = color;
        this.bold = bold;
        this.url = url;
    }
}
