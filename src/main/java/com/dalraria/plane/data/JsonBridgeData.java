/*
 * Carries the adid and userid read from the JSON the game script sends to start reward-video ads.
 * There are getters only, so the values arrive by parsing the JSON into the fields.
 */
package com.dalraria.plane.data;

/**
 * The JSON that the game script passes to JSBridge.initBUADRewardVideoAd.
 */
public class JsonBridgeData {
    private String adid;
    private String userid;

    public String getAdid() {
        return adid;
    }

    public String getUserid() {
        return userid;
    }
}
