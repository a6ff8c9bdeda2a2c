/*
 * Sets up Android drag-and-drop between views and marks the state of each drop target by changing
 * the background of its holder. obtainDragSource creates a single DragManager the first time it is
 * called and reuses it, because DragSource and DragShadow are inner classes that need an enclosing
 * instance. startDrag puts the item id in the clip data and passes the dragged view as local
 * state. The target's onDrag compares the clip label with its own id, recolours its holder and
 * reports numbered stages to a DragCallback. Setting the disabled flag turns off both startDrag
 * and onDrag.
 */
package com.lib.with.vtil;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import com.lib.with.util.DeviceInfo;
import com.lib.with.util.StringChecker;

public class DragManager {
	private static DragManager instance = null;
	private DragManager() {
	}
	
	private void notifyListener( ViewBuilders.ViewBuilder.DragCallback dragListener, int dragOption ){
		if( dragListener != null ) dragListener.onDragAction(dragOption);
	}
	
	/**
	 * Each call builds a new source, so every target holder gets its own disabled flag and
	 * original colour.
	 */
	private DragSource createDragSource(Context context, int backgroundColor, ViewParts.Binding holder) {
		return new DragSource(context, backgroundColor, holder);
	}
	
	/**
	 * 생성하고자 하는 DragSource 객체의 드래그에 사용될 배경 색상을 전달된 색상 인덱스로 지정합니다.
	 * @param context
	 * @param backgroundColor
	 * 		   배경색 지정을 위해 전달되는 색상 인덱스
	 * @param holder
	 * 		   holder는 드롭 타겟 객체의 holder와 동일한 holder를 전달해야 합니다.
	 * 	       ViewBuilder.BasicViewBuilder.ViewWrapper 타입으로 반환되는 ViewBuilder 생성기의 inflate() 메소드에서는 
	 * 		   ViewWrapper 객체의 getolder() 메소드를 호출해 저장되는 홀더 객체를 사용하면 됩니다.
	 * @return
	 * 		   백그라운드 색상이 설정된 DragSource 객체
	 */
	public static DragSource obtainDragSource(Context context, int backgroundColor, ViewParts.Binding holder) {
		if( instance == null ) instance = new DragManager();
		return instance.createDragSource(context, backgroundColor, holder);
	}
	
	public class DragSource {
		boolean disabled;
		Context context;
		int originalColor;
		ViewParts.Binding holder;
		private DragSource(Context context, int backgroundColor, ViewParts.Binding holder) {
			this.context = context;
			this.originalColor = backgroundColor;
			this.holder = holder;
			// The holder is tinted as soon as the source is built, so creating a source also
			// paints its holder with the colour passed in.
			HolderStyler.obtain(holder).applyBackground(originalColor);
		}
		
		/**
		 * 드래깅될 리소스 아이디를 지정해 DragShadow 객체를 생성합니다.
		 * @param v
		 * @param res
		 * 		   드래깅될 리소스
		 * @return
		 * 		   생성된 DragShadow 객체
		 */
		private DragShadow createShadow(View v, int res) {
			// The default shadow is 1.3 times the view's size; DragShadow shows how the scale is
			// applied.
			return new DragShadow( v, context.getResources().getDrawable( res) , 1.3 );
		}
		
		/**
		 * 드래깅될 리소스 아이디와 드로잉 스케일을 지정해 DragShadow 객체를 생성합니다.
		 * @param v
		 * @param res
		 * @param scale
		 * @return
		 */
		private DragShadow createScaledShadow(View v, int res, double scale) {
			return new DragShadow( v, context.getResources().getDrawable( res) , scale );
		}
		
		// Listener codes: 0 started, 1 entered, 2 exited, 3 dropped, 4 ended without result, 5 ended with result
		public boolean onDrag(View v, DragEvent event, String itemId, int originalColor, ViewParts.Binding holder, ViewBuilders.ViewBuilder.DragCallback dragListener) {
			// While the source is disabled, this view reports no interest in any drag event.
			if( disabled ) return false;
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				try {
					// The clip label holds the item id that startDrag set. A missing description
					// or label throws, the exception is caught and the method returns false.
					String draggingItemId = event.getClipDescription().getLabel().toString();
					if( StringChecker.equalsNonEmpty(draggingItemId, itemId) ){
						HolderStyler.obtain(holder).applyBackground(StyleRes.Drag.Background.TARGET);
						v.invalidate();
						DragManager.this.notifyListener(dragListener, 0);
						try{
							// The local state is the view passed to startDrag. Tagging it with the
							// item id lets ACTION_DRAG_ENDED tell whether this drag matched this
							// target.
							TextView dragTitle = (TextView) event.getLocalState();
							dragTitle.setTag(itemId);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
		                return true;
					}
	            } catch (Exception e) {
					e.printStackTrace();
	            }
	            
	            // Returning false tells the system that this view does not accept this drag.
	            return false;

			case DragEvent.ACTION_DRAG_LOCATION:
				return true;

			case DragEvent.ACTION_DROP:
				v.invalidate();
				DragManager.this.notifyListener(dragListener, 3);
				return true;
				
			case DragEvent.ACTION_DRAG_ENDED:
				try{
					// This reads back the tag written in ACTION_DRAG_STARTED. A null tag or a
					// local state that is not a TextView throws here, and the exception is caught,
					// so the code only invalidates the view.
					String currentItemId = ((TextView)event.getLocalState()).getTag().toString();
					
					if( StringChecker.equalsNonEmpty(itemId, currentItemId ) ){						
						// A drop with a result keeps the target background and reports 5.
						// Otherwise the colour passed in is restored and 4 is reported. This
						// branch uses the holder and colour parameters, not the source's fields.
						if( event.getResult() ){
							HolderStyler.obtain(holder).applyBackground(StyleRes.Drag.Background.TARGET);
							DragManager.this.notifyListener(dragListener, 5);
						} else{
							HolderStyler.obtain(holder).applyBackground(originalColor);
							DragManager.this.notifyListener(dragListener, 4);
						}
					}
	            }catch(Exception e){
	            	e.printStackTrace();
	            }
	            v.invalidate();
				return true;

			case DragEvent.ACTION_DRAG_ENTERED:
				v.invalidate();
				DragManager.this.notifyListener(dragListener, 1);
				return true;

			case DragEvent.ACTION_DRAG_EXITED:
				v.invalidate();
				DragManager.this.notifyListener(dragListener, 2);
				return true;
				
			default:
				return false;
			}
		}
		
		public void startDrag(String itemId, View textView, int res){
			
			if( disabled ) return;
			
		    ClipData dragData = ClipData.newPlainText(itemId, itemId);
		    
		    // DRAG_FLAG_OPAQUE is requested only when the device reports SDK 27 or higher; other
		    // devices pass no flags.
		    int version = DeviceInfo.get().sdkAtLeast(27) ? View.DRAG_FLAG_OPAQUE : 0;
		    
		    textView.startDrag(dragData,
		    		createShadow(textView, res),
		    		textView,
					version);

		}
		
		public boolean getDisabled(){ return disabled; }
		public void setDisabled(boolean disabled) {
			this.disabled = disabled;
			// Re-enabling restores the source colour on the holder, then puts the target
			// background resource on the holder's text view. Disabling leaves both unchanged.
			if( !disabled ) {
				HolderStyler.obtain(holder).applyBackground(originalColor);
				TextStyler.obtainStyleBuilder(holder).withBackground(StyleRes.Drag.Background.TARGET);
			}
		}
	}
	
	public class DragShadow extends View.DragShadowBuilder {
		int width, height;
		Drawable drawable;
		double scale;

		public DragShadow(View view, Drawable drawable, double scale) {
			super(view);
			this.width = view.getWidth();
			this.height = view.getHeight();
			this.drawable = drawable;
			this.scale = scale;
		}

		@Override
		public void onDrawShadow(Canvas canvas) {
			// The drawable fills the scaled box: a 100 by 40 view at scale 1.3 is drawn at 130 by
			// 52.
			drawable.setBounds(0, 0, (int) (width * scale), (int) (height * scale));
			drawable.draw(canvas);
		}


		@Override
		public void onProvideShadowMetrics (Point shadowSize, Point shadowTouchPoint) {
			shadowSize.set( (int)(width * scale), (int)(height * scale));
			// The touch point is at half the unscaled width and at the bottom edge of the scaled
			// height; for a 100 by 40 view at scale 1.3 that is (50, 52).
			shadowTouchPoint.set( width / 2, (int)(height * scale ));
		}
	}
}
