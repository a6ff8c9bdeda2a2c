/*
 * Lists the seven game phases, each with the typing settings it feeds to TypingController and a
 * flag that Session reads to decide whether player input is accepted.
 */
package com.solvetro.alpha;

public enum Phase {

	/**
	 * Arguments are label, text, delay in seconds, steps, extra and flag; flag 1 is set only on
	 * Start, Select and Input, and it makes Session active.
	 */
	Create("Create", "Create", 0, 1, 0, 0),
	Start("Start", "Start", 0, 1, 0, 1),
	Select("Select", "Select", 0, 1, 0, 1),
	Input("Input", "Input", 0, 1, 0, 1),
	Judge("Judge", "Judge", 0, 1, 0, 0),
	EndClear("EndClear", "EndClear", 0, 1, 0, 0),
	Close("Close", "Close", 0, 1, 0, 0);
	
	private String label;
	private String text;
	private double delay;
	private int steps;
	private double extra;
	private int flag;

	private Phase(String l, String t, double del, int step, double ext, int flag) {
		this.label = l;
		this.text = t;
		this.delay = del;
		this.steps = step;
		this.extra = ext;
		this.flag = flag;
	}

	public static Phase fromLabel(String label) {
		for (Phase p : values()) {
			if (p.label.equals(label)) {
				return p;
			}
		}
		return null;
	}

	public String getLabel() {
		return label;
	}

	public int getSteps() {
		return steps;
	}

	public double getDelay() {
		return delay;
	}

	public double getExtra() {
		return extra;
	}

	public int getFlag() {
		return flag;
	}

	public String getText() {
		return text;
	}
}
