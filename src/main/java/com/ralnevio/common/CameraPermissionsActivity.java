package com.ralnevio.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ralnevio.common.utils.PermissionUtil;

/**
 * Gets the camera permission before a camera screen opens: with the permission it starts the
 * screen named by the "camActivityType" extra, passing the "cameraID" extra on, and closes; when
 * the permission is refused it only closes.
 */
public class CameraPermissionsActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtil.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            startCameraActivity();
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA)
            return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCameraActivity();
        } else {
            finish();
        }
    }

    private void startCameraActivity() {
        Class<?> activityType = (Class<?>) getIntent().getSerializableExtra("camActivityType");
        if (activityType != null) {
            Intent intent = new Intent(this, activityType);
            intent.putExtra("cameraID", getIntent().getIntExtra("cameraID", -1));
            startActivity(intent);
        }
        finish();
    }
}
