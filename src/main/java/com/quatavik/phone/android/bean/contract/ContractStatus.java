/*
 * Seven contract states, each carrying a hint value. isClosed and isGoing test a raw int against
 * ordinals, so the order of the constants decides what each stored number means.
 */
package com.quatavik.phone.android.bean.contract;

/**
 * 合同状态
 */
public enum ContractStatus {
    EDITING(2131099767), EXECUTING(2131099767),
    TERMINATED(2131099767),
    CLOSE_BY_LANDLORD(2131099767),
    CLOSE_BY_TENANT(2131099767),
    CLOSE_BY_ADMIN(2131099767),
    BROKE(2131099767);
    private int hint;

    private ContractStatus(int hint) {
        this.hint = hint;
    }

    // 合同是否被关闭
    public static boolean isClosed(int status) {
        // Closed means 3, 4 or 5; TERMINATED (2) and BROKE (6) count as neither closed nor going.
        return status == CLOSE_BY_LANDLORD.ordinal() || status == CLOSE_BY_TENANT.ordinal()
                || status == CLOSE_BY_ADMIN.ordinal();
    }

    // 是否正在进行
    public static boolean isGoing(int status) {
        return status == EDITING.ordinal() || status == EXECUTING.ordinal();
    }

    /**
     * Any number outside 0 to 6 throws IndexOutOfBoundsException.
     */
    public static ContractStatus valueOf(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            throw new IndexOutOfBoundsException("Invalid ordinal");
        }
        return values()[ordinal];
    }

    public final int getHint() {
        return hint;
    }
}
