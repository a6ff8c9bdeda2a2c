/*
 * Builds small view trees by hand and checks which views a ViewBuilders builder reaches.
 * newBuilderForType takes a group id and finds the group's text, image and button children.
 * newBuilderType5 takes a root id and a text id. The setters write into those children, and the
 * visibility and state methods act on the group. Several setters reach views their names do not
 * point to, and the assertions pin down which view each one changes.
 */
package com.lib.with.vtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewBuildersTest {

    /** A screen group as the layouts hold them: a "gro" group with a text, an image and a button. */
    @Test
    public void groupBoundByIdShowsWhatScreensSet() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout screen = new FrameLayout(context);
        LinearLayout group = new LinearLayout(context);
        // The builder looks the group up by this id inside screen, so the group needs one.
        group.setId(View.generateViewId());
        TextView text = new TextView(context);
        ImageView image = new ImageView(context);
        Button button = new Button(context);
        group.addView(text);
        group.addView(image);
        group.addView(button);
        screen.addView(group);

        ViewBuilders.ViewBuilder builder = ViewBuilders.newBuilderForType(context, screen, group.getId());
        // As the asserts show, setImageUrl writes the button's text, setTextResource sets the text
        // colour and setBackgroundColor sets the image's drawable.
        builder.setText("Seoul").setImageUrl("1개").setTextResource(Color.RED)
                .setBackgroundColor(android.R.drawable.star_on);
        assertEquals("Seoul", text.getText().toString());
        assertEquals("1개", button.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertNotNull(image.getDrawable());

        // hideViews takes a group off, showRoot brings it back, hideRoot takes it off again.
        builder.hideViews();
        assertEquals(View.GONE, group.getVisibility());
        builder.showRoot();
        assertEquals(View.VISIBLE, group.getVisibility());
        builder.hideRoot();
        assertEquals(View.GONE, group.getVisibility());

        // A state applies its stored drawable to the chosen slot; 3 is the button.
        builder.setDragSlot(3).setCheckedValue(android.R.drawable.star_off).setStateFive();
        assertTrue(builder.isCheckedState());
        assertNotNull(button.getBackground());
        // resetView returns the builder to its normal state.
        builder.resetView();
        assertTrue(builder.isNormalState());
    }

    /** newBuilderTypeN names its views: the first id is the root, a text view id its text. */
    @Test
    public void typedBuilderUsesNamedViews() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout screen = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(View.generateViewId());
        TextView other = new TextView(context);
        screen.addView(other);
        screen.addView(title);
        // The root gets its id after its children are added; the builder finds it through parent
        // by that id.
        screen.setId(View.generateViewId());
        FrameLayout parent = new FrameLayout(context);
        parent.addView(screen);

        ViewBuilders.ViewBuilder builder = ViewBuilders.newBuilderType5(context, parent, screen.getId(), title.getId());
        builder.setText("Title");
        assertEquals("Title", title.getText().toString());
        // The other text view stays empty, so setText reaches only the view with the given text
        // id.
        assertEquals("", other.getText().toString());
        assertNull(builder.getButtonView());
        // Without a button, the button text reads as empty and setImageUrl changes nothing.
        builder.setImageUrl("x");
        // The missing button reads as an empty string rather than null, and the setImageUrl call
        // above must not throw.
        assertEquals("", builder.getButtonText());
    }
}
