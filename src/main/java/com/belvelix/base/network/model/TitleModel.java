/*
 * Each call to getTitleList builds a new mutable list of four Title entries, with codes "001" to
 * "004" in that order and "" as every third argument.
 */
package com.belvelix.base.network.model;

import com.belvelix.base.network.entity.Title;

import java.util.ArrayList;
import java.util.List;

public class TitleModel {

    public static List<Title> getTitleList(){
        List<Title> list = new ArrayList<>();
        list.add(new Title("狗狗频道", "001", ""));
        list.add(new Title("猫咪频道", "002", ""));
        list.add(new Title("活动页面", "003", ""));
        list.add(new Title("其他", "004", ""));
        return list;
    }
}
