/*
 * Holds one process-wide string in a lazily created singleton, and reads fall back to the
 * session's phone number whenever that string is blank.
 */
package unnamed;

public final class CachedValue {
    private static CachedValue instance;
    private String value = "";

    private CachedValue() {
    }

    public static synchronized CachedValue getInstance() {
        CachedValue cachedValue;
        synchronized (CachedValue.class) {
            if (instance == null) {
                instance = new CachedValue();
            }
            cachedValue = instance;
        }
        return cachedValue;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        // Blank also covers the initial empty string, so every read returns the UserSession phone
        // number until setValue stores non-blank text.
        if (StringUtils.isBlank(this.value)) {
            return UserSession.getInstance().getPhoneNumber();
        }
        return this.value;
    }
}
