package app.http.callback;

public interface RequestCallback {
    void onRequestSuccess(String json);

    void onRequestFail(int code, String msg);
}
