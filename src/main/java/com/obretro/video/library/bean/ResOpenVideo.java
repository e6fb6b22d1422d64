package com.obretro.video.library.bean;

import java.util.List;

/** The answer to stats/openVideo: the id of this viewing, sent back with the later statistics. */
public class ResOpenVideo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int view_id;

        public int getView_id() {
            return view_id;
        }
    }
}
