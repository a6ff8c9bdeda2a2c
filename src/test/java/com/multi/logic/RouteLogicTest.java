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

    // 3 rows x 4 columns, "" is a cell without a city:
    //   A B . C
    //   . D . E
    //   . F G H
    private static final String[] GRID = {"A", "B", "", "C", "", "D", "", "E", "", "F", "G", "H"};

    private RouteLogic.RouteSearcher searcher(Context context) {
        ArrayList<RouteManager.Stop> stops = new ArrayList<>();
        for (int i = 0; i < GRID.length; i++) {
            stops.add(new RouteManager.Stop(context, 3, 4, i, GRID[i]));
        }
        return RouteLogic.getSearcher(context).configure(3, 4, stops);
    }

    @Test
    public void searchFindsTheShortestWayOverCitiesOnly() {
        Context context = RuntimeEnvironment.getApplication();
        RouteLogic.Route route = searcher(context).search(0, 3, 0).getFirstResult();
        // The straight line through the empty cell 2 is not a road: the route goes round.
        assertEquals(Arrays.asList(0, 1, 5, 9, 10, 11, 7, 3), route.getCityIds());
        assertEquals("A", route.getFrom().getName());
        assertEquals("C", route.getTo().getName());

        // Backwards it is the same road reversed.
        assertEquals(Arrays.asList(3, 7, 11, 10, 9, 5, 1, 0), searcher(context).search(3, 0, 0).getFirstResult().getCityIds());
        // An empty cell is no destination.
        assertNull(searcher(context).search(0, 2, 0).getFirstResult());
    }
}
