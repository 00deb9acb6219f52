/*
 * Stores one entry of an interest list as an ORMLite row that links to a HouseListItem and keeps
 * its button and contract-step state as int columns. The nested ButtonType enum turns a stored
 * button int back into a constant and tells which states count as enabled.
 */
package com.quatavik.phone.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "interestListItem")
public class InterestListItem implements Serializable {

    private static final long serialVersionUID = 1767274566575926392L;

    @DatabaseField
    private int buttonType;

    @DatabaseField
    private int contractStep;

    /**
     * Foreign field, so only the linked item's realId is stored. That item needs realId set before
     * this row is saved, and a query returns a HouseListItem holding just realId until it is
     * refreshed.
     */
    @DatabaseField(foreign = true)
    private HouseListItem houseListItem;

    @DatabaseField
    private boolean newUpdate;

    @DatabaseField
    private String telephone;

    public int getButtonType() {
        return buttonType;
    }

    public int getContractStep() {
        return contractStep;
    }

    public HouseListItem getHouseListItem() {
        return houseListItem;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isNewUpdate() {
        return newUpdate;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setContractStep(int contractStep) {
        this.contractStep = contractStep;
    }

    public void setHouseListItem(HouseListItem houseListItem) {
        this.houseListItem = houseListItem;
    }

    public void setNewUpdate(boolean newUpdate) {
        this.newUpdate = newUpdate;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public enum ButtonType {
        NORMAL("签约"),
        AUDIT_FAILED("审核失败"),
        AUDIT_SUCCESS("审核成功"),
        REFUSED("房东已拒绝"),
        CLOSED("已租");

        private String des;

        private ButtonType(String des) {
            this.des = des;
        }

        public final String getDes() {
            return des;
        }

        /**
         * True only for ordinals 0 to 2 (NORMAL, AUDIT_FAILED, AUDIT_SUCCESS). Ordinals 3 and 4,
         * and any out-of-range value, give false.
         */
        public static boolean isEnable(int ordinal) {
            return ordinal == NORMAL.ordinal() || ordinal == AUDIT_FAILED.ordinal()
                    || ordinal == AUDIT_SUCCESS.ordinal();
        }

        /**
         * Overloads the name-based valueOf with a lookup by ordinal. For example, 3 gives REFUSED,
         * while -1 or 5 throw IndexOutOfBoundsException.
         */
        public static ButtonType valueOf(int status) {
            if (status < 0 || status >= values().length) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            } else {
                return values()[status];
            }
        }
    }

    public enum ContractStep {
        VIEW, CONTRACT, AUDIT, NONE
    }
}
