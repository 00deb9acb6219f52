/*
 * Describes one list row with an icon, a description, a scheme string, an int type and a newUpdate
 * flag. All five are set in the constructor and can be replaced through setters.
 */
package com.quatavik.phone.android.bean;

public class CommonListViewItem
{

    private String   icon;
    private String   des;
    private String   scheme;
    private int      type;
    private boolean  newUpdate;

    /**
     * Stores every argument as given, with no null checks. The type int carries whatever meaning
     * callers assign to it.
     */
    public CommonListViewItem(String icon, String des, String scheme, int type, boolean newUpdate)
    {
        super();
        this.icon = icon;
        this.des = des;
        this.scheme = scheme;
        this.type = type;
        this.newUpdate = newUpdate;
    }

    public String getDes()
    {
        return des;
    }

    public String getIcon()
    {
        return icon;
    }

    public String getScheme()
    {
        return scheme;
    }

    public int getType()
    {
        return type;
    }

    /**
     * A primitive boolean, so it is true or false, never null.
     */
    public boolean isNewUpdate()
    {
        return newUpdate;
    }

    public void setDes(String des)
    {
        this.des = des;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public void setNewUpdate(boolean newUpdate)
    {
        this.newUpdate = newUpdate;
    }

    public void setScheme(String scheme)
    {
        this.scheme = scheme;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
