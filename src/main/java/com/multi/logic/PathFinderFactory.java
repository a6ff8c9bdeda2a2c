/*
 * Finds stop-by-stop routes over a grid in which the stop list is indexed by grid id and station
 * ids double as those indexes. findRoutes collects every stop matching the start name and every
 * stop matching the target name, and runs findPaths for each start/target pair. findPaths walks
 * toward the target one GridPaths step at a time, and detours through named GridNeighbors
 * neighbours when the next grid cell has no name. findRouteSet and findBestRoute are built on
 * these same calls. A lazily created singleton factory returns a new PathFinder on each call,
 * holding the context, region id, map id and stop list it was given.
 */
package com.multi.logic;

import android.content.Context;

import com.lib.with.ctil.GridNeighbors;
import com.lib.with.ctil.GridPaths;
import com.lib.with.util.StringUtil;

import java.util.ArrayList;

public class PathFinderFactory {
	private static PathFinderFactory instance;
	
	private PathFinderFactory(){
	}
	
	private PathFinder createPathFinder(Context context, 
			int regionId, int mapId, ArrayList<RouteManager.Stop> cities){
		return new PathFinder(context, regionId, mapId, cities);
	}
	
	public static 
	PathFinder getPathFinder(Context context, int regionId, int mapId, ArrayList<RouteManager.Stop> cities){
		if(instance == null){
			instance = new PathFinderFactory();
		}
		return instance.createPathFinder(context, regionId, mapId, cities);
	}
	
	public class PathFinder {
		Context context;
		ArrayList<RouteManager.Stop> cities;
		int regionId;
		int mapId;
		
		private PathFinder(Context context, 
				int regionId, int mapId, ArrayList<RouteManager.Stop> cities){
			this.context = context;
			this.regionId = regionId;
			this.mapId    = mapId;
			this.cities   = cities;
		}
		
		/**
		 * Turns the grid-id path from GridPaths into stops by indexing the stop list, so each
		 * returned id must be a valid position in cities.
		 */
		private ArrayList<RouteManager.Stop> findCityPath(int fromGridId, int toGridId){
			ArrayList<RouteManager.Stop> cities = new ArrayList<RouteManager.Stop>();
			ArrayList<Integer> path             = GridPaths.getInstance(regionId, mapId)
																	.findPath(fromGridId, toGridId);
			
			for(int i = 0; i < path.size(); i++){
				cities.add(this.cities.get(path.get(i)));
			}			
			return cities;
		}
		private ArrayList<RouteManager.Stop> findPaths(int fromGridId, int toGridId){
			ArrayList<RouteManager.Stop> cities = new ArrayList<RouteManager.Stop>();
			// Stays at the current start when no step was taken in an iteration
			int neighborId = fromGridId;
			// The product caps the number of steps, e.g. region 3 and map 4 allow at most 12
			// iterations, so the walk ends even when a step makes no progress.
			int neighborLimit = regionId * mapId;
			for(int i = 0; i < neighborLimit; i++){
				ArrayList<RouteManager.Stop> path = findCityPath(fromGridId, toGridId);
				// A one-stop path records that stop and sets -1 to end the loop.
				if(path != null && path.size() == 1){
					cities.add(path.get(0));
					neighborId = -1;
				} else if(path != null && path.size() > 0){
					// Here the path has at least two stops; if the next one is named, the current
					// stop is kept and the walk moves on to the next one.
					if(StringUtil.isNotEmpty(path.get(1).getName())){
						cities.add(path.get(0));
						neighborId = path.get(1).getStationId();
					} else {
						// When the next cell is unnamed, each named neighbour of the current stop
						// is tried. Every neighbour whose path starts at a named stop is appended,
						// and the last of them decides where the walk continues, or -1 if its path
						// is just itself.
						ArrayList<RouteManager.Stop> nerghbors = getValidNeighbors(path.get(0).getStationId());
						for(int j = 0; j < nerghbors.size(); j++){
							ArrayList<RouteManager.Stop> terminalPath = 
															findCityPath(nerghbors.get(j).getStationId(), toGridId);
							if(StringUtil.isNotEmpty(terminalPath.get(0).getName())){
								cities.add(terminalPath.get(0));
								if(terminalPath.size() > 1){
									neighborId = terminalPath.get(1).getStationId();
								} else {
									neighborId = -1;
								}
							}
						}
					}
				}
				// -1 stops the walk; otherwise the chosen stop becomes the start of the next grid
				// query.
				if(neighborId != -1){
					fromGridId = neighborId;
				} else {
					break;
				}
			}
			return cities;
		}
		
		/**
		 * Keeps only the neighbours whose stop has a non-empty name.
		 */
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
		
		public RouteManager.PathResult findRoutes(String fromCityName, String toCityName){
			ArrayList<RouteManager.Path2> routes = new ArrayList<RouteManager.Path2>();
			ArrayList<RouteManager.Stop> fromCities = new ArrayList<RouteManager.Stop>();
			ArrayList<RouteManager.Stop> toCities   = new ArrayList<RouteManager.Stop>();
			// One name may match several stops, so every start/target combination is walked, and
			// empty walks are left out.
			for(int i = 0; i < cities.size(); i++){
				if(cities.get(i).hasName(fromCityName)){
					fromCities.add(cities.get(i));
				}
				if(cities.get(i).hasName(toCityName)){
					toCities.add(cities.get(i));
				}
			}
			for(int i = 0; i < fromCities.size(); i++){
				for(int j = 0; j < toCities.size(); j++){
					ArrayList<RouteManager.Stop> path = 
						findPaths(fromCities.get(i).getStationId(), toCities.get(j).getStationId());
					if(path.size() > 0){
						routes.add(new RouteManager.Path2(path));						
					}
				}
			}
			return new RouteManager.PathResult(routes);
		}
		public RouteManager.Path2 findBestRoute(String fromCityName, String toCityName){
			RouteManager.PathResult result = findRoutes(fromCityName, toCityName);
			// Choosing among the found paths is left to PathResult.pickRandomPath.
			return result.pickRandomPath();
		}
		public RouteManager.PathSet findRouteSet(int fromCityId, int toCityId){
			RouteManager.PathSet set = new RouteManager.PathSet();
			ArrayList<RouteManager.Stop> path;
			// The first entry is the walk from the start itself, followed by one entry per named
			// neighbour; unlike findRoutes, empty walks are still added.
			path = findPaths(fromCityId, toCityId);
			set.add(new RouteManager.Path2(path));
			ArrayList<RouteManager.Stop> nerghbors = getValidNeighbors(fromCityId);
			for(int i = 0; i < nerghbors.size(); i++){
				path = findPaths(nerghbors.get(i).getStationId(), toCityId);
				set.add(new RouteManager.Path2(path));				
			}			
			return set;
		}
		
	}	
}
