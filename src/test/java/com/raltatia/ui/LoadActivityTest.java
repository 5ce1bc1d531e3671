/*
 * Checks the version check on the splash screen against the backend. Each test installs a package
 * info with a chosen versionName and starts LoadActivity from the launcher Intent. It then waits,
 * through Backend.await, for a dialog, a started activity or a toast. Version 1.0 goes straight to
 * HomeActivity, and so does an unreachable server, which also shows an error toast. Version 0.9
 * raises an update dialog. Cancel opens Home. Confirm downloads and installs the apk, or shows a
 * toast and opens Home when the download fails or storage is not mounted.
 */
package com.raltatia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.raltatia.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    /** LoadActivity with its serverUrl setting pointed at a closed port of this machine. */
    public static class OfflineLoadActivity extends LoadActivity {
        /**
         * Built once and then reused, so every getString call on this activity sees the same
         * override.
         */
        private Resources offline;

        @Override
        public Resources getResources() {
            if (offline == null) {
                Resources real = super.getResources();
                // The real assets, metrics and configuration are copied so that every other
                // resource still resolves. Only R.string.serverUrl is pointed at the closed port.
                offline = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.serverUrl ? "http://127.0.0.1:9/update" : super.getString(id);
                    }
                };
            }
            return offline;
        }
    }

    /**
     * First checks that the launcher Intent really targets LoadActivity. The package is installed
     * with the given versionName before setup, because the activity reads its version while it is
     * being created.
     */
    private static LoadActivity start(Class<? extends LoadActivity> type, String versionName) throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = packages.getLaunchIntentForPackage("com.raltatia");
        assertEquals(LoadActivity.class.getName(), launch.getComponent().getClassName());
        // An older version than the backend's is given through the host's package manager.
        PackageInfo info = packages.getPackageInfo("com.raltatia", 0);
        info.versionName = versionName;
        shadowOf(packages).installPackage(info);
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    private static LoadActivity startOlderVersion() throws Exception {
        return start(LoadActivity.class, "0.9");
    }

    /**
     * The background check shows the dialog some time later, so the test waits until
     * ShadowAlertDialog reports one.
     */
    private static AlertDialog awaitUpdateDialog() throws Exception {
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * peek leaves the Intent in place, so the get that follows can still return it.
     */
    private static Intent awaitStarted(LoadActivity load) throws Exception {
        Backend.await(() -> shadowOf(load).peekNextStartedActivity() != null);
        return shadowOf(load).getNextStartedActivity();
    }

    /**
     * Passing requires both that HomeActivity is started and that the splash itself finishes.
     */
    private static void assertOpensHome(LoadActivity load) throws Exception {
        assertEquals(HomeActivity.class.getName(), awaitStarted(load).getComponent().getClassName());
        Backend.await(load::isFinishing);
    }

    @Test
    public void launcherShowsVersion() throws Exception {
        LoadActivity load = start(LoadActivity.class, "1.0");
        TextView version = load.findViewById(R.id.tv_splash_version);
        // The label is 版本号, then two spaces, then the versionName.
        assertEquals("版本号  1.0", version.getText().toString());
    }

    @Test
    public void sameVersionOpensHome() throws Exception {
        assertOpensHome(start(LoadActivity.class, "1.0"));
    }

    @Test
    public void unreachableBackendToastsAndOpensHome() throws Exception {
        LoadActivity load = start(OfflineLoadActivity.class, "1.0");
        assertOpensHome(load);
        Backend.await(() -> "获取更新信息异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerVersionAsksAndCancelOpensHome() throws Exception {
        LoadActivity load = startOlderVersion();
        AlertDialog dialog = awaitUpdateDialog();
        // The dialog message is the backend's description and apkurl joined by a single space.
        JSONObject update = new JSONObject(Backend.get("/update"));
        assertEquals("升级提醒", shadowOf(dialog).getTitle().toString());
        assertEquals(update.getString("description") + " " + update.getString("apkurl"),
                shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertOpensHome(load);
    }

    @Test
    public void confirmWithStorageSavesAndInstallsTheApk() throws Exception {
        // Storage must report mounted before confirming. Otherwise the no-SD-card path is taken,
        // as the last test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoadActivity load = startOlderVersion();
        awaitUpdateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent install = awaitStarted(load);
        // The apk is saved under SampleShop/update on external storage. The install Intent is
        // ACTION_VIEW on that file with the package-archive type.
        File apk = new File(Environment.getExternalStorageDirectory(), "SampleShop/update/com.sample1.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        // The saved file must be a complete zip that holds version.txt with the text 1.0.
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("1.0", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(),
                    StandardCharsets.UTF_8));
        }
        assertTrue(load.isFinishing());
    }

    @Test
    public void failedDownloadToastsAndOpensHome() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoadActivity load = startOlderVersion();
        AlertDialog dialog = awaitUpdateDialog();
        // Changing apkUrl on the loaded versionInfo after the dialog appears makes the confirm
        // download a missing file.
        load.versionInfo.setApkUrl(Backend.base() + "/apk/missing.apk");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertOpensHome(load);
        Backend.await(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void storageNotMountedToastsAndOpensHome() throws Exception {
        // Storage is not set to mounted in this test, so confirming takes the toast path.
        LoadActivity load = startOlderVersion();
        awaitUpdateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertOpensHome(load);
        Backend.await(() -> "SD卡不可用，请插入SD卡".equals(ShadowToast.getTextOfLatestToast()));
    }
}
