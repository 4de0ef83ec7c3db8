package com.sj33333.wisdomtown.lecong;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class BaseActivity extends FragmentActivity {

    private PermissionCallBack permissionCallBack;

    /**
     * Answers true at once when every permission is granted, else after the user's choice.
     */
    public void requestPermissons(PermissionCallBack callBack, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionCallBack = callBack;
                ActivityCompat.requestPermissions(this, permissions, 1);
                return;
            }
        }
        callBack.onPermission(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isPermission = grantResults.length > 0;
        for (int result : grantResults) {
            isPermission &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (permissionCallBack != null) {
            permissionCallBack.onPermission(isPermission);
            permissionCallBack = null;
        }
    }

    /**
     * Shows activity_plain: the header with its title and a back that closes the screen, above
     * the content holder fl_content.
     */
    protected void setHeader(String title) {
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }

    /**
     * Offers the text to other apps through a chooser.
     */
    public void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    public interface PermissionCallBack {
        void onPermission(boolean isPermission);
    }
}
