package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.EducationalTrainingActivity;
import com.brarevex.wg.ui.activity.FormalEducationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendStandIn;

/** The education jobs (jobs.md rows 44-60), each run from the home page as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class EducationJobsTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /** 44: the education hub lists the user's to-dos, and a formal exam to-do opens the formal exam list. */
    @Test
    public void hubListsToDosAndOpensOne() throws Exception {
        TestBackend.reply("menuRole/findWaitDeal", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"id\":\"7\",\"name\":\"三季度考试\",\"type\":\"正式考试\"}]}}");
        Activity hub = education();

        BackendStandIn.Request sent = app.request("/menuRole/findWaitDeal");
        assertEquals("101", sent.params.get("enterpriseId"));
        assertEquals("1001", sent.params.get("loginId"));
        RecyclerView list = hub.findViewById(R.id.recycler_view);
        View row = app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        assertEquals("名称：三季度考试", text(row, R.id.tv_name));
        app.tap(row.findViewById(R.id.card));
        assertTrue(app.top() instanceof FormalEducationActivity);
    }

    /** Logs in as the enterprise user and taps the home page's 教育培训 tile. */
    private Activity education() throws Exception {
        Activity main = app.logIn("enterprise", "123456");
        ViewGroup tiles = main.findViewById(R.id.rv_app);
        View tile = app.waitFor(() -> {
            for (int i = 0; i < tiles.getChildCount(); i++) {
                if ("教育培训".equals(text(tiles.getChildAt(i), R.id.tv_app))) {
                    return tiles.getChildAt(i);
                }
            }
            return null;
        });
        app.tap(tile);
        assertTrue(app.top() instanceof EducationalTrainingActivity);
        return app.top();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
