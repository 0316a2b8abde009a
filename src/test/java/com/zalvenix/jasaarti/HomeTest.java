package com.zalvenix.jasaarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void releasePlayer() {
        MainActivity.mediaPlayer = null;
    }

    @Test
    public void startButtonOpensPlayerWhosePlayButtonPlays() {
        AppRunner.registerSounds();
        TopMain home = Robolectric.buildActivity(TopMain.class).setup().get();
        home.startButton.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity player = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        player.playButton.performClick();
        assertTrue(MainActivity.mediaPlayer.isPlaying());
    }
}
