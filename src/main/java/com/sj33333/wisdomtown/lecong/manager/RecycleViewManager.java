/*
 * Builds a new left-to-right horizontal LinearLayoutManager for a RecyclerView on each call.
 */
package com.sj33333.wisdomtown.lecong.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class RecycleViewManager {

    public static LinearLayoutManager getHorizontalManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
