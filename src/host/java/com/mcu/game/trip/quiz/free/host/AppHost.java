package com.mcu.game.trip.quiz.free.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * The app's start on this machine: Robolectric plays the device. It creates the Application,
 * starts the launcher Activity (or the Activity named first), then follows the steps given:
 *   tap:ID[#N]  long:ID[#N]  type:ID=TEXT  drag:ID>ID  swipe:ID=left|right|up|down  pinch:ID=out|in
 *   back  wait:MS  shake
 * ID is a view's id name (#N picks the N-th shown view with that id, from 0); ID/N names the N-th
 * child (from 0) of the view ID, for views that have no id. shake gives the device an
 * accelerometer and shakes it once. Started Activities are started the same way and their results
 * handed back when they finish. After each step it prints the toasts shown, the shown views of
 * every window and writes a screenshot to target/screens/. The app's clock moves on as on a device:
 * a step takes its gesture's time and the two frames that layout and drawing need, wait:MS runs it on
 * frame by frame (the Choreographer is paused, so frames run only as the clock moves).
 * usage: mvn -q test-compile exec:exec -Dhost.args="[ACTIVITY] STEP..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppHost.ShadowDragView.class, AppHost.ShadowDragTextView.class})
public class AppHost {

	public static void main(String[] args) {
		if (args.length > 0) System.setProperty("host.args", String.join("\u0001", args));
		Result result = new JUnitCore().run(AppHost.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The drag that the app started last (View.startDragAndDrop), for the system's part of it. */
	static ClipData dragData;
	static Object dragState;

	@Implements(View.class)
	public static class ShadowDragView extends ShadowView {
		@RealObject View real;

		@Implementation
		protected boolean startDragAndDrop(ClipData data, View.DragShadowBuilder builder, Object localState, int flags) {
			dragData = data;
			dragState = localState;
			return true;
		}
	}

	/** TextViews start drags too; their own shadow's one call that matters here is kept. */
	@Implements(TextView.class)
	public static class ShadowDragTextView extends ShadowDragView {
		@Implementation
		protected Locale getTextServicesLocale() {
			return Locale.getDefault();
		}
	}

	private static class Running {
		final ActivityController<? extends Activity> controller;
		final int requestCode;
		Running(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}
	}

	private final Deque<Running> stack = new ArrayDeque<>();
	private int shot;
	private int toasts;

	@Test
	public void run() throws Exception {
		String joined = System.getProperty("host.args", "");
		List<String> args = new ArrayList<>(joined.isEmpty() ? List.of() : Arrays.asList(joined.split("\u0001")));
		if (args.size() == 1 && args.get(0).contains(" ")) args = new ArrayList<>(Arrays.asList(args.get(0).trim().split("\\s+")));
		ShadowChoreographer.setPaused(true);
		Application app = RuntimeEnvironment.getApplication();
		Intent start;
		if (!args.isEmpty() && args.get(0).contains(".") && !args.get(0).contains(":")) {
			start = new Intent().setComponent(new ComponentName(app, args.remove(0)));
		} else {
			start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		}
		System.out.println("== start " + start.getComponent().getClassName());
		launch(start, -1);
		report("start");
		for (String step : args) {
			if (stack.isEmpty()) break;
			System.out.println("== " + step);
			perform(step);
			settle();
			report(step);
		}
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent, int requestCode) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			Running existing = null;
			for (Running running : stack) {
				if (existing == null && running.controller.get().getClass() == type) existing = running;
			}
			if (existing != null) {
				while (stack.peek() != existing) {
					System.out.println("-- clears " + stack.peek().controller.get().getClass().getName());
					stack.pop().controller.pause().stop().destroy();
				}
				if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
					existing.controller.newIntent(intent).start().resume();
					return;
				}
				stack.pop().controller.pause().stop().destroy();
			}
		}
		Running top = stack.peek();
		if (top != null) top.controller.pause().stop();
		stack.push(new Running(Robolectric.buildActivity(type, intent).setup().visible(), requestCode));
		settle();
	}

	/** Two frames of app time, in which what is due runs and views are laid out and drawn. */
	private void frames() {
		run(ShadowChoreographer.getFrameDelay().multipliedBy(2));
	}

	/** Frames drawn; every hundredth runs the garbage collector, as drawing fills native memory. */
	private int drawn;

	/**
	 * Moves the app's clock on frame by frame: in each frame what is due runs, views are laid out,
	 * and the windows are drawn as a device draws them (view animations run and end as drawn).
	 */
	private void run(Duration time) {
		long end = SystemClock.uptimeMillis() + time.toMillis();
		while (SystemClock.uptimeMillis() < end) {
			long left = end - SystemClock.uptimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(left, ShadowChoreographer.getFrameDelay().toMillis())));
			if (!stack.isEmpty()) draw(windows());
			if (++drawn % 100 == 0) System.gc();
		}
	}

	/** Lets the main looper run two frames, then starts and finishes Activities as Android would. */
	private void settle() throws Exception {
		frames();
		boolean changed = true;
		while (changed && !stack.isEmpty()) {
			changed = false;
			ShadowActivity top = shadowOf(stack.peek().controller.get());
			ShadowActivity.IntentForResult next = top.getNextStartedActivityForResult();
			if (next != null) {
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				Intent intent = next.intent;
				if (intent.getComponent() == null) {
					System.out.println("-- not an app screen, not started: " + intent);
				} else {
					System.out.println("-- starts " + intent.getComponent().getClassName() + (next.requestCode >= 0 ? " for result " + next.requestCode : ""));
					boolean forward = (intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
					launch(intent, forward ? stack.peek().requestCode : next.requestCode);
				}
				changed = true;
				continue;
			}
			List<Running> order = new ArrayList<>(stack);
			for (int i = 1; i < order.size(); i++) {
				Running below = order.get(i);
				if (below.controller.get().isFinishing()) {
					ShadowActivity shadow = shadowOf(below.controller.get());
					System.out.println("-- finishes " + below.controller.get().getClass().getName() + " result " + shadow.getResultCode());
					stack.remove(below);
					below.controller.destroy();
					if (below.requestCode >= 0 && i + 1 < order.size()) {
						shadowOf(order.get(i + 1).controller.get()).callOnActivityResult(below.requestCode, shadow.getResultCode(), shadow.getResultIntent());
					}
				}
			}
			Running running = stack.peek();
			Activity activity = running.controller.get();
			if (activity.isFinishing() || activity.isDestroyed()) {
				ShadowActivity shadow = shadowOf(activity);
				System.out.println("-- finishes " + activity.getClass().getName() + " result " + shadow.getResultCode());
				stack.pop();
				if (!activity.isDestroyed()) running.controller.pause().stop().destroy();
				Running below = stack.peek();
				if (below != null) {
					if (running.requestCode >= 0) {
						shadowOf(below.controller.get()).callOnActivityResult(running.requestCode, shadow.getResultCode(), shadow.getResultIntent());
					}
					below.controller.start().resume();
				}
				frames();
				changed = true;
			}
		}
	}

	private void perform(String step) throws Exception {
		String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
		String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
		switch (verb) {
			case "back":
				stack.peek().controller.get().onBackPressed();
				break;
			case "shake":
				shake();
				break;
			case "wait":
				run(Duration.ofMillis(Long.parseLong(arg)));
				break;
			case "tap":
				touch(find(arg), 0, 0, 50);
				break;
			case "long":
				touch(find(arg), 0, 0, 1000);
				break;
			case "type": {
				View view = find(arg.substring(0, arg.indexOf('=')));
				view.requestFocus();
				((EditText) view).setText(arg.substring(arg.indexOf('=') + 1));
				break;
			}
			case "swipe": {
				View view = find(arg.substring(0, arg.indexOf('=')));
				String way = arg.substring(arg.indexOf('=') + 1);
				int dx = way.equals("left") ? -1 : way.equals("right") ? 1 : 0;
				int dy = way.equals("up") ? -1 : way.equals("down") ? 1 : 0;
				touch(view, dx * view.getWidth() / 2, dy * view.getHeight() / 2, 100);
				break;
			}
			case "drag":
				drag(find(arg.substring(0, arg.indexOf('>'))), find(arg.substring(arg.indexOf('>') + 1)));
				break;
			case "pinch": {
				View view = find(arg.substring(0, arg.indexOf('=')));
				pinch(view, arg.substring(arg.indexOf('=') + 1).equals("out"));
				break;
			}
			default:
				throw new IllegalArgumentException("unknown step " + step);
		}
	}

	/** Shown root views of every window but those of the stopped Activities, the newest (top) first. */
	private List<View> windows() {
		List<View> stopped = new ArrayList<>();
		for (Running running : stack) {
			if (running != stack.peek()) stopped.add(running.controller.get().getWindow().getDecorView());
		}
		List<View> roots = new ArrayList<>();
		WindowManagerGlobal global = WindowManagerGlobal.getInstance();
		for (String name : global.getViewRootNames()) {
			View root = global.getRootView(name);
			if (root != null && root.isShown() && root.isAttachedToWindow() && !stopped.contains(root)) roots.add(0, root);
		}
		return roots;
	}

	private View find(String spec) {
		if (spec.contains("/")) {
			ViewGroup parent = (ViewGroup) find(spec.substring(0, spec.indexOf('/')));
			View child = parent.getChildAt(Integer.parseInt(spec.substring(spec.indexOf('/') + 1)));
			if (child == null || !child.isShown()) throw new IllegalStateException("no shown view " + spec);
			return child;
		}
		String name = spec.contains("#") ? spec.substring(0, spec.indexOf('#')) : spec;
		int index = spec.contains("#") ? Integer.parseInt(spec.substring(spec.indexOf('#') + 1)) : 0;
		Application app = RuntimeEnvironment.getApplication();
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		List<View> found = new ArrayList<>();
		for (View root : windows()) collect(root, id, found);
		if (index >= found.size()) throw new IllegalStateException("no shown view " + spec);
		return found.get(index);
	}

	private void collect(View view, int id, List<View> found) {
		if (!view.isShown()) return;
		if (view.getId() == id) found.add(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, found);
		}
	}

	private float[] centre(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
	}

	/** A finger down on the view's centre, moved by (dx, dy), lifted after the given time. */
	private void touch(View view, int dx, int dy, long millis) {
		View root = view.getRootView();
		float[] c = centre(view);
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
		run(Duration.ofMillis(millis));
		for (int i = 1; i <= 4 && (dx != 0 || dy != 0); i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, c[0] + dx * i / 4f, c[1] + dy * i / 4f, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, c[0] + dx, c[1] + dy, 0));
	}

	/** Two fingers on the view, moved apart (out) or together (in). */
	private void pinch(View view, boolean out) {
		View root = view.getRootView();
		float[] c = centre(view);
		float near = view.getWidth() / 8f;
		// Fingers must end at least the system's minimum scaling span apart for it to count.
		float far = Math.max(view.getWidth() * 3 / 8f, ViewConfiguration.get(view.getContext()).getScaledMinimumScalingSpan() * 3 / 4f);
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
		}
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, props, fingers(c, out ? near : far), 0, 0, 1, 1, 0, 0, 0, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, fingers(c, out ? near : far), 0, 0, 1, 1, 0, 0, 0, 0));
		for (int i = 1; i <= 4; i++) {
			float spread = out ? near + (far - near) * i / 4 : far - (far - near) * i / 4;
			run(Duration.ofMillis(20));
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 2, props, fingers(c, spread), 0, 0, 1, 1, 0, 0, 0, 0));
		}
		float end = out ? far : near;
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, fingers(c, end), 0, 0, 1, 1, 0, 0, 0, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, props, fingers(c, end), 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private MotionEvent.PointerCoords[] fingers(float[] c, float spread) {
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = c[0] + (i == 0 ? -spread : spread);
			coords[i].y = c[1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return coords;
	}

	/**
	 * The device held flat and shaken sideways: one reading well past gravity, as a shake gives.
	 * Listeners the app registered before the device had an accelerometer hear it too.
	 */
	private void shake() {
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Application.SENSOR_SERVICE);
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
			shadowOf(manager).addSensor(sensor);
		}
		float[] values = {3 * SensorManager.GRAVITY_EARTH, 0, SensorManager.GRAVITY_EARTH};
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
	}

	/** A finger down on one view and moved onto the other; a drag the app starts goes as Android's. */
	private void drag(View from, View to) throws Exception {
		dragData = null;
		View root = from.getRootView();
		float[] a = centre(from);
		float[] b = centre(to);
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
		run(Duration.ofMillis(100));
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, (a[0] + b[0]) / 2, (a[1] + b[1]) / 2, 0));
		if (dragData == null && dragState == null) {
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, b[0], b[1], 0));
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, b[0], b[1], 0));
			return;
		}
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, a[0], a[1], 0));
		// Android hands each drag event to the window's root, which passes it down to its views.
		View target = to.getRootView();
		int[] at = new int[2];
		to.getLocationInWindow(at);
		float x = at[0] + to.getWidth() / 2f;
		float y = at[1] + to.getHeight() / 2f;
		root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, a[0], a[1]));
		target.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_LOCATION, x, y));
		boolean dropped = target.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, x, y));
		root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, dropped));
		dragData = null;
		dragState = null;
	}

	private DragEvent dragEvent(int action, float x, float y) throws Exception {
		DragEvent event = Shadow.newInstanceOf(DragEvent.class);
		set(event, "mAction", action);
		set(event, "mX", x);
		set(event, "mY", y);
		set(event, "mClipData", action == DragEvent.ACTION_DROP ? dragData : null);
		set(event, "mClipDescription", dragData == null ? null : dragData.getDescription());
		set(event, "mLocalState", dragState);
		return event;
	}

	private DragEvent dragEvent(int action, boolean result) throws Exception {
		DragEvent event = dragEvent(action, 0, 0);
		set(event, "mDragResult", result);
		return event;
	}

	private static void set(Object target, String field, Object value) throws Exception {
		java.lang.reflect.Field f = DragEvent.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(target, value);
	}

	private void report(String step) throws Exception {
		Activity activity = stack.isEmpty() ? null : stack.peek().controller.get();
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toasts < shown.size(); toasts++) {
			System.out.println("-- toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
		}
		System.out.println("-- screen: " + (activity == null ? "(none: the app has closed)" : activity.getClass().getName()));
		if (activity == null) return;
		List<View> roots = windows();
		for (View root : roots) print(root, 1);
		Bitmap bitmap = draw(roots);
		if (bitmap == null) return;
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9_]+", "_")));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("-- screenshot " + file.getPath());
	}

	/** Draws the given windows, the top one last, at the top Activity's size. */
	private Bitmap draw(List<View> roots) {
		View decor = stack.peek().controller.get().getWindow().getDecorView();
		if (decor.getWidth() == 0 || decor.getHeight() == 0) return null;
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = roots.size() - 1; i >= 0; i--) {
			View root = roots.get(i);
			int[] at = new int[2];
			root.getLocationOnScreen(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			// Android stamps each frame's drawing time before drawing; view animations run by it.
			ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
			root.draw(canvas);
			canvas.restore();
		}
		return bitmap;
	}

	private void print(View view, int depth) {
		if (!view.isShown()) return;
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < depth; i++) line.append("  ");
		String name = "";
		if (view.getId() != View.NO_ID) {
			try {
				name = view.getResources().getResourceEntryName(view.getId());
			} catch (Exception e) {
				name = "#" + view.getId();
			}
		}
		line.append(name.isEmpty() ? "-" : name).append(' ').append(view.getClass().getSimpleName());
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText().toString().replace('\n', ' ')).append('"');
		}
		if (!name.isEmpty() || view instanceof TextView || !(view instanceof ViewGroup)) System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
		}
	}
}
