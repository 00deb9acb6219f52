/*
 * Holds one entry of an interest list: a house listing, a bottom image ad card, flags for a new
 * update and an existing contract, and an int button state. ButtonType gives each button state its
 * enabled flag, background drawable and label. Its valueOf(int) turns an int such as that state
 * back into a constant.
 */
package com.quatavik.phone.android.bean;

import com.quatavik.phone.android.R;

public class InterestListItemV2 {

    /**
     * ONLINE and OFFLINE share one label and differ only in enabled state and drawable.
     */
    public enum ButtonType {
        ONLINE(true, R.drawable.button_blue, "签约"),
        OFFLINE(false, R.drawable.button_disable_grey, "签约"),
        CLOSED(false, R.drawable.button_disable_grey, "房间已出租");
        private boolean isEnable;
        /**
         * A drawable resource id from R.drawable, not a color value.
         */
        private int backgroundColor;
        private String des;
        ButtonType(boolean isEnable, int backgroundColor, String des) {
            this.isEnable = isEnable;
            this.backgroundColor = backgroundColor;
            this.des = des;
        }
        public final String getDes() {
            return des;
        }
        public final boolean isEnable() {
            return isEnable;
        }
        public final int getBackgroundColor() {
            return backgroundColor;
        }
        /**
         * Indexes values() directly: 0 gives ONLINE, 2 gives CLOSED, and anything outside 0..2
         * throws ArrayIndexOutOfBoundsException. Reordering the constants changes what each int
         * means.
         */
        public static ButtonType valueOf(int ordinal) {
            return ButtonType.values()[ordinal];
        }
    }

    private int                     buttonType;

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    private HouseListItem           houseListItem;

    public HouseListItem getHouseListItem() {
        return houseListItem;
    }

    public void setHouseListItem(HouseListItem houseListItem) {
        this.houseListItem = houseListItem;
    }

    private ImageAdCard             bottomAd;

    public ImageAdCard getBottomAd() {
        return bottomAd;
    }

    public void setBottomAd(ImageAdCard bottomAd) {
        this.bottomAd = bottomAd;
    }

    private boolean newUpdate;

    public boolean isNewUpdate() {
        return newUpdate;
    }

    public void setNewUpdate(boolean newUpdate) {
        this.newUpdate = newUpdate;
    }

    private boolean hasContract;

    public boolean isHasContract() {
        return hasContract;
    }

    public void setHasContract(boolean hasContract) {
        this.hasContract = hasContract;
    }
}
