/*
 * Public fields, set by its only constructor, hold a title, a content string and a nullable
 * Integer icon id.
 */
package com.quatavik.phone.android.bean;

/**
 * @brief 没有数据时要显示的文字
 * 
 */
public class NoData {

	/** 大标题 */
	public String title;
	/** 小字*/
	public String content;
	/** 图标 */
	public Integer iconId;

	public NoData(String title, String content, Integer iconId) {
		super();
		this.title = title;
		this.content = content;
		this.iconId = iconId;
	}
}
