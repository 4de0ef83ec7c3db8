/*
 * Holds the tab list that HomeTabRecyclerViewAdapter draws. setSelection is the only way to change
 * a tab, and the adapter shows the flag on its next bind.
 */
package com.sj33333.wisdomtown.lecong.bean;

import java.util.List;

/**
 * The home tab strip: one HomeTab per column, the selected one marked.
 */
public class HomeTabBean {
    private List<HomeTab> homeTabs;

    public List<HomeTab> getHomeTabs() {
        return homeTabs;
    }

    public void setHomeTabs(List<HomeTab> homeTabs) {
        this.homeTabs = homeTabs;
    }

    public static class HomeTab {
        private String id;
        private String name;
        private int type;
        private String website;
        private boolean selection;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelection() {
            return selection;
        }

        public void setSelection(boolean selection) {
            // Changing this does not redraw the row; the adapter must be notified.
            this.selection = selection;
        }
    }
}
