package com.quatavik.phone.android.net.response;

import unnamed.BaseParams;
import unnamed.ProblemType;

/**
 * 网络响应基类: the JSON envelope {"status", "errorCode", "errorMsg", "errorTitle"} that every reply
 * extends. status 0 is success (ResponseStatus.SUCCESS); errorCode 1000 asks for login and 1001 for
 * verification. problemType is set on the client: RequestManager marks a network failure, and a
 * reply that came back from the server counts as a server problem.
 */
public class BaseResponse {
    private int status;
    private Integer errorCode;
    private String errorMsg;
    private String errorTitle;
    private ProblemType problemType = ProblemType.SERVER_PROBLEM;
    /** The params of the request that this reply answers, set on the client by its callback. */
    private transient BaseParams requestParams;

    public BaseResponse() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public ProblemType getProblemType() {
        return problemType;
    }

    public void setProblemType(ProblemType problemType) {
        this.problemType = problemType;
    }

    public BaseParams getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(BaseParams requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorTitle='" + errorTitle + '\'' +
                ", problemType=" + problemType +
                '}';
    }
}
