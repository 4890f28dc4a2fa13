package com.brarevex.wg;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.BaseEmptyApplication;
import com.brarevex.wg.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A new install, started from the launcher through the manifest's application, passes the
     * splash screen and stops at the login page with its name and password fields and login button.
     */
    @Test
    public void launcherReachesLoginPage() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseEmptyApplication);
        assertNotNull("the Tinker shell did not hand on to BaseApplication", BaseApplication.getInstance());

        Activity shown = StartApp.launch();

        assertTrue("on screen: " + shown.getClass().getName(), shown instanceof LoginActivity);
        assertTrue(shown.findViewById(R.id.et_name).isShown());
        assertTrue(shown.findViewById(R.id.et_pwd).isShown());
        assertTrue(shown.findViewById(R.id.tv_login).isShown());
    }
}
