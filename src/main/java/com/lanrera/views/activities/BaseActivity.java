package com.lanrera.views.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;

/**
 * Base of SplashScreen, DashboardActivity, RegistrationActivity and WithdrawCreditsActivity:
 * fragment switching in one container, the gallery and camera pickers, and permission results
 * handed on as PermissionAccessEvents.
 */
public class BaseActivity extends AppCompatActivity {

    public enum USER_ACTION {GALLERY, CAMERA}

    /**
     * The picker the user chose last, and the request code its result comes back under. Set
     * before a permission is requested, so the granted permission can resume the same choice.
     */
    protected USER_ACTION action;
    protected int actionReqCode;

    /**
     * True only between onResume and onPause of any BaseActivity.
     */
    private static boolean mIsInForegroundMode;

    /**
     * The container the fragments were last put in; removeCurrentFragment removes from it.
     */
    private int mContainerId;

    public static boolean isInForeground() {
        return mIsInForegroundMode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsInForegroundMode = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsInForegroundMode = false;
    }

    /**
     * Adds the fragment and puts the transaction on the back stack under the tag.
     */
    public void addFragment(@IdRes int containerId, Fragment fragment, String tag) {
        mContainerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Replaces the container's fragment and puts the transaction on the back stack under
     * backStackName.
     */
    public void replaceFragment(@IdRes int containerId, Fragment fragment, String tag, String backStackName) {
        mContainerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(backStackName)
                .commit();
    }

    public void replaceAndDontAddToStack(@IdRes int containerId, Fragment fragment, String tag) {
        mContainerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commit();
    }

    /**
     * Removes the fragment now shown in the container, without popping the back stack.
     */
    public void removeCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(mContainerId);
        if (currentFragment != null) {
            fragmentManager.beginTransaction().remove(currentFragment).commit();
        }
    }

    /**
     * The picked image comes back in onActivityResult under requestCode.
     */
    public void openGallery(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), requestCode);
    }

    /**
     * The photo comes back in onActivityResult under requestCode.
     */
    public void openCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A granted camera, storage or location permission is posted as a PermissionAccessEvents
     * carrying actionReqCode, the request code the resumed picker must use.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0 || grantResults.length == 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        AppStateEvents.ACCESS_EVENT_TYPE type = null;
        if (Manifest.permission.CAMERA.equals(permissions[0])) {
            type = AppStateEvents.ACCESS_EVENT_TYPE.CAMERA;
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
            type = AppStateEvents.ACCESS_EVENT_TYPE.EXTERANAL_STORAGE;
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])) {
            type = AppStateEvents.ACCESS_EVENT_TYPE.ACCESS_LOCATION;
        }
        if (type != null) {
            BusProvider.getInstance().post(new AppStateEvents.PermissionAccessEvents(type, actionReqCode));
        }
    }
}
