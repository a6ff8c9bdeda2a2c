/*
 * Fragment that inflates a tag cloud layout and passes the cloud's tag selections on to an
 * optional FragmentTagListener. Tag data and animation settings are stored on the fragment. They
 * reach the ViewDashTagCloud only through refreshCloud, which needs createView to have run first.
 */
package com.lib.frag.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.AbstractViewFragment;

import res.R;

public class TagCloudFragment extends AbstractViewFragment
{
	private float animationSpeed;
	private boolean showAnimation;

	private boolean dataChanged;
	private TagCloudData tagData;
	private FragmentTagListener selectListener;

	private ViewDashTagCloud cloudView;

	public interface FragmentTagListener
	{
		void onTagSelected(int index);
	}

	public static TagCloudFragment newInstance(Context appContext)
	{
		TagCloudFragment frag = new TagCloudFragment();
		// This value is kept, because onCreateView fills appContext only while it is null.
		frag.appContext = appContext;
		return frag;
	}

	public static TagCloudFragment newInstanceWithData(Context appContext, TagCloudData data, boolean showAnim, float speed)
	{
		TagCloudFragment frag = new TagCloudFragment();
		frag.appContext = appContext;
		frag.setTagData(data);
		frag.setShowAnimation(showAnim);
		frag.setAnimationSpeed(speed);
		return frag;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container)
	{
		View tagView = this.inflateView(R.layout.tag_cloud_fragment, inflater, container);

		cloudView = (ViewDashTagCloud) tagView.findViewById(R.id.tag_cloud);

		// The empty click listener makes the cloud view clickable without doing anything on click.
		cloudView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){}
		});

		cloudView.setTagListener(new ViewDashTagCloud.TagSelectListener()
		{
			@Override
			public void onTagSelected(int index)
			{
				if(selectListener != null)
				{
					selectListener.onTagSelected(index);
				}
			}
		});

		return tagView;
	}

	public void setSelectListener(FragmentTagListener selectListener)
	{
		this.selectListener = selectListener;
	}

	public void refreshCloud()
	{
		if(tagData != null)
		{
			// dataChanged is passed as bindData's create flag. After withData the tags are laid
			// out at once and the flag is cleared, so later refreshes rebuild the views without
			// that immediate layout pass.
			cloudView.bindData(tagData, dataChanged, showAnimation, animationSpeed);
			dataChanged = false;
		}
	}

	public void setShowAnimation(boolean showAnimation)
	{
		this.showAnimation = showAnimation;
	}

	public void setAnimationSpeed(float animationSpeed)
	{
		this.animationSpeed = animationSpeed;
	}

	public void setTagData(TagCloudData tagData)
	{
		// Unlike withData, this does not set dataChanged, so the next refreshCloud rebuilds the
		// tag views without laying them out at once.
		this.tagData = tagData;
	}

	public TagCloudFragment withData(TagCloudData tagData)
	{
		this.tagData = tagData;
		dataChanged = true;
		return this;
	}
}
