package com.symetor.riskstublib;

/**
 * 风险检测结果回调
 */
public interface RiskStubInterface {

    /**
     * @param key   风险类型：root、riskFrame、emulator
     * @param value "1" 表示检测到该风险
     */
    void setCallback(String key, String value);
}
