package com.norrotix.winandroid.library.config;

/**
 * <p>📝描述：用于管理和存放项目的一些常量</p>
 */

public interface Config {
    /**
     * 接口服务器地址
     */

    String BaseUrl = "https://api.news-service.example/api/";

}
