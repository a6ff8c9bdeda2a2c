package com.multi.logic;

import android.content.Context;
import com.base.cont.DatabaseManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZzScratchTest {
    @Test
    public void dump() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseManager.getInstance(context).refreshIfNeeded();
        RouteManager.RouteData d = RouteManager.getInstance(context).load();
        ArrayList<RouteManager.Stop> s = d.getStops();
        System.out.println("ROWS " + d.getRowCount() + " COLS " + d.getColumnCount() + " N " + s.size());
        for (int id : new int[]{718, 898, 1567, 1104}) {
            System.out.println("ID " + id + " " + (id < s.size() ? s.get(id).getName() + "/" + s.get(id).getStationId() : "-"));
        }
        for (int r = 0; r < 0; r++) { StringBuilder b = new StringBuilder("ROW" + r + " "); for (int c = 0; c < 47; c++) { String n = s.get(r * 47 + c).getName(); b.append(n.isEmpty() ? "." : (n.length() > 1 ? n.substring(0, 1) : n)); } System.out.println(b); }
        RouteLogic.RouteSearcher x = RouteLogic.getSearcher(context).configure(d.getRowCount(), d.getColumnCount(), s);
        int ok = 0;
        { RouteLogic.Route r = x.search(903, 1092, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 950, 997, 1044, 1092); if (m) ok++; else System.out.println("MISS 903>1092 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 1090, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 949, 996, 1043, 1090); if (m) ok++; else System.out.println("MISS 903>1090 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 714, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 855, 808, 761, 714); if (m) ok++; else System.out.println("MISS 903>714 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 716, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 856, 809, 762, 716); if (m) ok++; else System.out.println("MISS 903>716 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 860, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 857, 858, 859, 860); if (m) ok++; else System.out.println("MISS 903>860 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 954, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 904, 905, 906, 954); if (m) ok++; else System.out.println("MISS 903>954 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(905, 948, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(905, 904, 903, 902, 948); if (m) ok++; else System.out.println("MISS 905>948 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(905, 854, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(905, 857, 856, 855, 854); if (m) ok++; else System.out.println("MISS 905>854 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 715, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 856, 809, 762, 715); if (m) ok++; else System.out.println("MISS 903>715 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 907, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 904, 905, 906, 907); if (m) ok++; else System.out.println("MISS 903>907 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 1091, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 950, 997, 1044, 1091); if (m) ok++; else System.out.println("MISS 903>1091 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(905, 901, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(905, 904, 903, 902, 901); if (m) ok++; else System.out.println("MISS 905>901 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 1150, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 904, 905, 906, 907, 908, 909, 910, 958, 1006, 1054, 1102, 1150); if (m) ok++; else System.out.println("MISS 903>1150 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 505, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 857, 811, 765, 719, 673, 627, 581, 535, 489, 490, 491, 492, 493, 494, 495, 496, 497, 498, 499, 500, 501, 502, 503, 504, 505); if (m) ok++; else System.out.println("MISS 903>505 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 485, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 856, 809, 762, 715, 669, 623, 577, 531, 485); if (m) ok++; else System.out.println("MISS 903>485 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(917, 903, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(917, 916, 915, 914, 913, 912, 911, 910, 909, 908, 907, 906, 905, 904, 903); if (m) ok++; else System.out.println("MISS 917>903 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(589, 903, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(589, 588, 587, 586, 585, 584, 583, 582, 581, 627, 673, 719, 765, 811, 857, 903); if (m) ok++; else System.out.println("MISS 589>903 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(580, 903, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(580, 626, 672, 718, 764, 810, 856, 903); if (m) ok++; else System.out.println("MISS 580>903 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 899, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 902, 901, 853, 899); if (m) ok++; else System.out.println("MISS 903>899 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(997, 899, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(997, 949, 901, 853, 899); if (m) ok++; else System.out.println("MISS 997>899 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(1042, 899, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(1042, 996, 948, 901, 853, 899); if (m) ok++; else System.out.println("MISS 1042>899 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(1041, 899, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(1041, 1042, 996, 948, 901, 853, 899); if (m) ok++; else System.out.println("MISS 1041>899 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(903, 1420, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(903, 950, 997, 1044, 1091, 1138, 1185, 1232, 1280, 1326, 1373, 1420); if (m) ok++; else System.out.println("MISS 903>1420 " + (r == null ? null : r.getCityIds())); }
        { RouteLogic.Route r = x.search(1519, 903, 0).getFirstResult(); boolean m = r != null && r.matchesCityIds(1519, 1471, 1423, 1375, 1327, 1280, 1232, 1185, 1138, 1091, 1044, 997, 950, 903); if (m) ok++; else System.out.println("MISS 1519>903 " + (r == null ? null : r.getCityIds())); }
        System.out.println("RES ok " + ok + " of 24");
        for (int[] p : new int[][]{{718, 898}, {1567, 1104}, {1663, 1413}, {1814, 1145}, {2661, 2363}, {1141, 725}}) { RouteLogic.Route r = x.search(p[0], p[1], 0).getFirstResult(); System.out.println("RES " + p[0] + ">" + p[1] + " " + (r == null ? null : r.getCityIds().size())); }
    }
    }
}
