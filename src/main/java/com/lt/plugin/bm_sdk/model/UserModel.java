/*
 * Plugin argument model holding a single user id string.
 */
package com.lt.plugin.bm_sdk.model;

import com.lt.plugin.IPluginModel;

public class UserModel implements IPluginModel {
    public String user_id;
}
