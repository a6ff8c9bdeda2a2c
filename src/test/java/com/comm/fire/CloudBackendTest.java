package com.comm.fire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.base.data.NoticeDbManager;
import com.base.data.ReviewDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudBackendTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void feedbackIsStoredAndComesBack() {
        final ArrayList<String> got = new ArrayList<>();
        CloudFeedback.getInstance(context).submitFeedback("too many ads", "u1", new CloudFeedback.FeedbackClient.Callback() {
            @Override
            public void onResult(boolean success, int errorCode, ArrayList<ReviewDbManager.ReviewRecord> items) {
                got.add(success + " " + items.get(items.size() - 1).getMsg() + " " + items.get(items.size() - 1).getUserId());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true too many ads u1]", got.toString());
    }

    @Test
    public void registeredFaqComesBackAsNotice() {
        FaqRegistry.getInstance(context).addFaq(1, 2, "Q?", "A.", "Ok");
        FaqRegistry.getInstance(context).addFaq(1, 2, "Q2?", "A2.", "Ok");
        shadowOf(Looper.getMainLooper()).idle();
        final ArrayList<String> got = new ArrayList<>();
        NoticeFetcher.from(context).fetch(new NoticeFetcher.Fetcher.NoticeListener() {
            @Override
            public void onNoticesChanged(int reason, ArrayList<NoticeDbManager.NoticeRecord> items) {
                for (NoticeDbManager.NoticeRecord r : items) got.add(reason + " " + r.getQuest() + " " + r.getAnswer());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[0 Q2? A2.]", got.toString());
        assertEquals(1, NoticeFetcher.from(context).getItems().size());
    }
}
