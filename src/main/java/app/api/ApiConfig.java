package app.api;

public class ApiConfig {
    /**
     * A format string taking the action name, then the token.
     */
    private static String BUS_API = "http://127.0.0.1:8080/api?action=%s&token=%s";

    public static String getBUS_API() {
        return BUS_API;
    }

    public static void setBUS_API(String busApi) {
        BUS_API = busApi;
    }
}
