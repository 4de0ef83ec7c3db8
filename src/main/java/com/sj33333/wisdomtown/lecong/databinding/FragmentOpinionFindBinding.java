/*
 * Links fragment_opinion_find's header views to a HeaderBtn. The constructor finds the three
 * views, tags the root and schedules a first bind. setHeaderdata registers the model as observed
 * slot 0 and schedules a rebind. A change reported by the model, or any invalidateAll, sets mDirty
 * and asks for a rebind; executeBindings then clears the flag and copies the title, the right
 * title and both visibilities into the views.
 */
package com.sj33333.wisdomtown.lecong.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj33333.wisdomtown.lecong.BR;
import com.sj33333.wisdomtown.lecong.R;
import com.sj33333.wisdomtown.lecong.bean.HeaderBtn;

/**
 * Binding of fragment_opinion_find, written by hand as the data-binding compiler would generate
 * it: the header shows HeaderBtn's title, right title and visibilities and follows its changes.
 */
public class FragmentOpinionFindBinding extends ViewDataBinding {
    public final TextView headerTitle;
    public final TextView tvRighttitle;
    public final LinearLayout llBack;
    private HeaderBtn mHeaderdata;
    private boolean mDirty;

    public FragmentOpinionFindBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which setHeaderdata uses as slot 0.
        super(bindingComponent, root, 1);
        headerTitle = root.findViewById(R.id.header_title);
        tvRighttitle = root.findViewById(R.id.tv_righttitle);
        llBack = root.findViewById(R.id.ll_back);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void setHeaderdata(HeaderBtn headerdata) {
        // Drops the listener on any earlier model and listens to the new one, so only the current
        // HeaderBtn's changes reach onFieldChange.
        updateRegistration(0, headerdata);
        mHeaderdata = headerdata;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this layout does not use the variable.
        if (variableId != BR.headerdata) {
            return false;
        }
        setHeaderdata((HeaderBtn) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks ViewDataBinding to schedule a rebind; the changed field id is
        // ignored, so every change copies all four values.
        mDirty = true;
        return true;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared first, so a change raised during binding marks the binding dirty
        // again.
        mDirty = false;
        // With no model set, the views keep the text and visibility the layout gave them.
        if (mHeaderdata == null) {
            return;
        }
        headerTitle.setText(mHeaderdata.getHearder_Title());
        tvRighttitle.setText(mHeaderdata.getRightTitle());
        tvRighttitle.setVisibility(mHeaderdata.getRightTitle_isVisual());
        llBack.setVisibility(mHeaderdata.getBack_isVisual());
    }
}
