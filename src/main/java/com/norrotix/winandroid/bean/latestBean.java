/*
 * Carries only the two block lists, typed with StarHomeCoutBean's nested WaitBlocksBean and
 * OpenedBlocksBean, so each entry has the same shape as in that class; both lists are null until
 * set and are returned by reference.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class latestBean {
    private List<StarHomeCoutBean.WaitBlocksBean> WaitBlocks;
    private List<StarHomeCoutBean.OpenedBlocksBean> OpenedBlocks;

    public List<StarHomeCoutBean.WaitBlocksBean> getWaitBlocks() {
        return WaitBlocks;
    }

    public void setWaitBlocks(List<StarHomeCoutBean.WaitBlocksBean> WaitBlocks) {
        this.WaitBlocks = WaitBlocks;
    }

    public List<StarHomeCoutBean.OpenedBlocksBean> getOpenedBlocks() {
        return OpenedBlocks;
    }

    public void setOpenedBlocks(List<StarHomeCoutBean.OpenedBlocksBean> OpenedBlocks) {
        this.OpenedBlocks = OpenedBlocks;
    }

}
