/*
 * User model extended with an app id; user_id is inherited from UserModel.
 */
package com.lt.plugin.bm_sdk.model;

public class AppModel extends UserModel{
    public String app_id; // 应用id
}
