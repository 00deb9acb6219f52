/*
 * Copies the landlord-editable part of a ContractInfo (id, monthly rent, address, landlord notes)
 * into a separate bean. The text fields are stored raw and passed through TextHelper.urlEncode
 * only when they are read.
 */
package com.quatavik.phone.android.bean.contract;

import unnamed.TextHelper;

public class ContractLandlordUpdate {
    private Long contractId;     // 合同id
    private Integer price;       // 价格
    private String address;      // 地址
    private String moreinfo;     // 更多信息

    /**
     * A null contractInfo throws NullPointerException on the first getter call.
     */
    public ContractLandlordUpdate(ContractInfo contractInfo) {
        contractId = contractInfo.getContractId();
        price = contractInfo.getMonthlyPrice();
        address = contractInfo.getRentAddress();
        moreinfo = contractInfo.getLandlordMoreinfo();
    }

    /**
     * Each call encodes again, while setAddress stores the raw value, so callers pass unencoded
     * text in and get encoded text out.
     */
    public String getAddress() {
        return TextHelper.urlEncode(address);
    }

    public Long getContractId() {
        return contractId;
    }

    public String getMoreinfo() {
        return TextHelper.urlEncode(moreinfo);
    }

    public Integer getPrice() {
        return price;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public void setMoreinfo(String moreinfo) {
        this.moreinfo = moreinfo;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
