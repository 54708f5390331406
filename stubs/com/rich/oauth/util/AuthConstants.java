// Stand-in for the carrier one-key-login SDK: auth page style names.
package com.rich.oauth.util;

public class AuthConstants {

    public static final String STYLE_THEME = "theme";

    public static final String STYLE_SHAKE = "shake";

    public static final String STYLE_LAYOUT = "layout";

    /**
     * The style Rich.kt passes under this written name: its page is a custom layout.
     */
    public static final String c = STYLE_LAYOUT;
}
