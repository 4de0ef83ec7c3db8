/*
 * Observable header model for FragmentOpinionFindBinding. Each setter stores its value and calls
 * notifyPropertyChanged with the matching BR id, which marks the binding dirty so it copies the
 * title, right title and both visibilities again. The two visibility ints go straight into
 * setVisibility.
 */
package com.sj33333.wisdomtown.lecong.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.sj33333.wisdomtown.lecong.BR;

/**
 * Header state of fragment_opinion_find; the binding follows each change.
 */
public class HeaderBtn extends BaseObservable {
    private String rightTitle;
    /**
     * Passed unchanged to setVisibility, so it must be one of View's visibility constants; this
     * holds for rightTitle_isVisual too.
     */
    private int back_isVisual;
    private int rightTitle_isVisual;
    private String hearder_Title;

    /**
     * The constructor sends no notification; the binding reads these values when the object is set
     * on it.
     */
    public HeaderBtn(String rightTitle, int back_isVisual, int rightTitle_isVisual, String hearder_Title) {
        this.rightTitle = rightTitle;
        this.back_isVisual = back_isVisual;
        this.rightTitle_isVisual = rightTitle_isVisual;
        this.hearder_Title = hearder_Title;
    }

    @Bindable
    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
        // Any id here makes the binding dirty, since onFieldChange does not check which field
        // changed.
        notifyPropertyChanged(BR.rightTitle);
    }

    @Bindable
    public int getBack_isVisual() {
        return back_isVisual;
    }

    public void setBack_isVisual(int back_isVisual) {
        this.back_isVisual = back_isVisual;
        notifyPropertyChanged(BR.back_isVisual);
    }

    @Bindable
    public int getRightTitle_isVisual() {
        return rightTitle_isVisual;
    }

    public void setRightTitle_isVisual(int rightTitle_isVisual) {
        this.rightTitle_isVisual = rightTitle_isVisual;
        notifyPropertyChanged(BR.rightTitle_isVisual);
    }

    @Bindable
    public String getHearder_Title() {
        return hearder_Title;
    }

    public void setHearder_Title(String hearder_Title) {
        this.hearder_Title = hearder_Title;
        notifyPropertyChanged(BR.hearder_Title);
    }
}
