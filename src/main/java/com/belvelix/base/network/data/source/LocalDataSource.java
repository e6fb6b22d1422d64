package com.belvelix.base.network.data.source;

/**
 * 获取本地数据，相当于第一个存取仓库
 */
public interface LocalDataSource {
    /**
     * 保存用户名
     *
     * @param userName 用户名
     */
    void saveUserName(String userName);

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    String getUserName();

    /**
     * 保存密码
     *
     * @param password 密码
     */
    void savePassword(String password);

    /**
     * 获取密码
     *
     * @return 密码
     */
    String getPassword();
}
