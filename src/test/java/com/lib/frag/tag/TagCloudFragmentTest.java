/*
 * Tests TagCloudFragment with its ViewDashTagCloud. Four strings become four TextView children in
 * input order, and clicking one reports its index to the select listener. onScrollGesture's last
 * two arguments are the sideways and vertical distances, and only the vertical one moves the first
 * tag's top margin.
 */
package com.lib.frag.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import res.R;

@RunWith(RobolectricTestRunner.class)
public class TagCloudFragmentTest {

    @Test
    public void tappedTagIsReportedAndScrollTurnsTheCloud() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        TagCloudFragment fragment = TagCloudFragment.newInstance(act);
        View root = fragment.createView(LayoutInflater.from(act), new FrameLayout(act));
        final int[] selected = {-1};
        fragment.setSelectListener(new TagCloudFragment.FragmentTagListener() {
            public void onTagSelected(int index) { selected[0] = index; }
        });
        ViewDashTagCloud cloud = root.findViewById(R.id.tag_cloud);
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        // The cloud is measured at exactly 400 × 400 before the data arrives, so it has a size
        // when refreshCloud places the tags.
        cloud.measure(size, size);
        fragment.withData(new TagCloudData(new ArrayList<>(Arrays.asList("one", "two", "three", "four")), 0)).refreshCloud();

        // There is one child view per string.
        assertEquals(4, cloud.getChildCount());
        TextView third = (TextView) cloud.getChildAt(2);
        assertEquals("three", third.getText().toString());
        third.performClick();
        assertEquals(2, selected[0]);

        // the first tag starts at the top centre; a sideways scroll leaves it there, a vertical one moves it
        RelativeLayout.LayoutParams first = (RelativeLayout.LayoutParams) cloud.getChildAt(0).getLayoutParams();
        int top = first.topMargin;
        cloud.onScrollGesture(0, 0, 0f, 0f, 30f, 0f);
        assertEquals(top, first.topMargin);
        cloud.onScrollGesture(0, 0, 0f, 0f, 0f, 30f);
        assertNotEquals(top, first.topMargin);
    }
}
