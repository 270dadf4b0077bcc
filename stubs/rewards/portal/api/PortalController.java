/* Stand-in for the rewards portal SDK's PortalController: what the game exposes to the portal. */
package rewards.portal.api;

public interface PortalController {
    void logAction(String key);

    void setVisible(boolean visible);
}
