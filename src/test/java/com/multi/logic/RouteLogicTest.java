package com.multi.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouteLogicTest {

    // 2 rows x 3 columns, "" is a cell without a city:
    //   A B C
    //   . . D
    private static final String[] GRID = {"A", "B", "C", "", "", "D"};

    private RouteLogic.RouteSearcher searcher(Context context) {
        ArrayList<RouteManager.Stop> stops = new ArrayList<>();
        for (int i = 0; i < GRID.length; i++) {
            stops.add(new RouteManager.Stop(context, 2, 3, i, GRID[i]));
        }
        return RouteLogic.getSearcher(context).configure(2, 3, stops);
    }

    @Test
    public void searchFindsTheShortestWayOverCitiesOnly() {
        Context context = RuntimeEnvironment.getApplication();
        RouteLogic.Route route = searcher(context).search(0, 5, 0).getFirstResult();
        // The grid's shortest way runs over the empty cells 3 and 4, which are no road: the route
        // goes round by the cities.
        assertEquals(Arrays.asList(0, 1, 2, 5), route.getCityIds());
        assertEquals("A", route.getFrom().getName());
        assertEquals("D", route.getTo().getName());

        // Backwards it is the same road reversed.
        assertEquals(Arrays.asList(5, 2, 1, 0), searcher(context).search(5, 0, 0).getFirstResult().getCityIds());
        // An empty cell is no destination.
        assertNull(searcher(context).search(0, 4, 0).getFirstResult());
    }
}
