// Stand-in for RongCloud push-permission module (io.rong.pushperm): ResultCallback, only the members this app calls.
package io.rong.pushperm;

/**
 * Results of RongPushPremissionsCheckHelper, one call per checked item ("auto_start", "no_clean",
 * "notification").
 */
public interface ResultCallback {

    enum FailedType {
        /** The device has no such setting, or it cannot be checked here. */
        NO_SUPPORT,
        /** onBeforeShowDialog returned true, so no dialog was shown. */
        INTERCEPT,
        /** The user cancelled the dialog. */
        CANNEL
    }

    /** The item is already on. */
    void onAreadlyOpened(String item);

    /** Called before the guide dialog for an item that is off; return true to not show it. */
    boolean onBeforeShowDialog(String item);

    /** The user chose to open the system settings page for the item. */
    void onGoToSetting(String item);

    void onFailed(String item, FailedType type);
}
