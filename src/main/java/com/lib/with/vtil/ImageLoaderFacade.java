/*
 * Wraps Universal Image Loader behind static entry points that each return an ImageRequest for one
 * image source. The first call to any load method creates the singleton and sets up the global
 * ImageLoader: a LIFO task queue, a 100 MB disk cache with MD5 file names, a 16 MB
 * frequency-limited memory cache, and one cached size per image. Each ImageRequest turns its
 * source into a scheme-prefixed URI when it is built. Its display methods build fresh
 * DisplayImageOptions, often with one of the nested BitmapDisplayer classes, and hand off to
 * ImageLoader.displayImage. Its loadBitmap methods decode synchronously, and start and complete
 * callbacks go through a ListenerForwarder to an optional ImageLoadListener.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ImageLoaderFacade{
	
	/**
	 * Only the first load call of the process creates this object and configures the global
	 * loader, so the Context from that first call is the one the configuration is built with;
	 * later contexts only reach the requests.
	 */
	private static ImageLoaderFacade instance = null;
	private ImageLoaderFacade() {
	}
	
	private ImageRequest newAssetsRequest(Context context, String uri) { return new ImageRequest(context, uri, true); }
	private ImageRequest newUriRequest(Context context, String uri) { return new ImageRequest(context, uri, 0); }
	private ImageRequest newResourceRequest(Context context, int rid) { return new ImageRequest(context, rid); }
	private ImageRequest newFileRequest(Context context, String uri) { return new ImageRequest(context, uri); }
	private ImageRequest newUrlRequest(String uri, Context context) { return new ImageRequest(uri, context); }
	
	private static void initImageLoader(Context context){
	    // The configuration is applied only once because the instance check guards every call to
	    // this method.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	    .threadPriority(Thread.NORM_PRIORITY - 2)
	    .denyCacheImageMultipleSizesInMemory()
	    .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
	    .denyCacheImageMultipleSizesInMemory()
	    .diskCacheSize(100 * 1024 * 1024)
	    .tasksProcessingOrder(QueueProcessingType.LIFO)
	    .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(16 * 1024 * 1024)) // You can pass your own memory cache implementation
	    .memoryCacheSize(16 * 1024 * 1024)
	    .build();
	    ImageLoader.getInstance().init(config);
	}
	
	/**
	 * 로컬 Assets 디렉토리의 파일로부터 ImageRequest를 생성합니다.
	 * 
	 * @param context
	 *  		 Application Context
	 *  @param filePath
	 *  		 이미지 파일경로. ex) "images/menu/menu_btn.png"
	 * @return
	 * 		 ImageRequest 객체
	 */
	public static ImageRequest loadAssets(Context context, String filePath) {
		// The setup runs before the request is built, because the ImageRequest constructor calls
		// ImageLoader.getInstance() and its displays expect an initialised loader.
		if( instance == null ) { instance = new ImageLoaderFacade(); initImageLoader(context); }
		return instance.newAssetsRequest(context, filePath);
	}

	/**
	 * https 혹은 http URI에 대한 ImageRequest를 생성합니다.
	 * 
	 * @param context
	 *  		 Application Context
	 * @param uri
	 * 			   웹 주소 형식의 URI
	 * @return
	 * 		 ImageRequest 객체
	 */
	public static ImageRequest loadUri(Context context, String uri) {
		if( instance == null ) { instance = new ImageLoaderFacade(); initImageLoader(context); }
		return instance.newUriRequest(context, uri);
	}
	

	/**
	 * 안드로이드 리소스에 대한 ImageRequest를 생성합니다.
	 * 
	 * @param context
	 *  		 Application Context
	 * @param resourceId
	 * 			   안드로이드 리소스에 대한 아이디(R 폴더 참조)
	 * @return
	 * 		 ImageRequest 객체
	 */
	public static ImageRequest loadResource(Context context, int resourceId) {
		if( instance == null ) { instance = new ImageLoaderFacade(); initImageLoader(context); }
		return instance.newResourceRequest(context, resourceId);
	}

	/**
	 * 로컬 드라이브 경로에 대한 ImageRequest를 생성합니다.
	 * 
	 * @param context
	 *  		 Application Context
	 * @param filePath
	 * 			   파일 시스템의 이미지 파일 절대경로
	 * @return
	 * 		 ImageRequest 객체
	 */
	public static ImageRequest loadFile(Context context, String filePath) {
		if( instance == null ) { instance = new ImageLoaderFacade(); initImageLoader(context); }
		return instance.newFileRequest(context, filePath);
	}

	/**
	 * 서버 Domain URL을 포해하는 이미지 URL에 대한 ImageRequest 생성합니다.
	 * ex) 1) "localhost:8080/images/menu/logo.png",
	 *    2) "http://localhost:8080/images/menu/logo.png"
	 *    3) "https://localhost:8080/images/menu/logo.png"
	 *    중 하나의 형식이어야 합니다.
	 * 
	 * @param url
	 *  		 위 3가지 형식의 URL
	 * @param context
	 *  		 Application Context
	 * @return
	 * 		 ImageRequest 객체
	 */
	public static ImageRequest loadUrl(String url, Context context) {
		if( instance == null ) { instance = new ImageLoaderFacade(); initImageLoader(context); }
		return instance.newUrlRequest(url, context);
	}
	
	/**
	 * Rotates the bitmap and then rounds its corners. With cornerRadius 0 the rotated bitmap is
	 * shown without rounding.
	 */
	public static class RotatedRoundedDisplayer implements BitmapDisplayer {
	    private int cornerRadius;
	    private int rotation;

	    /**
	     * @param cornerRadius Rounded corner radius
	     */
	    public RotatedRoundedDisplayer(int cornerRadius, int rotation) {
	        this.cornerRadius = cornerRadius;
	        this.rotation = rotation;
	    }

		@Override
		public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		        if (!(imageAware instanceof ImageViewAware)) {
		            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		        }
		        // A rotation of 0 skips the copy. Otherwise the bitmap is redrawn through a
		        // rotation matrix with filtering, so 90 degrees turns a 200 by 100 bitmap into 100
		        // by 200.
		        if( rotation != 0 ) {
		            Matrix matrix = new Matrix();
		            matrix.postRotate(rotation);
			        try {
					    Bitmap rotated_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					    bitmap = rotated_bitmap;
				    } catch (Exception e) {
					    e.printStackTrace();
				    }
		        }
	        	// Rounding is applied after rotation, so the corners belong to the rotated image.
	        	imageAware.setImageBitmap(cornerRadius != 0 ? BitmapUtils.roundCornersWithMode(bitmap, cornerRadius, BitmapUtils.DEFAULT_MODE, -1) : bitmap);
		}
	}
	
	/**
	 * Bitmap Displayer. You can rotate the bitmap before showing it.
	 */
	public static class RotatingBitmapDisplayer implements BitmapDisplayer {
	    private int rotation;
	    public RotatingBitmapDisplayer( Context context, int rotation) {
	        this.rotation = rotation;
	    }
	 
	    @Override
	    public void display(Bitmap bitmap,
	            ImageAware imageAware, LoadedFrom loadedFrom) {
	        if (imageAware instanceof ImageViewAware) {
	            if(rotation != 0) {
	            	Matrix matrix = new Matrix();
	            	matrix.postRotate(rotation);
	            	// Unlike RotatedRoundedDisplayer, this copy has no try block, so a failure to
	            	// create the rotated bitmap reaches the loader.
	            	Bitmap rotated_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

	            	bitmap = rotated_bitmap;
	            }
	            
	        } else {
	            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
	        }
	 
	        imageAware.setImageBitmap(bitmap);
	    }
	}
	
	public static class RoundedBitmapDisplayer implements BitmapDisplayer {
	    private int cornerRadius;

	    /**
	     * @param cornerRadius Rounded corner radius
	     */
	    public RoundedBitmapDisplayer( int cornerRadius) {
	        this.cornerRadius = cornerRadius;
	    }

		@Override
		public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
	        if (!(imageAware instanceof ImageViewAware)) {
	            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
	        }

	        // A radius of 0 shows the decoded bitmap unchanged.
	        imageAware.setImageBitmap( cornerRadius != 0 ? BitmapUtils.roundCorners(bitmap, cornerRadius) : bitmap );
		}
	}
	
	public static class ImageAwareCheckDisplayer implements BitmapDisplayer {
	    private int cornerRadius;
		private int rotation;
		private Context context;
		public ImageAwareCheckDisplayer( Context context, int rotation, int cornerRadius) {
			this.context = context;
	        this.rotation = rotation;
	        this.cornerRadius = cornerRadius;
	    }

		@Override
		public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
	        if (!(imageAware instanceof ImageViewAware)) {
	            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
	        }
		}
	}
	
	public static class ImageRequest {
		private Context context;
		private DisplayImageOptions options;
		private ImageLoader imageLoader;
		private String uri;
		private ImageLoadListener listener;
		/**
		 * One forwarder per request; the display calls pass it as the loading listener so
		 * callbacks reach whatever listener is stored at that moment.
		 */
		private ListenerForwarder listenerAdapter;
		/**ImageRequest 객체를 생성합니다.
		 * @param context
		 * 			Application Contetxt
		 * @param imageUri
		 * 			로컬 Android 리소스 혹은 이미지 파일에 대한 URI
		 * @param isAsset
		 * 			Image URI가 Android Assets 디렉토리에 있는지 여부
		 */
		private ImageRequest( Context context, String imageUri, boolean isAsset ) {
			this.context = context;
			this.listener = null;
			this.imageLoader = ImageLoader.getInstance();
			this.listenerAdapter = new ListenerForwarder();
			this.uri = "assets://" + imageUri;
		}

		private ImageRequest( Context context, String imageUri ) {
			this.context = context;
			this.listener = null;
			this.imageLoader = ImageLoader.getInstance();
			this.listenerAdapter = new ListenerForwarder();
			this.uri = "file://" + imageUri;
		}

		private ImageRequest( Context context, int drawableRes ) {
			this.context = context;
			this.listener = null;
			this.imageLoader = ImageLoader.getInstance();
			this.listenerAdapter = new ListenerForwarder();
			this.uri = "drawable://" + drawableRes;
		}

		private ImageRequest( Context context, String path, int loadType ) {
			this.context = context;
			this.listener = null;
			this.imageLoader = ImageLoader.getInstance();
			this.listenerAdapter = new ListenerForwarder();
			this.uri = path;
		}

		private ImageRequest( String url, Context context ) {
			this.context = context;
			this.listener = null;
			this.imageLoader = ImageLoader.getInstance();
			this.listenerAdapter = new ListenerForwarder();
			if(!url.contains("http")) url = url.substring(0, 2).equals("//") ? "http:" + url : "http://" + url;
			this.uri = url;
		}

		public ImageRequest preload(){
			// Clears this URI from both the memory and the disk cache, so the next display or load
			// fetches it again from its source.
			com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(uri, this.imageLoader.getMemoryCache());
			com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(uri, this.imageLoader.getDiskCache());
			return this;
		}
		
		public ImageRequest prefetch(){
			// Clears only the memory copy; the next request can still be served from the disk
			// cache.
			com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(uri, this.imageLoader.getMemoryCache());
			return this;
		}

		public ImageRequest display( ImageView imageView ) {
			options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.NONE)
			.build();
			// No listener is passed here, so an ImageLoadListener stored earlier is not told about
			// this load.
			this.imageLoader.displayImage(uri, imageView, options, null);
			return this;
		}
		
		public ImageRequest displayRotated( ImageView imageView, int rotation ) {
			options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new RotatingBitmapDisplayer(this.context, rotation))
			.imageScaleType(ImageScaleType.NONE)
			.build();
			this.imageLoader.displayImage(uri, imageView, options, null);
			return this;
		}

		public ImageRequest displayRotatedWithListener( ImageView imageView, int rotation,ImageLoadListener listener ) {
			// The listener stays stored on the request, so later display calls that pass the
			// forwarder also notify it.
			this.listener = listener;
			options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new RotatingBitmapDisplayer(this.context, rotation))
			.imageScaleType(ImageScaleType.NONE)
			.build();
			this.imageLoader.displayImage(uri, imageView, options, listenerAdapter);
			return this;
		}

		public ImageRequest displayRoundedWithListener( ImageView imageView, ImageLoadListener listener ) {
			this.listener = listener;
			// These options show the image with a 300 ms fade-in, clear the view before loading,
			// cache only in memory and decode as RGB_565, which uses 2 bytes per pixel and has no
			// alpha.
			options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.NONE)
			.resetViewBeforeLoading(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300))
			.build();
			this.imageLoader.displayImage(uri, imageView, options, listenerAdapter);
			return this;
		}
		
		public ImageRequest displayRounded( ImageView imageView, int cornerRadius ) {
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(cornerRadius)).considerExifParams(true).build();
			// This passes the forwarder, so any listener stored by an earlier WithListener call on
			// this request is notified.
			this.imageLoader.displayImage(uri, imageView, options, listenerAdapter);
			return this;
		}
		
		/**
		 * As displayRounded, with the image at most size pixels wide and high, as displaySized
		 * bounds it. The context is the caller's; the request keeps its own.
		 */
		public ImageRequest displayRounded( Context context, int cornerRadius, ImageView imageView, int size ) {
			imageView.setAdjustViewBounds(true);
			imageView.setMaxWidth(size);
			imageView.setMaxHeight(size);
			return displayRounded(imageView, cornerRadius);
		}
		
		public ImageRequest displayWithCornerRadius( ImageView imageView, int cornerRadius ){
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true).displayer(new RotatedRoundedDisplayer(cornerRadius, 0)).considerExifParams(true).build();
			this.imageLoader.displayImage(uri, imageView, options, listenerAdapter);
			return this;
		}

		public ImageRequest displayWithCornerRadiusAndRotation( ImageView imageView, int cornerRadius, int rotation ){
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.displayer(new RotatedRoundedDisplayer(cornerRadius, rotation))
					.considerExifParams(true)
					.build();
			this.imageLoader.displayImage(uri, imageView, options, listenerAdapter);
			return this;
		}
		
		public ImageRequest displayWithValidation(Context context, int cornerRadius, ImageView imageView, int rotation ){
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true).displayer(new ImageAwareCheckDisplayer(context, rotation, cornerRadius)).considerExifParams(true).build();
			this.imageLoader.displayImage(uri, imageView, options, listenerAdapter);
			return this;
		}
		
		/**
		 * Shows the image at most size pixels wide and high, inside a border of borderWidth pixels.
		 */
		public ImageRequest displayWithBorder( ImageView imageView, int size, int borderWidth ) {
			imageView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
			// With size 100 and border 4 the view gets 4 px padding on each side and a maximum of
			// 108 px, which leaves 100 px for the image.
			return displaySized(imageView, size + 2 * borderWidth);
		}

		public ImageRequest displaySized( ImageView imageView, int size ) {
			// Maximum width and height only take effect when adjustViewBounds is on, so it is
			// enabled first.
			imageView.setAdjustViewBounds(true);
			imageView.setMaxWidth(size);
			imageView.setMaxHeight(size);
			return display(imageView);
		}

		public ImageRequest displayStretched( ImageView imageView ) {
			options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.build();
			this.imageLoader.displayImage(uri, imageView, options, listenerAdapter);
			return this;
		}

		public Bitmap loadBitmap(){
			options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(false)
			.considerExifParams(true)
			.build();
			// loadImageSync blocks the calling thread until decoding ends. These options skip the
			// disk cache, so only the memory cache can serve a later call.
			return this.imageLoader.loadImageSync(uri, options);
		}
		
		public Bitmap loadBitmapSized( int width, int height ){
			// The given width and height are passed to the loader as the target size for decoding.
			ImageSize size = new ImageSize(width, height);
			options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(false)
			.considerExifParams(true)
			.build();
			return this.imageLoader.loadImageSync(uri, size, options);
		}
		
		
		public Bitmap loadBitmapFromUri( String imageUri ){
			options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(false)
			.considerExifParams(true)
			.build();
			// Uses the URI passed in, not this request's URI, and adds no scheme prefix.
			return this.imageLoader.loadImageSync(imageUri, options);
		}
		
		public Bitmap loadBitmapSizedFromUri( String imageUri, int width, int height ){
			ImageSize size = new ImageSize(width, height);
			options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(false)
			.considerExifParams(true)
			.build();
			return this.imageLoader.loadImageSync(imageUri, size, options);
		}
		
		/**
		 * Only start and complete are forwarded; failures and cancellations are not forwarded to
		 * this interface.
		 */
		public interface ImageLoadListener {
            void onLoadingStarted(String imageUri, View view);
			void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
		}
		
		private class ListenerForwarder extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// The listener field is read when the callback runs, so the most recently stored
				// listener is the one called.
				if( listener != null ) listener.onLoadingStarted(imageUri, view);
			}

			@Override
			public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage ) {
				if( listener != null ) listener.onLoadingComplete(imageUri, view, loadedImage);
			}
		}
	}
}
