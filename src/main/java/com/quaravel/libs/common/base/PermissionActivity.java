/*
 * Gathers the denied permissions from a permission result and calls one of two hooks; by default a
 * denial closes the screen and a full grant does nothing.
 */
package com.quaravel.libs.common.base;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class PermissionActivity extends AppCompatActivity {

    /**
     * 接管申请（或者说回调）
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> denyList = new ArrayList<>();
        boolean hasDeny = false;
        int i = 0;
        // grantResults and permissions are parallel arrays, so i pairs each result with its name;
        // for results GRANTED, DENIED on A, B the deny list is just B.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasDeny = true;
                denyList.add(permissions[i]);
            }
            i++;
        }
        // An empty grantResults means the request was interrupted or cancelled, so neither callback runs.
        if (grantResults.length == 0) {
            return;
        }
        if (!hasDeny) {
            onPermissionsGranted(requestCode);
        } else {
            onPermissionsDenied(denyList, requestCode);
        }
    }

    /**
     * 拒绝回调
     */
    protected void onPermissionsDenied(ArrayList<String> permissions, int requestCode){
        // Overrides that want the screen to stay open must not call super.
        finish();
    }

    /**
     * 同意回调
     */
    protected void onPermissionsGranted(int requestCode){

    }

}
