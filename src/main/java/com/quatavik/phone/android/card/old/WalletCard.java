/*
 * Mutable holder for one wallet entry: a type string, an int amount, an icon string, an int colour
 * and a new-update flag. The constructor sets all of them and the setters can change them. Nothing
 * is validated, so the amount may be zero or negative and the strings may be null.
 */
package com.quatavik.phone.android.card.old;

public class WalletCard {
    private String type;
    private int amount;
    private String icon;
    /**
     * A plain int, with no range check here.
     */
    private int color;
    private boolean newUpdate;

    public WalletCard(String type, int amount, String icon, int color, boolean newUpdate) {
        this.type = type;
        this.amount = amount;
        this.icon = icon;
        this.color = color;
        this.newUpdate = newUpdate;
    }

    public int getAmount() {
        return amount;
    }

    public int getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public boolean isNewUpdate() {
        return newUpdate;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNewUpdate(boolean newUpdate) {
        this.newUpdate = newUpdate;
    }

    public void setType(String type) {
        this.type = type;
    }
}
