/*
 * Holds one node of the tree data named in the Javadoc: an id, display text and child nodes of the
 * same type. A nested list of these nodes therefore carries the id/text/children shape.
 */
package com.melrolix.marketplat.base.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * Easyui Tree 数据组装类
 * 
 */
public class TSelectDTO {
    /**
     * id
     */
    private String id;

    /**
     * 显示内容
     */
    private String text;

    /**
     * 子节点
     */
    private List<TSelectDTO> children;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<TSelectDTO> getChildren() {
        return this.children;
    }

    public void setChildren(List<TSelectDTO> children) {
        this.children = children;
    }

    /**
     * Builds the same shape with plain maps and prints it through json-lib. The outer loop writes
     * the same keys twice, so map ends with one id, one text and a children list holding the
     * single map mapc.
     */
    public static void main(String[] args) {
        Map map = new HashMap();
        for (int i = 0; i < 2; i++) {

            map.put("id", Integer.valueOf(43));
            map.put("text", "山东");
            List list = new ArrayList();
            Map mapc = new HashMap();
            for (int j = 0; j < 1; j++) {
                mapc.put("id", Integer.valueOf(532));
                mapc.put("text", "济南");
                list.add(mapc);
            }

            map.put("children", list);
        }
        new JSONArray();
        System.out.println(JSONArray.fromObject(map));
    }
}
