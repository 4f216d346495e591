/*
 * Builds the request for the v3.content.addCrackGamePushCount action: the caller picks a resource
 * id and one of the three update_type values through the chained setters, setupKeyValues puts both
 * into the key map, and parseResult returns the reply object unchanged.
 */
package app.push.game;

import android.content.Context;

import app.protocol.listener.ProtocolListener;

import java.util.TreeMap;

import org.json.JSONObject;

import app.protocol.ProtocolBase;

/**
 * 游戏推送计数请求类
 */
public class GamePushCountRequest extends ProtocolBase<JSONObject> {
    /**
     * Values meant for setAction; setAction itself accepts any string.
     */
    public static final String SHOW_PUSH = "display_amount_add_one";
    public static final String CLICK_AMOUNT_ADD_ONE = "click_amount_add_one";
    public static final String DOWNLOAD_AMOUNT_ADD_ONE = "download_amount_add_one";
    private String action, resId;
    public GamePushCountRequest(Context context, ProtocolListener listener) {
        super(context, listener);
        this.mActionName = "v3.content.addCrackGamePushCount";
    }

    public GamePushCountRequest setAction(String action) {
        this.action = action;
        return this;
    }

    public GamePushCountRequest setResId(String resId) {
        this.resId = resId;
        return this;
    }

    @Override
    protected void setupKeyValues(TreeMap<String, Object> kvMap) {
        // Both fields stay null until their setters run, so call setResId and setAction before the
        // request collects its key values.
        kvMap.put("id", resId);
        kvMap.put("update_type", action);
    }

    @Override
    protected JSONObject parseResult(JSONObject resultObj) {
        // The action's "results" object is the result, handed to the listener as it is.
        return resultObj;
    }
}
