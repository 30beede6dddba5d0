package com.lanreren.winkgirl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: launches Splash, follows it to MainActivity,
 * prints what the main screen shows and writes a picture of it to target/main-screen.png.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        // Robolectric decodes no audio: it is told what the raw tracks hold.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Robolectric records the started activity instead of launching it, so the main screen is
        // built from that Intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        System.out.println("Level: " + text(main, R.id.currentLevel));
        System.out.println("Winks remaining: " + text(main, R.id.winksRemaining));
        System.out.println("Score: " + text(main, R.id.winkScore));
        System.out.println("Energy: " + text(main, R.id.energy));
        System.out.println("Refill: " + text(main, R.id.refill));

        View screen = main.getWindow().getDecorView();
        // The picture is only rendered because of NATIVE graphics mode; legacy shadows draw
        // nothing.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/main-screen.png");
    }

    private static CharSequence text(MainActivity main, int id) {
        // Each id must name a TextView, or the cast throws.
        return ((TextView) main.findViewById(id)).getText();
    }
}
