/*
 * Base for signed JSON POST requests: a subclass supplies key-value pairs and parses the reply,
 * while this class builds the body, signs it with an MD5 token and reports to a listener.
 * postRequest calls generateParams first because that call sets mToken, which the URL then needs.
 * Subclasses must set mActionName before posting, since it names both the request object and the
 * reply object. Each result reaches the listener as onSuccess or onFailure followed by onFinish,
 * and is dropped if the context Activity is finishing.
 */
package app.protocol;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.config.constants.SdkConstants;

import app.crypto.Md5Util;

import app.api.ApiConfig;

import app.protocol.listener.ProtocolListener;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.log.Logger;

import org.json.JSONObject;

import app.http.HttpClient;

import app.http.callback.RequestCallback;

public abstract class ProtocolBase<T> {
    protected Context mContext;
    protected ProtocolListener mListener;
    protected String mActionName;
    protected String mToken;
    protected boolean mNeedHeader;

    public ProtocolBase(Context context, ProtocolListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Builds {mActionName: {every parameter, token}}. The TreeMap keeps keys sorted, so the signed
     * text always has the same order. Any exception is swallowed and whatever JSON was built so
     * far is returned, leaving mToken at its earlier value, which is null on a first call.
     */
    protected JSONObject generateParams() {
        Logger.i("ProtocolBase:generateParams");
        JSONObject res = new JSONObject();
        JSONObject actionParams = new JSONObject();
        try {
            TreeMap<String, Object> kvMap = new TreeMap<>();
            setupKeyValues(kvMap);
            // Put after setupKeyValues, so these two entries replace any subclass value under the
            // same key.
            kvMap.put("sdk_version", SdkConstants.SDK_VERSION);
            kvMap.put("apiKey", "YOUR_API_KEY");
            Iterator<Map.Entry<String, Object>> iterator = kvMap.entrySet().iterator();
            StringBuilder builder = new StringBuilder();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                actionParams.put(key, value);
                // Every entry goes into the body, but an empty string value is left out of the
                // signed text; with keys a="1" and b="", the text starts a=1&apiKey=… and has no b
                // entry.
                if (value instanceof String) {
                    //值是字符串的话，为空则不参与token计算
                    if (TextUtils.isEmpty(value.toString())) {
                        continue;
                    }
                }
                builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // The text ends with the action name and the sign secret after the last "&", so the
            // same parameters under another action give another token.
            builder.append(mActionName).append("&").append("YOUR_SIGN_SECRET");
            mToken = Md5Util.string2MD5(builder.toString());
            actionParams.put("token", mToken);
            res.put(mActionName, actionParams);
        } catch (Exception e) {
        }
        return res;
    }

    public void postRequest() {
        Logger.i("ProtocolBase:postRequest");
        JSONObject paramObj = generateParams();
        // The pattern from getBaseUrl receives mActionName and then the token just computed;
        // formatting it before generateParams would use a stale or null token.
        String realUrl = String.format(getBaseUrl(), mActionName, mToken);
        HttpClient.getInst().post(realUrl, paramObj.toString(), mNeedHeader, new RequestCallback() {
            @Override
            public void onRequestSuccess(String json) {
                Logger.i("OnRequestAction:onRequestSuccess");
                try {
                    Logger.i("OnRequestAction:isFinish:" + isFinish());
                    // A reply arriving after the Activity began finishing is ignored, so the
                    // listener gets neither a result nor onFinish.
                    if (!isFinish()) {
                        JSONObject responseObj = new JSONObject(json);
                        // The reply must hold an object keyed by the action name with a results
                        // object inside; a missing key throws and ends in the same failure as a
                        // null parse.
                        JSONObject actionObject = responseObj.getJSONObject(mActionName);
                        T t = parseResult(actionObject.getJSONObject("results"));
                        Logger.i("OnRequestAction:T:" + t);
                        if (t == null) {
                            onFailure(-1, "数据解析出错");
                        } else {
                            onSuccess(t);
                        }
                    }
                } catch (Exception e) {
                    Logger.i("OnRequestAction:Exception:" + e.getLocalizedMessage());
                    e.printStackTrace();
                    onFailure(-1, "数据解析出错");
                }
            }

            @Override
            public void onRequestFail(int code, String msg) {
                Logger.i("OnRequestAction:onRequestFail");
                // The transport code is passed on, but its message is replaced by a fixed text.
                onFailure(code, "网络请求错误");
            }
        });
    }

    protected String getBaseUrl() {
        return ApiConfig.getBUS_API();
    }

    protected abstract void setupKeyValues(TreeMap<String, Object> params);

    protected abstract T parseResult(JSONObject jsonObject);

    /**
     * Protected so subclasses can override it; without a listener both outcomes are dropped
     * silently.
     */
    protected void onFailure(int state, String errMsg) {
        Logger.i("ProtocolBase:onFailure");
        if (mListener != null) {
            mListener.onFailure(state, errMsg);
            mListener.onFinish();
        }
    }

    private void onSuccess(T t) {
        Logger.i("ProtocolBase:onSuccess");
        if (mListener != null) {
            mListener.onSuccess(t);
            mListener.onFinish();
        }
    }

    /**
     * A context that is not an Activity, such as an application context, never counts as
     * finishing.
     */
    private boolean isFinish() {
        boolean isFinish = false;
        if (mContext instanceof Activity) {
            isFinish = ((Activity) mContext).isFinishing();
        }
        return isFinish;
    }
}
