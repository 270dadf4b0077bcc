/*
 * Declares two calls only; implementations decide what session activity and unlocking do.
 */
package platform.core.analytics;

/**
 * The games service's session and achievement side.
 */
public interface BgAnalytics {
    void setSessionActive(boolean active);

    void unlockAchievement(String key);
}
