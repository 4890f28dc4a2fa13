/*
 * Robolectric tests that open each service page from the Me tab of the logged-in enterprise
 * account and use it as a user would. Each test then checks the backend request, dial intent,
 * dialog or toast that results. Every test registers its TestBackend replies first, because a page
 * fetches its list as it opens. openFromMe logs in, taps the entry inside the OwnFragment and
 * returns the new top activity. List rows are found by polling with row or tapText, call dialogs
 * are confirmed through confirmAndDial, and text reads a TextView below a given root.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.MainActivity;
import com.brarevex.wg.ui.fragment.OwnFragment;
import com.brarevex.wg.ui.safelibrary.ChannelActivity;
import com.brarevex.wg.ui.safelibrary.ChannelDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * The Me tab's services: notices, experts, phone book, customer service,
 * feedback, complaints and the safety library, each from its entry on the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MeServicesJobsTest {

    /**
     * Replaced by setUp before each test; all helpers share it.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /** A user allowed to publish closes the notice on show, after confirming. */
    @Test
    public void publisherClosesTheNoticeOnShow() throws Exception {
        // The cloudSendNotice reply with object 1 and the one open notice, id 77 with isClose 0,
        // are both registered before openFromMe; the test then relies on that notice's row showing
        // btn_close.
        TestBackend.reply("notice/cloudSendNotice", "{\"code\":1,\"message\":\"\",\"object\":1}");
        TestBackend.reply("notice/findAPPNotice", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":[{\"id\":77,"
                + "\"title\":\"冬季防火\",\"createDate\":\"2026-12-01\",\"isClose\":0}]}}");
        Activity notices = openFromMe(R.id.tv_notice);

        // Polls until a row with a shown close button exists, so the row is laid out before its
        // title is read.
        View row = app.waitFor(() -> row(notices, R.id.recycler_view, R.id.btn_close));
        assertEquals("标题：冬季防火", text(row, R.id.tv_name));
        app.tap(row.findViewById(R.id.btn_close));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        // The deal call carries JSON, so the raw body is searched for the notice id 77 and the new
        // isClose value 1; the body is also the failure message.
        String body = app.request("/notice/dealAPPNotice").body;
        assertTrue(body, body.contains("\"id\":77"));
        assertTrue(body, body.contains("\"isClose\":1"));
    }

    /** An expert in the directory is called after confirming. */
    @Test
    public void expertIsCalledFromTheDirectory() throws Exception {
        TestBackend.reply("expert/findExpert", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":[{\"name\":\"孙专家\","
                + "\"phone\":\"13700000003\",\"position\":\"高级工程师\"}]}}");
        Activity experts = openFromMe(R.id.tv_expert);

        // Waits for the first row with a shown name; tapping that row's card then brings up the
        // call confirmation dialog.
        View row = app.waitFor(() -> row(experts, R.id.recycler_view, R.id.tv_name));
        assertEquals("孙专家", text(row, R.id.tv_name));
        app.tap(row.findViewById(R.id.card));
        // The started intent's data must be the expert's number as a tel: URI.
        assertEquals("tel:13700000003", confirmAndDial().getData().toString());
    }

    /** A colleague is searched in the phone book by name and called. */
    @Test
    public void colleagueIsFoundAndCalled() throws Exception {
        TestBackend.reply("enterpriseBook/findUserInfo", "{\"code\":1,\"message\":\"\",\"object\":[{\"userName\":\"周明\","
                + "\"phone\":\"13600000004\"}]}");
        // CALL_PHONE is granted on the application shadow before the phone book opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity book = openFromMe(R.id.tv_comnpany_user);
        app.type(book, R.id.et_name, "周明");
        app.tap(book.findViewById(R.id.rl_search));

        // More than one findUserInfo request can be recorded, so the wait picks the one whose
        // userName is the typed name, not just any call to that path.
        app.waitFor(() -> {
            for (BackendStandIn.Request request : app.backend.requests()) {
                if (request.path.equals("/enterpriseBook/findUserInfo") && "周明".equals(request.params.get("userName"))) {
                    return request;
                }
            }
            return null;
        });
        // tapText is given the row's text as the list shows it: the name spaced out, then dots,
        // then the number.
        app.tapText(book, "周    明·····13600000004");
        assertEquals("tel:13600000004", confirmAndDial().getData().toString());
    }

    /** A customer-service contact's number is handed to the dialer. */
    @Test
    public void customerServiceNumberGoesToTheDialer() throws Exception {
        TestBackend.reply("Customer/findAllCustomer", "{\"code\":1,\"message\":\"\",\"object\":[{\"userName\":\"客服小吴\","
                + "\"serviceScope\":\"华东\",\"phone\":\"4000000000\",\"weChatId\":\"wu-kefu\"}]}");
        Activity service = openFromMe(R.id.tv_customer_service);

        // Tapping the number itself opens the call confirmation; the app is expected to hand over
        // ACTION_DIAL with a tel: URI.
        app.tapText(service, "4000000000");
        Intent dial = confirmAndDial();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());
    }

    /** Feedback of a chosen kind is submitted and thanked for. */
    @Test
    public void feedbackIsSubmitted() throws Exception {
        Activity feedback = openFromMe(R.id.tv_feedback);
        // Waits until the list of kinds has at least two rows and takes the second, at index 1;
        // that kind is expected to be sent as cate 2.
        View kind = app.waitFor(() -> {
            ViewGroup kinds = feedback.findViewById(R.id.recycler_view);
            return kinds.getChildCount() >= 2 ? kinds.getChildAt(1) : null;
        });
        assertEquals("产品建议：用的鸡肋，我有建议", text(kind, R.id.content_tv));
        app.tap(kind.findViewById(R.id.item_ll));
        app.type(feedback, R.id.feed_content_edt, "希望增加夜间模式");
        app.tap(feedback.findViewById(R.id.tv_commit));

        // The chosen kind and the typed text are sent as the form params cate and content of
        // insertUserFeedback.
        BackendStandIn.Request sent = app.request("/MobileLogin/insertUserFeedback");
        assertEquals("2", sent.params.get("cate"));
        assertEquals("希望增加夜间模式", sent.params.get("content"));
        // The thanks dialog can appear only after the reply, so the latest dialog is polled until
        // it exists and is showing.
        Dialog thanks = app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        assertEquals("提交成功", ((TextView) thanks.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A complaint is reported with the user's area, and the page closes. */
    @Test
    public void complaintIsReportedForTheUsersArea() throws Exception {
        // A success reply whose message is 提交成功 is registered before the page opens; the same text
        // is later expected as the latest toast.
        TestBackend.reply("HideDanger/submitComplaintsReport", "{\"code\":1,\"message\":\"提交成功\",\"object\":null}");
        Activity complaint = openFromMe(R.id.tv_complaint);
        app.type(complaint, R.id.feed_content_edt, "楼道堆放杂物");
        app.tap(complaint.findViewById(R.id.tv_commit));

        String body = app.request("/HideDanger/submitComplaintsReport").body;
        assertTrue(body, body.contains("\"content\":\"楼道堆放杂物\""));
        // The area code 10101 is not typed on the page; the test's description takes it as the
        // user's own area.
        assertTrue(body, body.contains("\"areaCode\":\"10101\""));
        // Waits until the page is finishing before reading the toast, so the toast checked is the
        // one shown after the reply.
        app.waitFor(() -> complaint.isFinishing() ? complaint : null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** In the safety library a channel's article is opened and liked. */
    @Test
    public void libraryArticleIsReadAndLiked() throws Exception {
        // Four replies are registered before opening: the user's one channel, id 4; one article,
        // 81, in it; that article's body; and its like and collect counts.
        TestBackend.reply("Library/findACMyByEnterId", "{\"code\":1,\"message\":\"\",\"object\":[{\"id\":4,\"cname\":\"法规\"}]}");
        TestBackend.reply("Library/findByCIdwithPage", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":[{\"id\":81,"
                + "\"title\":\"安全生产法解读\",\"subTitle\":\"第一章\"}]}}");
        TestBackend.reply("Library/findAqwkArticleById", "{\"code\":1,\"message\":\"\",\"object\":{\"id\":81,\"types\":0,"
                + "\"title\":\"安全生产法解读\",\"content\":\"<p>总则</p>\"}}");
        TestBackend.reply("Library/findLikeAndCollsById", "{\"code\":1,\"message\":\"\",\"object\":{\"id\":81,\"like\":3,\"coll\":1}}");
        Activity library = openFromMe(R.id.tv_safe_library);

        // The article list is requested for the user's channel, id 4.
        assertEquals("4", app.request("/Library/findByCIdwithPage").params.get("cid"));
        app.tapText(library, "安全生产法解读");
        Activity article = app.waitFor(() -> app.top() instanceof ChannelDetailActivity ? app.top() : null);
        // The detail page receives the article's HTML content itself through the url extra.
        assertEquals("<p>总则</p>", article.getIntent().getStringExtra("url"));
        // The first child of ll_right opens a sheet dialog, which is polled until it shows.
        app.tap(((ViewGroup) article.findViewById(R.id.ll_right)).getChildAt(0));
        Dialog sheet = app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        app.tap(sheet.findViewById(R.id.like_iv));

        BackendStandIn.Request like = app.request("/Library/operationArticle");
        // aid is article 81 and type is 1; id 3 matches the like value 3 in the
        // findLikeAndCollsById reply.
        assertEquals("81", like.params.get("aid"));
        assertEquals("1", like.params.get("type"));
        assertEquals("3", like.params.get("id"));
    }

    /** A user with no channels yet is offered all channels, and the one added is saved. */
    @Test
    public void userWithoutChannelsAddsOne() throws Exception {
        // With an empty list of the user's channels, the page is expected to fetch the
        // enterprise's channels, which here hold only channel 4.
        TestBackend.reply("Library/findACMyByEnterId", "{\"code\":1,\"message\":\"\",\"object\":[]}");
        TestBackend.reply("Library/findByEnterIdAqwkChannel", "{\"code\":1,\"message\":\"\",\"object\":[{\"id\":4,\"cname\":\"法规\"}]}");
        Activity library = openFromMe(R.id.tv_safe_library);
        app.tap(library.findViewById(R.id.iv_channel));
        Activity channels = app.waitFor(() -> app.top() instanceof ChannelActivity ? app.top() : null);

        // The save is checked after three taps: add the channel, enter edit mode, then finish. The
        // ids are expected as the text [4].
        app.tapText(channels, "+ 法规");
        app.tapText(channels, "编辑");
        app.tapText(channels, "完成");
        assertEquals("[4]", app.request("/Library/updateUserMyChannel").params.get("myChannel"));
    }

    /** Logs in the enterprise account, opens the Me tab and taps the entry with this id. */
    private Activity openFromMe(int entry) throws Exception {
        // Taps the Me tab first so its OwnFragment and views exist. The entry is then looked up in
        // that fragment's own view. If no OwnFragment is found, nothing is tapped and the final
        // wait sees no new activity.
        MainActivity main = app.logIn("enterprise", "123456");
        app.tap(main.findViewById(R.id.tv_tab5));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof OwnFragment) {
                app.tap(tab.getView().findViewById(entry));
            }
        }
        // Returns whatever activity has replaced MainActivity on top, without checking its type.
        return app.waitFor(() -> app.top() != main ? app.top() : null);
    }

    /** Confirms the call dialog, and returns the intent the app hands to the phone. */
    private Intent confirmAndDial() {
        // Clicks the latest dialog's confirm button directly. The next activity start recorded on
        // the application shadow is then taken from its queue and returned.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first row of the list that shows a view with this id, once there is one. */
    private static View row(Activity activity, int listId, int id) {
        // Returns the list's child, not the matched view. It returns null when the list is missing
        // or no row shows that id, so it can serve as a waitFor poll.
        ViewGroup list = activity.findViewById(listId);
        // The list != null test in the loop condition covers a page whose list is not inflated
        // yet.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Reads text below any root view, such as one list row, by id; the id must name a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
