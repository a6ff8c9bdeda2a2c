/*
 * Smoke test of AdBodyActivity. It checks the grid count and the first tab's label, that a grid
 * tap shows a toast with the tapped position, and that the home button starts MainAct. It also
 * checks two popup factories built on the activity's frameBody: PopupViewFactory's popup carries
 * the "Buy Gold" title, and WebPopupViewFactory's loadUrl puts the given word into the loaded
 * URL's query.
 */
package com.dalritix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdBodyActivityTest {

	@Test
	public void panelGridTabsHomeAndPopups() {
		AdBodyActivity act = Robolectric.buildActivity(AdBodyActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		GridView grid = (GridView) act.findViewById(R.id.gridView);
		grid.measure(0, 0);
		// The grid must be laid out so its cells exist for performItemClick.
		grid.layout(0, 0, 1000, 1000);
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals("도시 여행", ((TextView) ((ViewGroup) act.findViewById(R.id.groTab1)).getChildAt(0)).getText().toString());
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		// The toast text is the tapped position, here "2".
		assertEquals("2", ShadowToast.getTextOfLatestToast());

		act.findViewById(R.id.groHome).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("com.base.main.MainAct", shadowOf(act).getNextStartedActivity().getComponent().getClassName());

		// A ViewBuilder over frameBody serves as the anchor for the popup.
		ViewBuilders.ViewBuilder anchor = ViewBuilders.newBuilderForType(act, act.findViewById(R.id.frameBody), R.id.groTitle);
		PopupViewFactory.PopupView popup = PopupViewFactory.create(act, anchor, 0);
		assertEquals("Buy Gold", ((TextView) popup.popupView.findViewById(R.id.textTitle)).getText().toString());
		WebPopupViewFactory.WebPopupView web = WebPopupViewFactory.create(act, act.findViewById(R.id.frameBody), 0).loadUrl("사과");
		// loadUrl percent-encodes the text as UTF-8 into the query parameter, so the two-character
		// word becomes six escaped bytes.
		assertTrue(shadowOf((WebView) web.rootView.findViewById(R.id.webView)).getLastLoadedUrl().contains("query=%EC%82%AC%EA%B3%BC"));
	}
}
