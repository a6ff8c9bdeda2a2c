/*
 * Declares a generic interface that joins java.util.concurrent.BlockingQueue with b_2 and restates
 * their shared and overlapping members. Beyond those, it adds methods that take or return an
 * element and may throw InterruptedException, and timed ones that take a long with a TimeUnit.
 * These follow the same shapes as put, take, and offer and poll with timeouts.
 */
package com.nostra13.universalimageloader.core.assist.deque;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public interface a_2<E> extends BlockingQueue<E>, b_2<E> {
	@Override
	boolean A0(Object p0);

	void B3(E p0) throws InterruptedException;

	E H4() throws InterruptedException;

	@Override
	void K0(E p0);

	@Override
	void L0(E p0);

	@Override
	boolean N0(Object p0);

	@Override
	void R0(E p0);

	E U3() throws InterruptedException;

	E a2(long p0, TimeUnit p1) throws InterruptedException;

	@Override
	boolean add(E p0);

	@Override
	boolean b0(E p0);

	@Override
	boolean contains(Object p0);

	@Override
	boolean e0(E p0);

	@Override
	E element();

	@Override
	Iterator<E> iterator();

	boolean k2(E p0, long p1, TimeUnit p2) throws InterruptedException;

	@Override
	boolean offer(E p0);

	@Override
	boolean offer(E p0, long p1, TimeUnit p2) throws InterruptedException;

	@Override
	E peek();

	@Override
	E poll();

	@Override
	E poll(long p0, TimeUnit p1) throws InterruptedException;

	@Override
	void put(E p0) throws InterruptedException;

	@Override
	E remove();

	@Override
	boolean remove(Object p0);

	@Override
	int size();

	boolean t2(E p0, long p1, TimeUnit p2) throws InterruptedException;

	@Override
	E take() throws InterruptedException;

	void u3(E p0) throws InterruptedException;

	E u4(long p0, TimeUnit p1) throws InterruptedException;
}
