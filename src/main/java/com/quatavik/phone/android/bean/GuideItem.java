package com.quatavik.phone.android.bean;

/**
 * Pairs a description with an int icon value; both are set in the constructor and can be changed
 * later.
 */
public class GuideItem {
	
	private String des;
	private int icon;
	public GuideItem(String des,int icon){
		this.des=des;
		this.icon=icon;
	}
	/**
	 * @return the des
	 */
	public String getDes() {
		return des;
	}
	/**
	 * @return the icon
	 */
	public int getIcon() {
		return icon;
	}
	/**
	 * @param des the des to set
	 */
	public void setDes(String des) {
		this.des = des;
	}
	/**
	 * @param icon the icon to set
	 */
	public void setIcon(int icon) {
		this.icon = icon;
	}
	

}
