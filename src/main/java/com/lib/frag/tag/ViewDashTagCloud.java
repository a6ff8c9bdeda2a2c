/*
 * Square tag cloud view that shows TagCloudData items as ImageViews through ImageTagLayout (layout
 * type 1) or as TextViews through TextTagLayout (any other type). bindData recreates one child
 * view and one LayoutParams per item and, when asked, lays them out at once. onMeasure fixes the
 * side length cloudSize and lays the tags out again whenever it changes it. Scroll and fast fling
 * gestures move the tags through the active layout object and request a new layout. Tag selections
 * from either layout object reach the TagSelectListener.
 */
package com.lib.frag.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.with.util.DelayTimers;
import com.lib.with.vtil.SwipeDetector2;

import java.util.ArrayList;

public class ViewDashTagCloud extends GestureTagView
{
	private TagCloudData tagData;

	private TextTagLayout textLayout;
	private ImageTagLayout imageLayout;

	private ArrayList<ImageView> imageViews;
	private ArrayList<TextView> textViews;

	private ArrayList<LayoutParams> layoutParams;
	private int cloudSize;

	private TagSelectListener tagListener;

	public interface TagSelectListener
	{
		void onTagSelected(int index);
	}

	public ViewDashTagCloud(Context context)
	{
		super(context);
	}

	public ViewDashTagCloud(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onDoubleTapped(){}

	@Override
	public void onFlingGesture(int angle, final int direction, int speed, final float deltaX, final float deltaY)
	{
		// Only a FAST fling starts the timed scroll. A non-null tagData also means bindData has
		// already created the layout object for its type.
		if(speed == SwipeDetector2.SPEED_FAST && tagData != null)
		{
			// keep scrolling in timed steps after a fast fling
			DelayTimers.countMillis(20, 20).start(new DelayTimers.CountingTimer.CountListener()
			{
				@Override
				public void onFinished(){}

				@Override
				public void onTick(int interval)
				{
					if(tagData.getLayoutType() == 1)
					{
						// Each tick moves the tags by three times the delta divided by the tick's
						// interval; for example, deltaX 60 with interval 20 gives a step of 9.
						imageLayout.scrollTag(direction, 3f * deltaX / interval, 3f * deltaY / interval);
					}
					else
					{
						textLayout.scrollTag(direction, 3f * deltaX / interval, 3f * deltaY / interval);
					}
					ViewDashTagCloud.this.requestLayout();
				}
			});
		}
	}

	@Override
	public void onScrollGesture(int angle, int direction, float posX, float posY, float distX, float distY)
	{
		// Before bindData there is no layout object to scroll, so the gesture is ignored.
		if(tagData == null)
		{
			return;
		}
		if(tagData.getLayoutType() == 1)
		{
			imageLayout.scrollTag(direction, distX, distY);
		}
		else
		{
			textLayout.scrollTag(direction, distX, distY);
		}
		ViewDashTagCloud.this.requestLayout();
	}

	@Override
	public void onSingleTapped(){}


	public void setTagListener(TagSelectListener listener)
	{
		tagListener = listener;
	}

	public void refreshImages()
	{
		imageLayout.layoutImages(tagData.getItems(), imageViews, layoutParams, cloudSize, cloudSize);
	}

	public void refreshTexts()
	{
		textLayout.layoutTexts(tagData.getItems(), textViews, layoutParams, cloudSize, cloudSize);
	}

	public void createImageTags(boolean showAnim, float speed)
	{
		imageLayout = new ImageTagLayout(context, showAnim, speed);
		imageLayout.setLayoutListener(new TagLayout.TagLayoutListener()
		{
			@Override
			public void onTagSelected(int index)
			{
				if(tagListener != null)
				{
					tagListener.onTagSelected(index);
				}
			}
		});

		imageViews = new ArrayList<ImageView>();
		layoutParams = new ArrayList<LayoutParams>();

		// Old children are removed before new ones are added, so repeated bindData calls do not
		// stack views; the fresh lists and layout object replace the old ones.
		removeAllViews();

		for(int i = 0; i < tagData.getItems().size(); i++)
		{
			ImageView image = new ImageView(context);
			imageViews.add(image);

			LayoutParams lParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.add(lParams);

			this.addView(imageViews.get(i));
		}
	}

	public void createTextTags(boolean showAnim, float speed)
	{
		textLayout = new TextTagLayout(context, showAnim, speed);
		textLayout.setLayoutListener(new TagLayout.TagLayoutListener()
		{
			@Override
			public void onTagSelected(int index)
			{
				if(tagListener != null)
				{
					tagListener.onTagSelected(index);
				}
			}
		});

		textViews = new ArrayList<TextView>();
		layoutParams = new ArrayList<LayoutParams>();

		removeAllViews();

		for(int i = 0; i < tagData.getItems().size(); i++)
		{
			TextView text = new TextView(context);
			textViews.add(text);

			LayoutParams lParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.add(lParams);
			this.addView(textViews.get(i));
		}
	}

	public void bindData(TagCloudData data, boolean create, boolean showAnim, float animSpeed)
	{
		tagData = data;

		// The views are rebuilt on every call. create only decides whether the layout pass runs
		// now or waits for an onMeasure that changes cloudSize.
		if(data.getLayoutType() == 1)
		{
			this.createImageTags(showAnim, animSpeed);
		}
		else
		{
			this.createTextTags(showAnim, animSpeed);
		}

		if(create)
		{
			if(tagData.getLayoutType() == 1)
			{
				this.refreshImages();
			}
			else
			{
				this.refreshTexts();
			}
		}
	}


	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int width, int height)
	{
		// Only the height's size is read, so the side length follows the available height whatever
		// the width spec is.
		int maxSize = MeasureSpec.getSize(height);

		// cloudSize only shrinks. For example, a first measure with height 800 sets 800, a later
		// 600 shrinks it to 600 and lays the tags out again, and a later 900 leaves it at 600.
		if(cloudSize > maxSize && tagData != null)
		{
			cloudSize = maxSize;

			if(tagData.getLayoutType() == 1)
			{
				this.refreshImages();
			}
			else
			{
				this.refreshTexts();
			}
		}
		else if(cloudSize == 0)
		{
			cloudSize = maxSize;

			if(tagData != null)
			{
				if(tagData.getLayoutType() == 1)
				{
					this.refreshImages();
				}
				else
				{
					this.refreshTexts();
				}
			}
		}

		// super.onMeasure still measures the children; the view's own measured size is then
		// replaced by a cloudSize square.
		super.onMeasure(width, height);

		this.setMeasuredDimension(cloudSize, cloudSize);
	}

}
