package app.protocol.listener;

/**
 * Handed in by the host app; gets onSuccess or onFailure for a request, then onFinish.
 */
public interface ProtocolListener {
    void onSuccess(Object result);

    void onFailure(int code, String msg);

    void onFinish();
}
