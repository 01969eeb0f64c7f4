/*
 * Base test setup shared by the app's Robolectric tests, with the runner and the tab shadows in
 * @Config, plus three helpers. freshProcess lets leftover background work finish and clears static
 * state. startApp calls freshProcess, runs the splash activity, follows its start to the home
 * screen and keeps that screen's controller in home. waitFor polls a condition while idling the
 * main looper. Other tests call startApp first, then waitFor for each asynchronous result.
 */
package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.content.ContentWindow;
import com.evrerel.core.android.component.media.MediaPlayerManager;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.integration.identity.session.UserContext;
import com.evrerel.core.android.savedarticles.SavedArticleStore;
import com.evrerel.core.android.util.NetworkUtil;
import com.evrerel.theroot.android.activity.TheRootHomeScreen;
import com.evrerel.theroot.android.feed.FeedRegistry;
import com.evrerel.theroot.android.activity.splash.TheRootSplashActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.RealTabActivity.class, RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.NoSandbox.class})
public class StartTest {

	/** Robolectric keeps static fields from test to test; a started app process has none of the singletons yet. */
	static void freshProcess() throws Exception {
		// the work that an earlier test left queued or running (loads, feed refreshes) ends first
		CountDownLatch queued = new CountDownLatch(1);
		// A task on AsyncTask's serial executor runs only after every task queued before it, so
		// the latch opens once earlier AsyncTask work is done; after 10 s the method carries on
		// regardless.
		AsyncTask.SERIAL_EXECUTOR.execute(queued::countDown);
		queued.await(10, TimeUnit.SECONDS);
		// Runs the main-looper callbacks that this finished work posted.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Polls up to 200 × 50 ms = 10 s while any other thread that is not in WAITING has an app
		// frame on its stack; threads in TIMED_WAITING, BLOCKED or RUNNABLE count as busy.
		for (int i = 0; i < 200 && Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getKey() != Thread.currentThread()
				&& thread.getKey().getState() != Thread.State.WAITING
				&& Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("com.evrerel."))); i++) {
			Thread.sleep(50);
		}
		// The static map is private, so it is reached by reflection and emptied in place.
		Field flags = FeedRegistry.class.getDeclaredField("flags");
		flags.setAccessible(true);
		((Map<?, ?>) flags.get(null)).clear();
		// Each listed class must declare a static field named instance, or getDeclaredField throws
		// NoSuchFieldException and every test that starts the app fails.
		for (Class<?> type : new Class<?>[] {FeedManager.class, SavedArticleStore.class, UserContext.class, MediaPlayerManager.class}) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		NetworkUtil.checkConnectivity = null;
	}

	/** The home screen that the last start reached. */
	static ActivityController<TheRootHomeScreen> home;

	/** Starts the launcher activity and follows the app's own start to the home screen. */
	static TheRootHomeScreen startApp() throws Exception {
		// Static state is reset before the splash is built, so the splash sees an empty process.
		freshProcess();
		// setup() takes the splash through create, start, resume and visible, which begins the
		// app's own start.
		TheRootSplashActivity splash = Robolectric.buildActivity(TheRootSplashActivity.class).setup().get();
		Intent next = null;
		// Waits up to 100 × 100 ms = 10 s for both a started screen and a finishing splash; the
		// intent is taken once only, because each getNextStartedActivity call removes it.
		for (int i = 0; i < 100 && (next == null || !splash.isFinishing()); i++) {
			Thread.sleep(100);
			if (next == null) {
				next = Shadows.shadowOf(splash).getNextStartedActivity();
			}
		}
		assertNotNull("the splash opens the next screen", next);
		assertTrue(splash.isFinishing());
		// The home screen is built from the splash's own intent, so whatever extras the splash set
		// reach it.
		home = Robolectric.buildActivity(TheRootHomeScreen.class, next).setup();
		return home.get();
	}

	/** Runs the main looper while background work goes on, until the condition holds (10 s at most). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before any sleep, so one that already holds returns at once
		// without idling; otherwise each 50 ms pause is followed by running the main looper's
		// posted work.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		// The final check runs once more after the last idle, so a condition met on the 200th pass
		// still passes.
		assertTrue("waited 10 s", condition.getAsBoolean());
	}

	@Test
	public void startReachesTheHomeScreenWithItsListTab() throws Exception {
		TheRootHomeScreen home = startApp();
		assertEquals("Contents", home.getTabHost().getCurrentTabTag());
		// The tab's activity is looked up under the same tag as the current tab.
		ContentWindow tab = (ContentWindow) home.getLocalActivityManager().getActivity("Contents");
		assertNotNull(tab);
		assertNotNull((ListView) tab.findViewById(ViewIds.content_list_view));
	}
}
