/*
 * Keeps a list of PosContentInfo entries as one config item under the key "posContentInfoList" and
 * converts it between three forms: the in-memory list, a JSON array string in SharedPreferences,
 * and a JSON array inside a config object. writeToEditor turns each entry into JSON with toJson.
 * readFromPreferences and parseFromJson rebuild the entries with parseJson. Both readers set
 * currentList on every call and fall back to defaultList whenever they produce no entries.
 */
package com.kwad.components.ct.kwai.kwai;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwad.sdk.core.config.item.BaseConfigItem;
import com.kwad.sdk.core.response.model.PosContentInfo;
import com.kwad.sdk.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PosContentInfoConfig extends BaseConfigItem<List<PosContentInfo>> {

    public PosContentInfoConfig() {
        // The same literal key is used by the constructor and by the writer and both readers, so
        // changing one of them without the others separates what is stored from what is parsed.
        super("posContentInfoList", new ArrayList<>());
    }

    @Override
    public final void writeToEditor(final SharedPreferences.Editor editor) {
        List<PosContentInfo> currentValue = getValue();
        // An empty list writes nothing, so any string already stored under the key stays in place.
        if (ListUtils.isNotEmpty(currentValue)) {
            final JSONArray jsonArray = new JSONArray();
            for (PosContentInfo posContentInfo : currentValue) {
                jsonArray.put(posContentInfo.toJson());
            }
            editor.putString("posContentInfoList", jsonArray.toString());
        }
    }

    @Override
    public final void readFromPreferences(final SharedPreferences sharedPreferences) {
        // An exception from malformed JSON or from an entry's parseJson is logged here, and then
        // control falls through to the defaultList assignment at the end of the method.
        try {
            final String posContentInfoJson = sharedPreferences.getString("posContentInfoList", "");
            if (!TextUtils.isEmpty(posContentInfoJson)) {
                final JSONArray jsonArray = new JSONArray(posContentInfoJson);
                if (jsonArray.length() > 0) {
                    final List<PosContentInfo> posContentInfoList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject object = jsonArray.optJSONObject(i);
                        final PosContentInfo posContentInfo =
                                new PosContentInfo();
                        posContentInfo.parseJson(object);
                        posContentInfoList.add(posContentInfo);
                    }
                    // Only this early return keeps a parsed list. Every other path ends at the
                    // defaultList assignment below, including an empty stored string and an empty
                    // array "[]".
                    if (posContentInfoList.size() > 0) {
                        currentList = posContentInfoList;
                        return;
                    }
                }
            }
        } catch (final Exception e) {
            com.kwad.sdk.core.log.Logger.printStackTraceOnly(e);
        }
        currentList = defaultList;
    }

    @Override
    public final void parseFromJson(final JSONObject jsonObject) {
        if (jsonObject != null) {
            final JSONArray jsonArray = jsonObject.optJSONArray("posContentInfoList");
            if (jsonArray != null && jsonArray.length() > 0) {
                final List<PosContentInfo> newPosContentInfoList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject posContentObject = jsonArray.optJSONObject(i);
                    // Elements that are not objects, such as numbers or nulls, are skipped. An
                    // array like [1, null] therefore yields an empty list and the default.
                    if (posContentObject != null) {
                        final PosContentInfo posContentInfo =
                                new PosContentInfo();
                        posContentInfo.parseJson(posContentObject);
                        newPosContentInfoList.add(posContentInfo);
                    }
                }
                if (newPosContentInfoList.size() > 0) {
                    currentList = newPosContentInfoList;
                    return;
                }
            }
        }
        // Reached for a null object, a missing or empty array, or an array that has no object
        // elements.
        currentList = defaultList;
    }
}
