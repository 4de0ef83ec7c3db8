/*
 * Resolves bindings for the single bound layout. getDataBinder builds a FragmentOpinionFindBinding
 * for that layout's id and returns null for any other id or for several roots. getLayoutId turns a
 * root view's tag into that layout id, or 0 when the tag is unmatched. convertBrIdToString names
 * the one binding property id it knows and returns null for others.
 */
package android.databinding;

import android.view.View;

import com.sj33333.wisdomtown.lecong.R;
import com.sj33333.wisdomtown.lecong.databinding.FragmentOpinionFindBinding;

/**
 * Written by hand in place of the data-binding compiler's output: maps the one bound layout,
 * fragment_opinion_find, to its binding class.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_opinion_find) {
            return new FragmentOpinionFindBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return "layout/fragment_opinion_find_0".equals(tag) ? R.layout.fragment_opinion_find : 0;
    }

    String convertBrIdToString(int id) {
        return id == com.sj33333.wisdomtown.lecong.BR.headerdata ? "headerdata" : null;
    }
}
