/*
 * Declares a generic interface extending java.util.Queue that restates the standard queue methods.
 * It adds its own members: several no-argument methods returning an element, methods taking an
 * element or an Object, and t1, a second method returning an Iterator.
 */
package com.nostra13.universalimageloader.core.assist.deque;

import java.util.Iterator;
import java.util.Queue;

public interface b_2<E> extends Queue<E> {
	boolean A0(Object p0);

	E H2();

	E I2();

	void K0(E p0);

	void L0(E p0);

	boolean N0(Object p0);

	E N4();

	void R0(E p0);

	E R1();

	E W3();

	E W4();

	@Override
	boolean add(E p0);

	boolean b0(E p0);

	E c2();

	@Override
	boolean contains(Object p0);

	boolean e0(E p0);

	@Override
	E element();

	@Override
	Iterator<E> iterator();

	E o4();

	@Override
	boolean offer(E p0);

	@Override
	E peek();

	@Override
	E poll();

	@Override
	E remove();

	@Override
	boolean remove(Object p0);

	@Override
	int size();

	Iterator<E> t1();

	E y2();
}
