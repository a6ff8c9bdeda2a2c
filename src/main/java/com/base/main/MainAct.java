/*
 * Hosts the main screen as a ResumableFragment. onCreate sets the layout and background, builds a
 * MainPageHost, adds its fragment and attaches the in-app purchase helper. prepareData then
 * refreshes the database, initialises ads, clears the cloud callbacks, starts Google Play sign-in
 * and opens help on first install. Each sign-in result, each activity result, a handled
 * REFRESH_CODE and onDataReady all refresh the page host. The route helpers at the end load route
 * data and run path searches, writing the results to the log.
 */
package com.base.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.cont.AdManager;
import com.base.cont.DatabaseManager;
import com.comm.adview.InAppFactory;
import com.comm.fire.CloudAuth;
import com.comm.fire.CloudSync;
import com.comm.game.GooglePlayManager;
import com.comm.game.SettingsManager;
import com.brivodor.help.HelpAct;
import com.lib.frag.parent.ResumableFragment;
import com.lib.with.ctil.TokenListFactory;
import com.lib.with.util.Logger;
import com.lib.with.util.ProgressStore;
import com.mcu.game.trip.quiz.free.R;
import com.multi.logic.PathFinderFactory;
import com.multi.logic.RouteLogic;
import com.multi.logic.RouteManager;

import java.util.ArrayList;

public class MainAct extends ResumableFragment {

    /**
     * Request code that handleResult turns into a page refresh; any other code is ignored.
     */
    public static final int REFRESH_CODE = 1;

	private MainPageHost pageHost;

	@Override
	public Context provideContext() {

		return this;
	}

	@Override
	public void prepareData() {

		DatabaseManager.getInstance(hostContext).refreshIfNeeded();

		AdManager.getInstance(hostContext).init(hostContext, false);

		CloudSync.getInstance(hostContext).setCallback(null);
		CloudAuth.getInstance(hostContext).setCallback(null);

        // On state 2 the client may also show an update; every state then refreshes the page so
        // the rows reflect the sign-in outcome. The callback uses pageHost, which onCreate sets.
        GooglePlayManager.getClient(hostContext).signIn(new GooglePlayManager.GooglePlayClient.StateListener() {
            @Override
            public void onStateChanged(int state) {

				if(state == 2) {
					GooglePlayManager.getClient(hostContext).showUpdateIfNeeded();
				}
				pageHost.refresh();
            }
        });

        // The flag defaults to true and is written false before help starts, so help opens only on
        // the first run.
        boolean firstInstall = SettingsManager.getStore(hostContext).getBoolean("firstInstall", true);

        if(firstInstall){

            SettingsManager.getStore(hostContext).putBoolean("firstInstall", false);

            ProgressStore.to(hostContext, HelpAct.class).start();
        }
	}

	@Override
	public void handleResult(int requestCode) {

        if(requestCode == REFRESH_CODE) {
            pageHost.refresh();
        }

	}

    @Override
    public void onDataReady() {

        pageHost.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){

	    super.onActivityResult(requestCode,resultCode,intent);

		// Passes the result to the Google Play client, with the same state handling as sign-in.
		GooglePlayManager.getClient(hostContext).handleActivityResult(requestCode,intent,new GooglePlayManager.GooglePlayClient.StateListener() {
			@Override
			public void onStateChanged(int state) {

				if(state == 2) {
					GooglePlayManager.getClient(hostContext).showUpdateIfNeeded();
				}
				pageHost.refresh();
			}
		});

    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lay_act_body_adview);

		fragmentHelper.applyBackgroundResource(hostContext, R.id.layAct, R.drawable.main_back);

		pageHost = new MainPageHost(hostContext);
		// The fragment is created through pageHost, because MainPageHost.refresh and its onCreate
		// read the body that createFragment stores.
		fragmentHelper.addFragment(R.id.frameBody, pageHost.createFragment(fragmentHelper));

		InAppFactory.getPurchase(hostContext).attach(fragmentHelper);

	}

	private void showPathInfo(RouteManager.RouteData route, int sourceIndex, int targetIndex){
		RouteManager.PathSet paths = PathFinderFactory.getPathFinder(
    			hostContext,
				route.getRowCount(),
				route.getColumnCount(),
				route.getStops()).findRouteSet(sourceIndex, targetIndex);
		// The header pairs the first stop of getFirstPath with the last stop of getClosestPath(0).
		// Both lists must be non-empty, or get throws IndexOutOfBoundsException.
		ArrayList<RouteManager.Stop> shortestPath  = paths.getFirstPath().getStops();
		ArrayList<RouteManager.Stop> longestPath   = paths.getClosestPath(0).getStops();
		TokenListFactory.TokenList log = TokenListFactory.empty();

		log.add(shortestPath.get(0).getName() + "/" + shortestPath.get(0).getStationId() + " => "
				+ longestPath.get(longestPath.size()-1).getName() + "/" + longestPath.get(longestPath.size()-1).getStationId());
		// Then each stop of the getClosestPath(0) list is added as one token, and the whole list
		// is logged as CSV at error level.
		for(int i=0;i<longestPath.size();i++){
			log.add(longestPath.get(i).getName() + "/" + longestPath.get(i).getStationId());
		}
		Logger.error(log.toCsv());
	}

	private void resetProgress(){
    	// The loaded data is not used here.
    	RouteManager.getInstance(hostContext).load();
	}

	private void advanceLevel(){
    	RouteManager.RouteData data = RouteManager.getInstance(hostContext).load();
    	RouteLogic.getSearcher(hostContext).configure(
    			data.getRowCount(),
				data.getColumnCount(),
				data.getStops());
	}

	private void markLevelStars(RouteLogic.RouteSearcher searcher, int sourceIndex, int targetIndex, boolean show){
    	// Runs the search five times with the third argument going from 0 to 4 and prints each
    	// result set.
    	for(int i=0;i<5;i++){
    		searcher.search(sourceIndex, targetIndex, i).printResults(show);
    	}
	}
}
