/*
 * A lazily created singleton hands out a new CandidateBuilder on each getBuilder call. The builder
 * appends Candidate records with fixed priority and cost values to lists the caller owns, and
 * returns itself so calls can be chained. A Candidate's constructor sets only priority and cost,
 * so its label and pair stay null until their setters run.
 */
package com.multi.logic;

import android.content.Context;

import com.base.data.GameStore;

import java.util.ArrayList;

public class CandidateBuilderFactory {
	public static final int DEFAULT_MODE = 0;
	public static final int ALT_MODE     = 1;
	public static final double  WEIGHT = 2;
	
	private static CandidateBuilderFactory instance;
	
	private CandidateBuilderFactory(){
	}
	
	private CandidateBuilder createBuilder(Context context){
		return new CandidateBuilder(context);
	}
	
	public static CandidateBuilder getBuilder(Context context){
		if(instance == null){
			instance = new CandidateBuilderFactory();
		}
		return instance.createBuilder(context);
	}
	
	
	public static class StringPair {
		String first;
		String second;
		
		public StringPair(String first, String second){
			this.first = first;
			this.second = second;
		}

		public String getFirst() {
			return first;
		}

		public String getSecond() {
			return second;
		}
	}

	public static class Candidate {
		String label;
		int priority;
		double cost;
		StringPair pair;
		
		public Candidate(int priority, double cost) {
			this.priority = priority;
			this.cost = cost;
		}
		public String getLabel() {
			return label;
		}
		public int getPriority() {
			return priority;
		}
		public double getCost() {
			return cost;
		}
		public StringPair getPair() {
			return pair;
		}
		public void setLabel(String label) {
			this.label = label;
		}
		public void setPriority(int priority) {
			this.priority = priority;
		}
		public void setPair(StringPair pair) {
			this.pair = pair;
		}		
	}
	
	/**
	 * As an inner class, each builder is bound to the factory singleton; the stored context is not
	 * read by any builder method.
	 */
	public class CandidateBuilder {
		Context context;
		
		private CandidateBuilder(Context context){
			this.context = context;
		}
		public CandidateBuilder addCandidate(ArrayList<Candidate> candidates, StringPair pair){
			// Priority 1 and cost 5 mark a candidate that carries a pair; the pair is set
			// afterwards because the constructor takes only priority and cost.
			Candidate candidate = new Candidate(1, 5);
			candidate.setPair(pair);
			candidates.add(candidate);
			return this;
		}
		public CandidateBuilder addEmptyCandidate(ArrayList<Candidate> candidates, GameStore.GameEntry gameEntry){
			// gameEntry is not read; the candidate gets priority 0, cost 1 and no pair.
			Candidate candidate = new Candidate(0, 1);
			candidates.add(candidate);
			return this;
		}
		public Candidate createCandidate() {
			// Unlike the add methods, this adds nothing to a list, and the cost is WEIGHT, 2.
			return new Candidate(0, WEIGHT);
		}
	}
}
