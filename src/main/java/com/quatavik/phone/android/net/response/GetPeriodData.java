/*
 * Response holding one Period plus a title and content string, each passed through its getter and
 * setter.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.contract.Period;

/**
 * 获取租期列表所需要的数据
 */
public class GetPeriodData extends BaseResponse {
    /**
     * Null until set.
     */
    private Period period;
    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public Period getPeriod() {
        return period;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints only these three fields and, unlike most sibling responses, omits the superclass
     * text.
     */
    @Override
    public String toString() {
        return "GetPeriodData{" +
                "period=" + period +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
