package com.symetor.riskstublib;

/**
 * 库加载器接口
 */
public interface LibraryLoader {
    /**
     * 加载指定名字的库
     *
     * @param libName 库名
     */
    void load(String libName);
}
