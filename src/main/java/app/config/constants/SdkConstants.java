/*
 * Gathers static constants read by name elsewhere: numeric and string version markers, a count of
 * three, a request header name, and four layout name strings.
 */
package app.config.constants;

public class SdkConstants {

    /**
     * Sent by ProtocolBase as the sdk_version request parameter, where it also enters the signed
     * token text.
     */
    public static final int SDK_VERSION = 20170720;
    public static final String SDK_INT = "4.0";

    public static final int TRY_COUNT = 3;
    public static final String HEADER_EVENT = "X-Client-Event";
    public static final String CC_CRACK = "cc_crack";

    public static final String LAYOUT_LION_CRACK_SDK_BIG = "sdk_big";
    public static final String LAYOUT_LION_CRACK_SDK_COMMON = "sdk_common";
    public static final String LAYOUT_LION_CRACK_SDK_BIG_ICON = "sdk_big_icon";
    public static final String LAYOUT_LION_CRACK_SDK_COMMON_ICON = "sdk_common_icon";
}
