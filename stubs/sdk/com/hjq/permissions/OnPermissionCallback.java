// Stand-in for XXPermissions (JitPack getActivity/XXPermissions), which no registry serves: a small
// working replacement over ContextCompat checks and the activity result registry.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Told the permissions that were granted; allGranted when none was denied. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Told the permissions that were denied; doNotAskAgain when the system will not ask again for one. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
