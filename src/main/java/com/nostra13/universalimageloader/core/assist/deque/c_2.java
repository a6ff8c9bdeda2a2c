/*
 * Subclass that redirects offer to the inherited b0 and remove() to the inherited H2.
 */
package com.nostra13.universalimageloader.core.assist.deque;

public class c_2<T> extends d_2<T> {
	private static final long P0 = -4114786347960826192L;

	@Override
	public boolean offer(T e) {
		return super.b0(e);
	}

	@Override
	public T remove() {
		return super.H2();
	}
}
