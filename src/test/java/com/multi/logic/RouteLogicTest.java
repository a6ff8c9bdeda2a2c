/*
 * Loads the city map from the database and checks routes found by RouteLogic's searcher against
 * fixed id sequences. route runs one search and returns the first result's city ids, or null when
 * there is none.
 */
package com.multi.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.base.cont.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouteLogicTest {

    private static List<Integer> route(RouteLogic.RouteSearcher searcher, int from, int to) {
        // The third argument is passed as 0 in every search here; getFirstResult may be null, and
        // route passes that on as null.
        RouteLogic.Route route = searcher.search(from, to, 0).getFirstResult();
        return route == null ? null : route.getCityIds();
    }

    @Test
    public void searchWalksTheCityMapAsItsOwnChecksExpect() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseManager.getInstance(context).refreshIfNeeded();
        RouteManager.RouteData map = RouteManager.getInstance(context).load();
        RouteLogic.RouteSearcher searcher = RouteLogic.getSearcher(context)
                .configure(map.getRowCount(), map.getColumnCount(), map.getStops());

        // sequences from RouteLogic.printResults: straight and diagonal steps along the line,
        // a way round the empty cell 900, a way round the empty cell at 1279
        assertEquals(Arrays.asList(903, 904, 905, 906, 907, 908, 909, 910, 958, 1006, 1054, 1102, 1150), route(searcher, 903, 1150));
        assertEquals(Arrays.asList(903, 902, 901, 853, 899), route(searcher, 903, 899));
        assertEquals(Arrays.asList(903, 950, 997, 1044, 1091, 1138, 1185, 1232, 1280, 1326, 1373, 1420), route(searcher, 903, 1420));
        // stage 1 drives from 의정부 to 인천
        List<Integer> stage1 = route(searcher, 718, 898);
        assertEquals(718, (int) stage1.get(0));
        // Only the two ends of this route are checked, so any path between them passes.
        assertEquals(898, (int) stage1.get(stage1.size() - 1));
        // an empty cell is no destination
        assertNull(route(searcher, 903, 900));
    }
}
