/*
 * Pairs an icon string and a description string, and gives each two int colors, A and B. All six
 * values are set at once by the constructor, which takes the icon group first, unlike ButtonItem's
 * description-first order.
 */
package com.quatavik.phone.android.bean;

public class ButtonItemColorful {

    /**
     * Separate from ButtonItem.NO_ICON; it is static and not final, so setNoIcon changes it for
     * every caller at once.
     */
    public static String NO_ICON = "";

    private String des;
    private String icon;
    private int iconColorA;
    private int iconColorB;
    private int desColorA;
    private int desColorB;


    /**
     * The icon group and the description group have the same shape (String, int, int), so passing
     * them in swapped order still compiles and the mistake goes unnoticed.
     */
    public ButtonItemColorful(String icon, int iconColorA, int iconColorB,
                              String des, int desColorA, int desColorB) {
        super();
        this.icon = icon;
        this.iconColorA = iconColorA;
        this.iconColorB = iconColorB;
        this.des = des;
        this.desColorA = desColorA;
        this.desColorB = desColorB;
    }


    /**
     * A static accessor that returns whatever NO_ICON currently holds, including a value set
     * through setNoIcon.
     */
    public static String getNoIcon() {
        return NO_ICON;
    }

    public static void setNoIcon(String noIcon) {
        NO_ICON = noIcon;
    }

    public String getDes() {
        return des;
    }

    public int getDesColorA() {
        return desColorA;
    }

    public int getDesColorB() {
        return desColorB;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconColorA() {
        return iconColorA;
    }

    public int getIconColorB() {
        return iconColorB;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDesColorA(int desColorA) {
        this.desColorA = desColorA;
    }

    public void setDesColorB(int desColorB) {
        this.desColorB = desColorB;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconColorA(int iconColorA) {
        this.iconColorA = iconColorA;
    }

    public void setIconColorB(int iconColorB) {
        this.iconColorB = iconColorB;
    }
}
