/*
 * Holds the app ID, merchant ID and API key as compile-time string constants.
 */
package unnamed;

public class PayConfig {
    /**
     * 应用ID
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 商户ID
     */
    public static final String MCH_ID = "YOUR_MCH_ID";

    /**
     * API密钥
     */
    public static final String API_KEY = "YOUR_API_KEY";
}
