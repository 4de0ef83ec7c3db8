package com.sj33333.wisdomtown.lecong;

/**
 * Binding property ids, as the data-binding compiler would generate them.
 */
public class BR {
    public static final int _all = 0;
    public static final int back_isVisual = 1;
    public static final int hearder_Title = 2;
    public static final int headerdata = 3;
    public static final int rightTitle = 4;
    public static final int rightTitle_isVisual = 5;
}
