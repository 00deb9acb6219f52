/*
 * Plain holder for a menu entry: an int id, a title, an icon Drawable and an Intent, set through
 * the four-argument constructor or the setters.
 */
package com.quatavik.phone.android.bean;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class MenuItem {
	private int itemId;
	private String title;
	private Drawable icon;
	private Intent intent;
	public MenuItem() {
		super();
	}
	public MenuItem(int itemId, String title, Drawable icon, Intent intent) {
		super();
		this.itemId = itemId;
		this.title = title;
		this.icon = icon;
		this.intent = intent;
	}

	public Drawable getIcon() {
		return icon;
	}
	public Intent getIntent() {
		return intent;
	}
	public int getItemId() {
		return itemId;
	}
	public String getTitle() {
		return title;
	}
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	public void setIntent(Intent intent) {
		this.intent = intent;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Each field is inserted through its own toString, so icon and intent appear as their Drawable
	 * and Intent descriptions.
	 */
	@Override
	public String toString() {
		return "MenuItem [itemId=" + itemId + ", title=" + title + ", icon="
				+ icon + ", intent=" + intent + "]";
	}

}
