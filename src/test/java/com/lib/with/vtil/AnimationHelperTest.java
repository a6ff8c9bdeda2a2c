/*
 * Checks that an AnimationHelper built around an existing card view sets text on the content
 * builder it was given.
 */
package com.lib.with.vtil;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lib.view.views.LayoutViewBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnimationHelperTest {

    @Test
    public void aBuilderWithItsOwnViewTakesTextAndOffset() {
        Context context = RuntimeEnvironment.getApplication();
        // The anonymous subclass only supplies the layout, so the card inflates number_card_view_2
        // as its root view.
        LayoutViewBuilder card = new LayoutViewBuilder(context) {
            @Override
            public int getLayoutId() {
                return R.layout.number_card_view_2;
            }
        };
        // The content builder is found inside the card's root view, so both refer to the same
        // inflated views.
        ViewBuilders.ViewBuilder content = ViewBuilders.newBuilderType5(context, card.getRootView(),
                R.id.animatedContentViewPrimary, R.id.font_description_view_7);

        // A translate of 0 is chained after setText, and the text set through the helper must be
        // readable from the content builder.
        AnimationHelper.createWithView(context, 1.0, card, content).setText("+10").translateLeft(0);
        assertEquals("+10", content.getTextView1().getText().toString());
    }
}
