package com.raltatia.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.raltatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    @Test
    public void launcherShowsVersion() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.raltatia");
        assertEquals(LoadActivity.class.getName(), launch.getComponent().getClassName());
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        TextView version = activity.findViewById(R.id.tv_splash_version);
        assertEquals("版本号  1.0", version.getText().toString());
    }
}
