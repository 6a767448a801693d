package fensania.mehran.mome.com.nahalejavidan;

/**
 * Held by ThinkActivity, which reads the first-launch flag from the default preferences itself.
 */
public class PrefManager {
}
