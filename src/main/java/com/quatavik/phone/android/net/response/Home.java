/*
 * Plain holder for home page card groups and an amount. It does not extend BaseResponse, so its
 * toString shows only these two fields.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.home.HomeGroup;

import java.util.List;

/**
 * 首页卡片数据
 */
public class Home {
    private List<HomeGroup> groups;
    /**
     * A boxed Long, so it is null when unset, and unboxing it in that state throws
     * NullPointerException.
     */
    private Long amount;

    public Long getAmount() {
        return amount;
    }

    public List<HomeGroup> getGroups() {
        return groups;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setGroups(List<HomeGroup> groups) {
        this.groups = groups;
    }

    @Override
    public String toString() {
        return "Home{" +
                "groups=" + groups +
                ", amount=" + amount +
                '}';
    }
}
