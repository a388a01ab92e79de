// Stand-in for the app server's group-information bean (com.android.model; not served): a plain
// bean that writes itself as JSON.
package com.android.model.bean;

import com.alibaba.fastjson.JSON;

public class GroupInfoBean {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
