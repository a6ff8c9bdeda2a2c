/*
 * layoutViews stores the views, their layout params and the area size, then gives each view a
 * point on the unit sphere and a click listener. place turns each point into a scale, an alpha and
 * margins. scrollTag rotates all points in place and calls place again, so the points are the only
 * state that changes between calls. Subclasses fill in the views first and then call layoutViews.
 */
package com.lib.frag.tag;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Places the tags of a cloud on a sphere seen from the front: the tags spread evenly over it,
 * nearer tags are larger and more opaque. Scrolling turns the sphere by speed degrees per pixel;
 * a tap on a tag reports its index. With showAnim the tags fade in when laid out.
 */
public abstract class TagLayout
{
	public interface TagLayoutListener
	{
		void onTagSelected(int index);
	}

	protected Context context;
	private boolean showAnim;
	private float speed;
	private TagLayoutListener listener;

	/**
	 * Holds one x, y, z triple per view, each at distance 1 from the centre. It stays empty until
	 * layoutViews runs, so scrollTag called earlier does nothing.
	 */
	private double[][] points = new double[0][];
	private ArrayList<? extends View> views;
	private ArrayList<RelativeLayout.LayoutParams> params;
	private int width;
	private int height;

	public TagLayout(Context context, boolean showAnim, float speed)
	{
		this.context = context;
		this.showAnim = showAnim;
		// A speed of 0 becomes 1, since 0 would make scrolling turn nothing.
		this.speed = speed == 0 ? 1 : speed;
	}

	public void setLayoutListener(TagLayoutListener listener)
	{
		this.listener = listener;
	}

	protected void layoutViews(ArrayList<? extends View> views, ArrayList<RelativeLayout.LayoutParams> params, int width, int height)
	{
		this.views = views;
		this.params = params;
		this.width = width;
		this.height = height;
		int count = views.size();
		points = new double[count][];
		for(int i = 0; i < count; i++)
		{
			// even spread: heights from top to bottom, turning by the golden angle
			double y = count == 1 ? 0 : 1 - 2.0 * i / (count - 1);
			// Example with 3 views: y is 1, 0, -1 and r is 0, 1, 0. A single view gets y 0, which
			// avoids dividing by zero. r keeps every point at distance 1 from the centre.
			double r = Math.sqrt(1 - y * y);
			// The angle grows by about 2.4 radians per view.
			double a = i * Math.PI * (3 - Math.sqrt(5));
			points[i] = new double[]{r * Math.cos(a), y, r * Math.sin(a)};
			// Copied into a final local so that each listener reports its own index.
			final int index = i;
			views.get(i).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(listener != null)
					{
						listener.onTagSelected(index);
					}
				}
			});
			if(showAnim)
			{
				AlphaAnimation fade = new AlphaAnimation(0f, 1f);
				fade.setDuration(500);
				views.get(i).startAnimation(fade);
			}
		}
		place();
	}

	/**
	 * Turns the sphere by dx around its upright axis and by dy around its level axis.
	 */
	public void scrollTag(int direction, float dx, float dy)
	{
		// The turn is degrees per pixel times the drag: at speed 0.5, a dx of 10 turns -5 degrees.
		// Both turns keep each point at length 1, so depth stays between 0.5 and 1.
		double ay = Math.toRadians(-dx * speed);
		double ax = Math.toRadians(-dy * speed);
		for(double[] p : points)
		{
			// The sphere first turns around the upright axis, changing x and z, then around the
			// level axis, using the new z.
			double x = p[0] * Math.cos(ay) + p[2] * Math.sin(ay);
			double z = -p[0] * Math.sin(ay) + p[2] * Math.cos(ay);
			double y = p[1] * Math.cos(ax) - z * Math.sin(ax);
			p[2] = p[1] * Math.sin(ax) + z * Math.cos(ax);
			p[0] = x;
			p[1] = y;
		}
		place();
	}

	private void place()
	{
		if(views == null)
		{
			return;
		}
		for(int i = 0; i < points.length; i++)
		{
			View view = views.get(i);
			// z runs from -1 (back) to 1 (front)
			float depth = (float) (points[i][2] + 3) / 4;
			// Example: z 1 gives 1.0, z 0 gives 0.75 and z -1 gives 0.5, so tags at the back stay
			// at half size and half alpha.
			view.setScaleX(depth);
			view.setScaleY(depth);
			view.setAlpha(depth);
			// measure(0, 0) asks for the view's natural size. Scale does not change that size, so
			// the margins below use the unscaled size.
			view.measure(0, 0);
			RelativeLayout.LayoutParams lp = params.get(i);
			// x -1 gives a left margin of 0 and x 1 gives width minus the view's width: width 300
			// with a 100 px view gives margins from 0 to 200. The halving is integer division. The
			// top margin follows y the same way.
			lp.leftMargin = (int) ((width - view.getMeasuredWidth()) / 2 * (1 + points[i][0]));
			lp.topMargin = (int) ((height - view.getMeasuredHeight()) / 2 * (1 + points[i][1]));
			view.setLayoutParams(lp);
		}
	}
}
