/*
 * Runs the whole app start once under Robolectric with native graphics, lets it settle, and then
 * reads the resulting view tree as text and as a bitmap. The Config shadows put RealTabs in place
 * so the tab host runs the framework's tab code, and the qualifiers fix a 360 by 640 dp screen.
 */
package com.evrerel.theroot.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrerel.theroot.android.activity.TheRootHomeScreen;

import java.io.FileOutputStream;

import stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (README): `mvn test -Dtest=RunApp`. Starts the stand-in servers, launches the launcher
 * activity, follows the app's own start to the home screen, prints its visible texts and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabs.RealTabActivity.class, RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.NoSandbox.class})
public class RunApp {

	@Test
	public void run() throws Exception {
		StubServer.start();
		TheRootHomeScreen home = StartTest.startApp();
		View root = home.getWindow().getDecorView();
		// Fifty rounds of 100 ms give loading about five seconds. Each round drains the main
		// looper and measures and lays out at exactly 720 by 1280 pixels, so views filled in
		// meanwhile have sizes before drawing.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 720, 1280);
		}
		System.out.println("Home screen texts:");
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/home.png");
	}

	// Walks the tree depth first in child order. A view that is not VISIBLE is skipped together
	// with all its children, and empty texts are not printed.
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
