// Stand-in for the permission helper's result callback.
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, List<String> grantedPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
