/*
 * Searches for a shortest stop sequence between two grid stops by growing a frontier of partial
 * routes one level at a time. search validates both ends, seeds the frontier with the first grid
 * stop and calls expandFrontier. expandFrontier extends each partial route either straight along
 * the GridPaths path (extendSingleStep) or, when a transfer limit is set, through a neighbour path
 * picked with the evaluator (extendWithTransfer), and then recurses until no route can grow.
 * Routes that are no shorter than the best result are dropped, and at the end only the first
 * sorted result is kept. printResults logs the results and checks certain start/target pairs
 * against fixed expected id sequences.
 */
package com.multi.logic;

import android.content.Context;

import com.lib.with.ctil.GridNeighbors;
import com.lib.with.ctil.GridPaths;
import com.lib.with.ctil.MatrixPrinter;
import com.lib.with.ctil.TokenListFactory;
import com.lib.with.util.ComparableFactory;
import com.lib.with.util.ListFactory;
import com.lib.with.util.Logger;
import com.lib.with.util.StringUtil;
import com.multi.game.EvaluatorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RouteLogic {
		
	public static final boolean ASSERT_ENABLED  = true;
	public static final boolean ASSERT_DISABLED = false;
	
	private static RouteLogic instance;
	
	private RouteLogic(){
	}
	
	private RouteSearcher createSearcher(Context context){
		return new RouteSearcher(context);
	}
	
	/**
	 * Every call builds a new RouteSearcher, so each caller has its own frontier and results; the
	 * singleton serves only as the outer instance.
	 */
	public static RouteSearcher getSearcher(Context context){
		if(instance == null){
			instance = new RouteLogic();
		}
		return instance.createSearcher(context);
	}
	
	public class RouteSearcher {
		Context context;
		
		/**
		 * Stops indexed by grid id; the helpers and search treat station ids as positions in this
		 * list, so configure must run before search.
		 */
		ArrayList<RouteManager.Stop>  cities;
		
		/**
		 * The current frontier of partial routes; expandFrontier replaces it with the next level's
		 * branches.
		 */
		ArrayList<Route> routes;
		
		int toCity;
		int regionId;
		int mapId;
		
		/**
		 * City count of the baseline route found with no transfer limit, passed to the evaluator;
		 * it keeps its previous value when the baseline search finds nothing.
		 */
		int transferCount;
		int transferLimit;
		ArrayList<Route> results;	
		
		private RouteSearcher(Context context){
			routes      = new ArrayList<Route>();
			results     = new ArrayList<Route>();
			this.context   = context;
		}
		
		private String describeAssert(boolean isAssert){
			return isAssert ? "isAssert: true" : "isAssert: false";
		}
		
		private ArrayList<RouteManager.Stop> findCityPath(int fromGridId, int toGridId){
			ArrayList<RouteManager.Stop> cities = new ArrayList<RouteManager.Stop>();
			ArrayList<Integer> path             = GridPaths.getInstance(regionId, mapId)
																	.findPath(fromGridId, toGridId);
			
			for(int i = 0; i < path.size(); i++){
				cities.add(this.cities.get(path.get(i)));
			}			
			return cities;
		}
		private ArrayList<RouteManager.Stop> getValidNeighbors(int fromGridId){
			ArrayList<Integer> nerghbors = GridNeighbors.getInstance(regionId, mapId)
																		.getNeighbors(fromGridId);
			ArrayList<RouteManager.Stop> cities = new ArrayList<RouteManager.Stop>();
			for(int i = 0; i < nerghbors.size(); i++){
				if(StringUtil.isNotEmpty(this.cities.get(nerghbors.get(i)).getName())){
					cities.add(this.cities.get(nerghbors.get(i)));
				}
			}			
			return cities;
		}

		/**
		 * Besides returning candidates, this changes the frontier. If a named neighbour is the
		 * target, the route at index gets that neighbour appended, a copy goes into newBranches
		 * and the scan stops. Every other neighbour not yet on the route yields a Route built from
		 * the grid path from that neighbour to the target, and these are sorted by city count with
		 * compareAscending.
		 */
		private ArrayList<Route> expandRoutes(ArrayList<Route> newBranches, int index, RouteManager.Stop nowCity){
			ArrayList<RouteManager.Stop> neighborCities = getValidNeighbors(nowCity.getStationId());		
			ArrayList<Route> possibles = new ArrayList<Route>();
			for(int i = 0; i < neighborCities.size(); i++){
				if(neighborCities.get(i).getStationId() == toCity){
					routes.get(index).addCity(neighborCities.get(i));
					newBranches.add(routes.get(index).copy());
					
					break;
				} else if(! routes.get(index).containsCity(neighborCities.get(i).getStationId())){
					ArrayList<RouteManager.Stop> restCities = findCityPath(neighborCities.get(i).getStationId(), toCity);
					possibles.add(new Route(restCities));
				}				
			}
			Collections.sort(possibles, new Comparator<Route>(){
				public int compare(Route arg0, Route arg1) {
					return ComparableFactory.ofInts(arg0.getCities().size(), arg1.getCities().size()).compareAscending();
				}
			});
			return possibles;
		}
		
		private void expandFrontier(){
			
			if(routes.size() > 0){
				ArrayList<Route> newBranches = new ArrayList<Route>();
				for(int i = 0; i < routes.size(); i++){
					RouteManager.Stop nowCity = routes.get(i).getLastCity();
					// Pruning: once a result exists, any route at least as long as results.get(0)
					// is skipped, even if it ends at the target; e.g. a 6-city route is dropped
					// when a 6-city result is already known.
					if(results.size() > 0 && 
							results.get(0).getCities().size() <= routes.get(i).getCities().size()){
						nowCity = null;
					}
					if(nowCity != null){
						// Results are re-sorted after each addition so that index 0 is the
						// reference for the pruning check.
						if(nowCity.getStationId() == toCity){
							results.add(routes.get(i).copy());
							sortResults();
						} else {
							if(transferLimit == 0){
								extendSingleStep(newBranches, i, nowCity);						
							} else {
								extendWithTransfer(transferLimit, newBranches, i, nowCity);							
							}
						}
					}
				}		
				// Each recursion handles one more level. When a level produces no branch, the
				// results are sorted and every entry but index 0 is removed, so a finished search
				// holds at most one result.
				if(newBranches.size() > 0){
					routes = newBranches;
					expandFrontier();			
				} else {
					sortResults();
					for(int i = results.size() - 1; i >= 0 ; i--){
						if(i != 0){
							results.remove(i);
						}
					}
				}
			}
		}

		private void extendWithTransfer(int transferLimit,
				ArrayList<Route> newBranches, int i, RouteManager.Stop nowCity) {
			ArrayList<Route> possibles  
				= expandRoutes(newBranches, i, nowCity);					
			// The evaluator's int, computed from the limit, the route's current length and the
			// baseline length, is used as a position in possibles.
			int index = EvaluatorFactory
				.getEvaluator()
				.evaluate(transferLimit, routes.get(i).getCities().size(), transferCount);

			// If the position leaves one or no candidate after it, position 0 is used instead:
			// with 3 candidates, position 2 gives 3 - 2 = 1 and becomes 0, while position 1 stays
			// as it is.
			if(possibles.size() - index <= 1){
				index = 0;
			}
			if(possibles.size() > index){
				ArrayList<RouteManager.Stop> routeStops = possibles.get(index).getCities();
				// A chosen path that is empty or starts at a stop already on the route ends this
				// branch without any fallback.
				if(routeStops.size() <= 0 || 
						routes.get(i).containsCity(routeStops.get(0).getStationId())){
					return;
				}
				// A named first stop extends the route in place and its copy joins the next level;
				// otherwise, or when no candidate is reachable, the plain single-step extension
				// runs.
				if(routeStops.get(0).hasValidName()){
					routes.get(i).addCity(routeStops.get(0));
					newBranches.add(routes.get(i).copy());
					return;
				}
			}
			extendSingleStep(newBranches, i, nowCity);
		}

		private void extendSingleStep(ArrayList<Route> newBranches, int i,
				RouteManager.Stop nowCity) {
			// Index 0 is the current stop and index 1 the next step toward the target, so a
			// one-stop path adds no branch.
			ArrayList<RouteManager.Stop> restCities = findCityPath(nowCity.getStationId(), toCity);
			if(restCities.size() > 1){
				// Skipping stops already on the route keeps branches from looping back.
				if(! routes.get(i).containsCity(restCities.get(1).getStationId())){
					if(restCities.get(1).hasValidName()){
						// The frontier route itself is extended before its copy becomes the
						// branch.
						routes.get(i).addCity(restCities.get(1));
         				newBranches.add(routes.get(i).copy());					
					} else {
						// An unnamed next cell is bypassed by branching once per named neighbour
						// of the current stop that is not yet on the route.
						ArrayList<RouteManager.Stop> neighborCities = getValidNeighbors(restCities.get(0).getStationId());              				
						for(int j = 0; j < neighborCities.size(); j++){
							if(! routes.get(i).containsCity(neighborCities.get(j).getStationId())){
             					newBranches.add(routes.get(i).copy().addCity(neighborCities.get(j)));					
							}
						}	
					}
				}
			}
		}		
		
		/**
		 * Orders results by city count with compareAscending; expandFrontier treats index 0 as the
		 * best result.
		 */
		private void sortResults(){
			Collections.sort(results, new Comparator<Route>(){
				public int compare(Route arg0, Route arg1) {
					return ComparableFactory.ofInts(arg0.getCities().size(), 
						arg1.getCities().size()).compareAscending();
				}
			});			
		}
		public RouteSearcher configure(int regionId, int mapId, ArrayList<RouteManager.Stop> cities){
			this.regionId = regionId;
			this.mapId    = mapId;
			this.cities   = cities;
			return this;
		}
		/**
		 * Clearing results and the frontier first lets a searcher be reused; the target is kept in
		 * a field for the helpers.
		 */
		public RouteSearcher search(int fromCity, final int toCity, int transferLimit){
			
			this.results.clear();
			this.toCity = toCity;
			this.transferLimit = transferLimit;
			routes.clear();
			// With a transfer limit, a plain search (limit 0) runs first on a separate searcher,
			// so it cannot overwrite this searcher's fields, and the length of its result is
			// recorded.
			if(transferLimit > 0){
				RouteSearcher basic = RouteLogic.getSearcher(context)
					.configure(regionId, mapId, cities)
					.search(fromCity, toCity, 0);
				Route first = basic.getFirstResult();
				if(first != null){
					transferCount = first.getCities().size();
				}
			}
        	// If either end lacks a valid name, the search stops with empty results; when fromCity
        	// equals toCity, only the target check applies because of the else-if.
        	for(int x = 0; x < cities.size(); x++){
        		if(cities.get(x).getStationId() == toCity){
        			if(! cities.get(x).hasValidName()){
                		Logger.error("" + fromCity + " => " + toCity + " " + "toGrix is not valid City");
            			return this;
		            }
        		} else if(cities.get(x).getStationId() == fromCity){
        			if(! cities.get(x).hasValidName()){
                		Logger.error("" + fromCity + " => " + toCity + " " + "fromGrix is not valid City");
            			return this;
		            }
			    }
		    }
        	// This local list shadows the field. The grid path needs at least one stop, and its
        	// first stop must be valid for the search to start; otherwise results stay empty.
        	ArrayList<RouteManager.Stop> cities = findCityPath(fromCity, toCity);
        	if(cities.get(0).hasValidName()){
				// The seed route stores transferLimit as its order and the start and target stops
				// looked up by index, which describe and printResults read later.
				routes.add(new Route(transferLimit, this.cities.get(fromCity), this.cities.get(toCity)).addCity(cities.get(0)));
				expandFrontier();
			}
			return this;
		}
		
		/**
		 * For listed start/target pairs, each result is compared with a fixed expected sequence of
		 * station ids and tagged isAssert true or false; other pairs log an empty tag.
		 */
		public void printResults(boolean isAssert){
			String txt = "";
			if(results.size() == 0){
				Logger.error("No Way!");
			}
			for(int i = 0; i < results.size(); i++){
				RouteManager.Stop from = results.get(i).getFrom();
				RouteManager.Stop to   = results.get(i).getTo();				
				if(from.getStationId() == 903 && to.getStationId() == 1092){
					txt = describeAssert(results.get(i).matchesCityIds(903, 950, 997, 1044, 1092));
				} else if(from.getStationId() == 903 && to.getStationId() == 1090){
					txt = describeAssert(results.get(i).matchesCityIds(903, 949, 996, 1043, 1090));
				} else if(from.getStationId() == 903 && to.getStationId() == 714){
					txt = describeAssert(results.get(i).matchesCityIds(903, 855, 808, 761, 714));
				} else if(from.getStationId() == 903 && to.getStationId() == 716){
					txt = describeAssert(results.get(i).matchesCityIds(903, 856, 809, 762, 716));
				} else if(from.getStationId() == 903 && to.getStationId() == 860){
					txt = describeAssert(results.get(i).matchesCityIds(903, 857, 858, 859, 860));
				} else if(from.getStationId() == 903 && to.getStationId() == 954){
					txt = describeAssert(results.get(i).matchesCityIds(903, 904, 905, 906, 954));
				} else if(from.getStationId() == 905 && to.getStationId() == 948){
					txt = describeAssert(results.get(i).matchesCityIds(905, 904, 903, 902, 948));
				} else if(from.getStationId() == 905 && to.getStationId() == 854){
					txt = describeAssert(results.get(i).matchesCityIds(905, 857, 856, 855, 854));
				} else if(from.getStationId() == 903 && to.getStationId() == 715){
					txt = describeAssert(results.get(i).matchesCityIds(903, 856, 809, 762, 715));
				} else if(from.getStationId() == 903 && to.getStationId() == 907){
					txt = describeAssert(results.get(i).matchesCityIds(903, 904, 905, 906, 907));
				} else if(from.getStationId() == 903 && to.getStationId() == 1091){
					txt = describeAssert(results.get(i).matchesCityIds(903, 950, 997, 1044, 1091));
				} else if(from.getStationId() == 905 && to.getStationId() == 901){
					txt = describeAssert(results.get(i).matchesCityIds(905, 904, 903, 902, 901));
				} else if(from.getStationId() == 903 && to.getStationId() == 1150){
					txt = describeAssert(results.get(i).matchesCityIds(903, 904, 905, 906, 907, 908, 909, 910, 958, 1006, 1054, 1102, 1150));
				} else if(from.getStationId() == 903 && to.getStationId() == 505){
					txt = describeAssert(results.get(i).matchesCityIds(903, 857, 811, 765, 719, 673, 627, 581, 535, 489, 490, 491, 492, 493, 494, 495, 496, 497, 498, 499, 500, 501, 502, 503, 504, 505));
				} else if(from.getStationId() == 903 && to.getStationId() == 485){
					txt = describeAssert(results.get(i).matchesCityIds(903, 856, 809, 762, 715, 669, 623, 577, 531, 485));
				} else if(from.getStationId() == 917 && to.getStationId() == 903){
					txt = describeAssert(results.get(i).matchesCityIds(917, 916, 915, 914, 913, 912, 911, 910, 909, 908, 907, 906, 905, 904, 903));
				} else if(from.getStationId() == 589 && to.getStationId() == 903){
					txt = describeAssert(results.get(i).matchesCityIds(589, 588, 587, 586, 585, 584, 583, 582, 581, 627, 673, 719, 765, 811, 857, 903));
				} else if(from.getStationId() == 580 && to.getStationId() == 903){
					txt = describeAssert(results.get(i).matchesCityIds(580, 626, 672, 718, 764, 810, 856, 903));
				} else if(from.getStationId() == 903 && to.getStationId() == 899){
					txt = describeAssert(results.get(i).matchesCityIds(903, 902, 901, 853, 899));
				} else if(from.getStationId() == 997 && to.getStationId() == 899){
					txt = describeAssert(results.get(i).matchesCityIds(997, 949, 901, 853, 899));
				} else if(from.getStationId() == 1042 && to.getStationId() == 899){
					txt = describeAssert(results.get(i).matchesCityIds(1042, 996, 948, 901, 853, 899));
				} else if(from.getStationId() == 1041 && to.getStationId() == 899){
					txt = describeAssert(results.get(i).matchesCityIds(1041, 1042, 996, 948, 901, 853, 899));
				} else if(from.getStationId() == 903 && to.getStationId() == 1420){
					txt = describeAssert(results.get(i).matchesCityIds(903, 950, 997, 1044, 1091, 1138, 1185, 1232, 1280, 1326, 1373, 1420));
				} else if(from.getStationId() == 1519 && to.getStationId() == 903){
					txt = describeAssert(results.get(i).matchesCityIds(1519, 1471, 1423, 1375, 1327, 1280, 1232, 1185, 1138, 1091, 1044, 997, 950, 903));
				} else {
					txt = "";
				}
          		Logger.error(txt, results.get(i).describe(), results.get(i).getCityNamesText());
          		// When isAssert is set, the result's ids are also printed on the grid through
          		// MatrixPrinter.
          		if(isAssert){
          			MatrixPrinter.getGrid(regionId, mapId).printRange(
          				results.get(i).getCityIds(), 1000);
          		}
       		}
		}
		
		public ArrayList<Route> getResults(){
			return results;
		}
		/**
		 * Builds one route per named neighbour from that neighbour's grid path to toCity, which
		 * holds whatever the last search set, and sorts the routes by city count.
		 */
		public ArrayList<Route> getNeighborRoutes(int fromGridId){
			ArrayList<RouteManager.Stop> cities = getValidNeighbors(fromGridId);
			ArrayList<Route> routes = new ArrayList<Route>();
			for(int i = 0; i < cities.size(); i++){
				ArrayList<RouteManager.Stop> restCities = findCityPath(cities.get(i).getStationId(), toCity);						
				routes.add(new Route(restCities));
			}			
			Collections.sort(routes, new Comparator<Route>(){
				public int compare(Route arg0, Route arg1) {
					return ComparableFactory.ofInts(arg0.getCities().size(), arg1.getCities().size()).compareAscending();
				}
			});
			return routes;
		}
		
		/**
		 * Returns null instead of throwing when no route was found.
		 */
		public Route getFirstResult(){
			if(results.size() > 0){
				return results.get(0);
			} else {
				return null;
			}
		}
		
	}
	
	/**
	 * A stop list plus the start, target and order set by the three-argument constructor; the
	 * list-only constructor leaves these null, so describe needs a route made the other way.
	 */
	public static class Route  {
		/**
		 * Holds the transfer limit the search used, which describe prints.
		 */
		int order;
		
		RouteManager.Stop from;
		RouteManager.Stop to;
		ArrayList<RouteManager.Stop> cities = new ArrayList<RouteManager.Stop>();
		
	
		public Route(int order, RouteManager.Stop from, RouteManager.Stop to){
			this.order    = order;
			this.from     = from;
			this.to       = to;
		}
		public Route(ArrayList<RouteManager.Stop> cities){
			// The given list itself is stored, so later addCity calls append to the caller's list.
			this.cities   = cities;
		}
		
		public Route addCity(RouteManager.Stop city){
			// Stores the result of city.copy() rather than the argument itself.
			cities.add(city.copy());
			return this;
		}
		public ArrayList<RouteManager.Stop> getCities(){
			return cities;
		}
		
		public RouteManager.Stop getFrom(){
			return from;
		}
		public RouteManager.Stop getSecondCity(){
			if(cities.size() > 1){
				return cities.get(1);
			}
			return null;
		}
		public RouteManager.Stop getFirstCity(){
			if(cities.size() > 0){
				return cities.get(0);
			}
			return null;
		}
		public RouteManager.Stop getTo(){
			return to;
		}
		
		public RouteManager.Stop requireFirstCity(){
			return cities.get(0);
		}
		/**
		 * Requires at least one city; with an empty list, get(-1) throws
		 * IndexOutOfBoundsException.
		 */
		public RouteManager.Stop getLastCity(){
			return cities.get(cities.size() - 1);
		}
		
		/**
		 * Each stop is re-added through addCity, so the copy has its own list, while from and to
		 * are shared with the original.
		 */
		public Route copy(){
			Route copy = new Route(order, from, to);
			for(int i = 0; i < cities.size(); i++){
				copy.addCity(cities.get(i));
			}
			return copy;
		}
		public ArrayList<Integer> getCityIds(){
			ArrayList<Integer> cityIds = new ArrayList<Integer>();
			for(int i = 0; i < cities.size(); i++){
				cityIds.add(cities.get(i).getStationId());
			}
			return cityIds;
		}
		/**
		 * -1 stands for fewer than two stops.
		 */
		public int getSecondCityId(){
			if(cities.size() > 1){
				return cities.get(1).getStationId();
			}
			return -1;
		}
		public int getFirstCityId(){
			if(cities.size() > 0){
				return cities.get(0).getStationId();
			}
			return -1;
		}
		
		public String describe(){
			return "fast0order4[" + order + "] "
								+ "Cities(" + cities.size() + ") "
								+ from.getLabel() + " => "
								+ to.getLabel() 
								;
		}		
		
		public String getCityNamesText(){
			TokenListFactory.TokenList list = TokenListFactory.empty();
			for(int i = 0; i < cities.size(); i++){
		        list.add(cities.get(i).getLabel());
		    }
			return list.toCsv();
		}
		public boolean containsCity(int stationId){
			for(int i = 0; i < cities.size(); i++){
				if(cities.get(i).getStationId() == stationId){
					return true;
				}
			}
			return false;
		}
		
		/**
		 * True only for the same length and the same ids in the same order: stops 5, 6 match (5,
		 * 6) but not (6, 5) or (5).
		 */
		public boolean matchesCityIds(int... ids){
			ArrayList<Integer> list = ListFactory.ofInts(ids).getItems();
			if(cities.size() == list.size()){
				for(int i = 0; i < cities.size(); i++){
					if(cities.get(i).getStationId() != list.get(i)){
						return false;
					}
				}				
				return true;
			}
			return false;
		}
		public void setCities(ArrayList<RouteManager.Stop> cities){
			this.cities = cities;
		}
		/**
		 * Replaces the second stop only when there are at least two; unlike addCity, it stores the
		 * given stop without calling copy.
		 */
		public void setSecondCity(RouteManager.Stop stop){
			if(cities.size() > 1){
				cities.set(1, stop);
			}
		}
	}
	
}
