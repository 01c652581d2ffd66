// Stand-in for the native core's SettingManager (outside code): the global settings the server
// pushes — here the gray switches of the data file — over the in-memory core.
package com.tencent.weworklocal.foundation.logic;

import com.google.gson.Gson;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataCallback;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import wwcore.Core;

public class SettingManager {

    SettingManager() {
    }

    /**
     * Fetches the global settings; with refresh the core reads them again from the data file
     * first. The callback (may be null) gets them on the main looper as UTF-8 JSON, a map of
     * GraySwtichKeys numbers to values.
     */
    public void getSystemInfo(final ICommonResultDataCallback callback, boolean refresh) {
        Map<String, Boolean> switches = refresh ? Core.get().reload().graySwitches : Core.get().data().graySwitches;
        if (callback != null) {
            final byte[] data = new Gson().toJson(switches).getBytes(StandardCharsets.UTF_8);
            Core.get().postToMain(() -> callback.onResult(0, data));
        }
    }

    /** The value of one gray switch (a GraySwtichKeys number); off when the settings do not name it. */
    public boolean getGraySwitchValue(int key) {
        Boolean value = Core.get().data().graySwitches.get(String.valueOf(key));
        return value != null && value;
    }
}
