// Stand-in for the carrier one-key-login SDK: keeps the carrier's pre-login ticket (phonescrip).
package rich;

import android.content.Context;

public class TokenUtil {

    private static final String PREFS = "rich_auth";

    public static String getPhoneScrip(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("phonescrip", null);
    }

    public static void savePhoneScrip(Context context, String phoneScrip) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("phonescrip", phoneScrip).apply();
    }
}
