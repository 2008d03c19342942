// Stand-in for the content SDK's config frame (not served by any registry): one config value under a
// key, with its default; an item writes itself to preferences, reads itself back and parses itself
// from the config JSON.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public abstract class BaseConfigItem<T> {
    private final String mKey;
    protected final T defaultList;
    protected T currentList;

    public BaseConfigItem(String key, T defaultValue) {
        mKey = key;
        defaultList = defaultValue;
        currentList = defaultValue;
    }

    public String getKey() {
        return mKey;
    }

    public T getValue() {
        return currentList;
    }

    public abstract void writeToEditor(SharedPreferences.Editor editor);

    public abstract void readFromPreferences(SharedPreferences sharedPreferences);

    public abstract void parseFromJson(JSONObject jsonObject);
}
