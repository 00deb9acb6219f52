/*
 * Describes one tenant's contract request as shown on a card: dates, tenant identity, a status
 * number and two reminder flags. CardType attaches a display text to each kind of card.
 * RequestStatus maps request states to a label resource, a background value and the delete, click
 * and front flags, and turns an int back into a constant by position. Because lookups go by
 * ordinal, the order of the RequestStatus constants fixes which number means which state.
 */
package com.quatavik.phone.android.bean.contract;

import com.quatavik.phone.android.R;

import java.text.SimpleDateFormat;

import unnamed.ViewUtils;

/**
 * 合同申请
 */
public class ContractRequest {
    /**
     * One SimpleDateFormat shared by all callers; SimpleDateFormat is not thread-safe, so
     * concurrent use needs outside synchronization. The pattern is eight digits (year, month, day)
     * with no separators.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    private Long contractId;                // 合同id
    private String checkinTime;             // 入住时间
    private String exitTime;                // 退租时间
    private String tenantName;              // 客户名称
    private String tenantFavicon;           // 客户头像
    /**
     * Public, unlike the other fields, so it can also be set without the setter.
     */
    public String tenantUsername;           // 客户帐号
    private String tenantTelephone;         // 客户电话
    private Integer requestStatus;          // 状态
    private boolean waitOtherContract;      // 等待对方签署合同
    private boolean newUpdate;              // 合同更新提醒
    /**
     * Not set from any other field here; the caller decides which CardType applies.
     */
    private CardType cardType;              // 卡片类型

    public static SimpleDateFormat getDateFormat() {
        return DATE_FORMAT;
    }

    public CardType getCardType() {
        return cardType;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public Long getContractId() {
        return contractId;
    }

    public String getExitTime() {
        return exitTime;
    }

    public Integer getRequestStatus() {
        return requestStatus;
    }

    public String getTenantFavicon() {
        return tenantFavicon;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantTelephone() {
        return tenantTelephone;
    }

    public String getTenantUsername() {
        return tenantUsername;
    }

    public boolean isNewUpdate() {
        return newUpdate;
    }

    public boolean isWaitOtherContract() {
        return waitOtherContract;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public void setNewUpdate(boolean newUpdate) {
        this.newUpdate = newUpdate;
    }

    public void setRequestStatus(Integer requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setTenantFavicon(String tenantFavicon) {
        this.tenantFavicon = tenantFavicon;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setTenantTelephone(String tenantTelephone) {
        this.tenantTelephone = tenantTelephone;
    }

    public void setTenantUsername(String tenantUsername) {
        this.tenantUsername = tenantUsername;
    }

    public void setWaitOtherContract(boolean waitOtherContract) {
        this.waitOtherContract = waitOtherContract;
    }

    @Override
    public String toString() {
        // Omits tenantUsername and cardType.
        return "ContractRequest{"
                + "contractId=" + contractId
                + ", checkinTime='" + checkinTime + '\''
                + ", exitTime='" + exitTime + '\''
                + ", tenantName='" + tenantName + '\''
                + ", tenantFavicon='" + tenantFavicon + '\''
                + ", tenantTelephone='" + tenantTelephone + '\''
                + ", requestStatus=" + requestStatus
                + ", waitOtherContract=" + waitOtherContract
                + ", newUpdate=" + newUpdate
                + '}';
    }

    /**
     * 卡片类型
     */
    public enum CardType {
        /**
         * Each text comes from ViewUtils.getString4 once, when the enum class is initialized, and
         * is kept for the process's lifetime; COMMON has an empty text.
         */
        COMMON(""), ING_EMPTY(ViewUtils.getString4(R.string.contract_request_card_expire)),
        END_EMPTY(ViewUtils.getString4(R.string.contract_request_card_empty));
        private String des;

        private CardType(String des) {
            this.des = des;
        }

        public final String getDes() {
            return des;
        }
    }

    /**
     * 合同申请状态：待填写、待房东处理、已租出、已退租、由运营管理员关闭、由房东关闭、由租客关闭、未知
     */
    public enum RequestStatus {
        /**
         * Declaration order matters: valueOf(int) maps 0 to FILLING through 7 to UNKNOWN, so
         * inserting or moving a constant changes what every stored number means.
         */
        FILLING(R.string.contract_status_filling), CONFIRMING(R.string.contract_status_confirming),
        RENTING(R.string.contract_status_renting), TERMINATED(R.string.contract_status_terminated),
        CLOSE_BY_ADMIN(R.string.contract_status_closed_admin),
        CLOSE_BY_LANDLORD(R.string.contract_status_closed_landlord),
        CLOSE_BY_TENANT(R.string.contract_status_closed_tenant),
        UNKNOWN(R.string.contract_status_unknown);
        private int des;

        private RequestStatus(int des) {
            this.des = des;
        }

        // 返回状态对应的背景 drawable 资源
        public static int getBackground(RequestStatus requestStatus) {
            // This first value serves as the fallback for every status not listed below, that is
            // the three closed states and UNKNOWN.
            int resource = 2130837666;
            // Switching on a null status throws NullPointerException; this holds for each helper
            // below.
            switch (requestStatus) {
                case FILLING:
                    resource = 2130837668;
                    break;
                case CONFIRMING:
                case RENTING:
                case TERMINATED:
                    resource = 2130837667;
                    break;
                default:
                    break;
            }
            return resource;
        }

        /**
         * Only the first two states, FILLING and CONFIRMING, allow deletion; a request that is
         * renting, terminated, closed or unknown cannot be deleted.
         */
        public static boolean isCanDelete(RequestStatus requestStatus) {
            boolean canDelete;
            switch (requestStatus) {
                case FILLING:
                case CONFIRMING:
                    canDelete = true;
                    break;
                default:
                    canDelete = false;
                    break;
            }
            return canDelete;
        }

        public static boolean isClickable(RequestStatus requestStatus) {
            boolean clickable;
            // The default label comes first but only matches constants not listed, so FILLING,
            // CONFIRMING, RENTING and TERMINATED give true and the other four give false.
            switch (requestStatus) {
                default:
                    clickable = false;
                    break;
                case FILLING:
                case CONFIRMING:
                case RENTING:
                case TERMINATED:
                    clickable = true;
                    break;
            }
            return clickable;
        }

        /**
         * Always the opposite of isClickable: true exactly for the three closed states and
         * UNKNOWN.
         */
        public static boolean isNeedFront(RequestStatus requestStatus) {
            boolean needFront;
            switch (requestStatus) {
                default:
                    needFront = true;
                    break;
                case FILLING:
                case CONFIRMING:
                case RENTING:
                case TERMINATED:
                    needFront = false;
                    break;
            }
            return needFront;
        }

        /**
         * Overloads the enum's built-in valueOf(String). It rejects out-of-range numbers instead
         * of wrapping: 2 gives RENTING, while 8 or -1 throws IndexOutOfBoundsException because
         * there are eight constants.
         */
        public static RequestStatus valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            }
            return values()[ordinal];
        }

        public final int getDes() {
            return des;
        }
    }
}
