package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.BackendStandIn;

/**
 * The hospital and monitoring jobs of the enterprise home page (jobs.md rows 78-89), each from its
 * home tile, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalJobsTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /** Row 78: the antibiotic ledger lists each department's use rate and intensity, and flags the excess. */
    @Test
    public void antibioticLedgerShowsDepartmentRates() throws Exception {
        TestBackend.reply("medical/findAllAntimicrobial", "{\"code\":1,\"message\":\"\",\"object\":[{\"orgName\":\"内科\","
                + "\"rate\":60,\"rateHigh\":50,\"intensity\":45.5,\"intensityHigh\":40,\"overRate\":10,\"overIntensity\":0}]}");
        Activity ledger = openTile("医疗台账", "抗菌药物使用率和强度");
        app.tap(ledger.findViewById(R.id.card1));

        Activity list = app.top();
        assertEquals("科室：内科", app.waitFor(() -> text(list, R.id.tv1)));
        assertEquals("+10.0%", text(list, R.id.tv6));
        assertEquals("正常", text(list, R.id.tv7));
        BackendStandIn.Request request = app.request("/medical/findAllAntimicrobial");
        assertEquals("101", request.params.get("enterpriseId"));
    }

    /**
     * Logs in the enterprise account with a menu of the given names (home tile first, then the
     * cards of its hub that are to show), taps the tile and returns the hub.
     */
    private Activity openTile(String tile, String... cards) throws Exception {
        StringBuilder menu = new StringBuilder("{\"code\":1,\"message\":\"\",\"object\":[");
        List<String> names = new ArrayList<>();
        names.add(tile);
        for (String card : cards) {
            names.add(card);
        }
        for (int i = 0; i < names.size(); i++) {
            menu.append(i == 0 ? "" : ",").append("{\"menuName\":\"").append(names.get(i))
                    .append("\",\"displayName\":\"").append(names.get(i)).append("\"}");
        }
        TestBackend.reply("sysMenu/findSysMenuNameList/enterpriseId=101", menu.append("]}").toString());
        MainActivity main = app.logIn("enterprise", "123456");
        ViewGroup tiles = main.findViewById(R.id.rv_app);
        View first = app.waitFor(() -> tiles.getChildCount() == 1 ? tiles.getChildAt(0) : null);
        Activity before = app.top();
        app.tap(first);
        return app.waitFor(() -> app.top() != before ? app.top() : null);
    }

    /** The text of the first view with this id that the screen shows, or null while there is none. */
    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : null;
    }
}
