/*
 * Carries one memo row between the screens and the database and can be serialized whole. The id,
 * text, datetime, colorIndex and order fields map to the memos columns. colorIndex selects an
 * entry in colors, a list of seven background color resources that nextColor steps through and
 * wraps around.
 */
package com.fenbevik.memo.db;

import android.text.format.DateFormat;

import com.fenbevik.memo.R;

import java.io.Serializable;

public class DataMemo implements Serializable {

    /**
     * Marks a memo not yet stored; DBAMemo.insert then omits the id so SQLite assigns one.
     */
    public static final int INIT_ID = -1;

    // 変数
    private long id;							// ID
    private String text;                        // テキスト内容
    private long datetime;                      // 登録日付
    private int colorIndex;                 	// 色
    /**
     * Lower values are listed first by DBAMemo.findAll.
     */
    private long order;                      	// ソート順

    // 色
    public int[] colors = {R.color.list_bgcolors_white, R.color.list_bgcolors_red, R.color.list_bgcolors_yellow,
    		R.color.list_bgcolors_green, R.color.list_bgcolors_lightblue, R.color.list_bgcolors_purple, R.color.list_bgcolors_gray};

    // コンストラクタ
    public DataMemo() {
    	id = INIT_ID;
        order = 0;
    }

    // コンストラクタ
    public DataMemo(long _id, String _text, long _datetime, int _color, long _order) {
        id = _id;
        text = _text;
        datetime = _datetime;
        colorIndex = _color;
        order = _order;
    }

    // コンストラクタ
    public DataMemo(long _id, String _text, long _datetime, long _order) {
    	// Leaves colorIndex at 0, the first (white) entry of colors.
    	id = _id;
    	text = _text;
        datetime = _datetime;
        order = _order;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public int getColorRes() {
        // Throws ArrayIndexOutOfBoundsException unless colorIndex lies in 0 to 6.
        return colors[colorIndex];
    }

    public int nextColorRes() {
        // Previews the next color without changing colorIndex; e.g. index 6 wraps to 0.
        int index = colorIndex + 1;
        if (index >= colors.length) {
            index = 0;
        }
        return colors[index];
    }

    public void nextColor() {
        // Cycles 0→1→…→6→0, so an index that starts in range stays valid for getColorRes.
        colorIndex++;
        if (colorIndex >= colors.length) {
            colorIndex = 0;
        }
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getDateString() {
        final String DATE_FORMAT = "yyyy/MM/dd kk:mm";
        // datetime is taken as milliseconds since the epoch.
        return DateFormat.format(DATE_FORMAT, datetime).toString();
    }

}
