package com.obretro.video.library.model;

public interface OnVideoPlayerClickListener {

    /**
     *
     * @param type
     *              1 = spu
     *              2 = related infomation
     *              3 = link
     * @param id
     *              spu id
     * @param source_id
     *              link id
     * @param object_id
     * */
    void onClickObjectLink(int type, int id, int source_id, int object_id);

    /**
     * Same parameters as onClickObjectLink, with type, id and source_id as documented above.
     */
    void onClickObject(int type, int id, int source_id, int object_id);

    void onClickPause();

    void onClickStart();
}
