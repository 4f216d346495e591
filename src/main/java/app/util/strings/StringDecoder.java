/*
 * Stores text as hex tokens and turns it back into strings on request, with string2Unicode for the
 * reverse direction. decode treats each token as one char, while decodeUnicode joins two tokens
 * into one 16-bit char. string2Unicode writes the two-token form, so its output can be fed back to
 * decodeUnicode: "A" becomes "00 41 ", which decodes to 0x0041, "A". getMarketId returns its
 * constant unchanged.
 */
package app.util.strings;

public class StringDecoder {
    private static final String LION_PKG = "63 6F 6D 2E 6C 69 6F 6E 2E 6D 61 72 6B 65 74";
    private static final String JUMP = "8d f3 8f c7 00 0a";
    private static final String NOTICE_UNINSTALL_MARKET = "68 c0 6d 4b 52 30 60 a8 8f d8 67 2a 5b 89 88 c5 86 6b 86 6b 52 a9 62 4b ff 0c 00 0a 7a cb 53 73 5b 89 88 c5 ff 0c 6d 77 91 cf 78 34 89 e3 6e 38 62 0f 7b 49 60 a8 63 11 90 09 ff 01";
    private static final String DOWNLOAD_NOW = "7a cb 53 73 5b 89 88 c5";
    private static final String MARKET_ID = "743e3b0183755ac8d1fc818858af1915f2d1aa1e27f68b0ab0d03742";

    // Each space-separated hex token is one character code
    private static final String decode(String hexText) {
        String[] hexTokens = hexText.split(" ");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hexTokens.length; i++) {
            // Tokens must be hex separated by single spaces; any other token throws
            // NumberFormatException, and a value above 0xFFFF is cut to 16 bits by the cast.
            builder.append((char) Integer.parseInt(hexTokens[i], 16));
        }
        return builder.toString();
    }

    public static String getLionPkg() {
        return decode(LION_PKG);
    }

    public static String getJUMP() {
        return decodeUnicode(JUMP);
    }

    public static String getNoticeUninstallMarket() {
        return decodeUnicode(NOTICE_UNINSTALL_MARKET);
    }

    public static String getDownloadNow() {
        return decodeUnicode(DOWNLOAD_NOW);
    }

    public static String getMarketId() {
        return MARKET_ID;
    }

    // Each pair of space-separated hex bytes forms one UTF-16 character
    private static final String decodeUnicode(String hexText) {
        String[] hexTokens = hexText.split(" ");
        StringBuilder builder = new StringBuilder();
        // Needs an even token count; an odd count throws ArrayIndexOutOfBoundsException on
        // hexTokens[i + 1]. The trailing space from string2Unicode does no harm because split
        // drops trailing empty strings.
        for (int i = 0; i < hexTokens.length; i += 2) {
            builder.append((char) Integer.parseInt(hexTokens[i] + hexTokens[i + 1], 16));
        }
        return builder.toString();
    }

    /**
     * string转unicode
     */
    public static String string2Unicode(String string) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            // 取出每一个字符
            char c = string.charAt(i);
            // 转换为unicode
            String result = Integer.toHexString(c);
            // Pads odd-length hex to even: a tab gives "9", padded to "09" and written as "00 09";
            // 0x3A9 gives "3a9", padded to "03a9" and written as "03 a9".
            if (result.length() == 1 || result.length() == 3) {
                result = "0" + result;
            }
            if (result.length() < 4) {
                unicode.append("00");
                unicode.append(" ");
                unicode.append(result);
            } else {
                unicode.append(result.substring(0, 2));
                unicode.append(" ");
                unicode.append(result.substring(2, 4));
            }
            unicode.append(" ");

        }
        return unicode.toString();
    }
}
