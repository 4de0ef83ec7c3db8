package com.sj33333.wisdomtown.lecong.bean;

import java.util.List;

/**
 * What a page hands through the bridge handler setTitleInfo: its title and header buttons.
 */
public class TitleInfo {
    private String title;
    private List<ButtonBean> button;

    public String getTitle() {
        return title;
    }

    public List<ButtonBean> getButton() {
        return button;
    }

    public static class ButtonBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
