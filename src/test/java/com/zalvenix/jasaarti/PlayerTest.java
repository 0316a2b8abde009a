/*
 * Tests the player screen MainActivity: duration arithmetic, play, pause, seek and completion on
 * the shared static MediaPlayer, the stored repeat and lyrics choices, the bell, shankh and flower
 * decorations, the menu intents, pausing for phone calls, and the notification and player that
 * outlive the screen. Sounds are registered and a fresh activity built before each test, and the
 * static player is cleared after it because it survives the activity's destruction. Playback time
 * is moved forward by advancing Robolectric's paused main looper with idleFor.
 */
package com.zalvenix.jasaarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import app.ads.AnimatedDrawable;
import app.ads.DurationUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Kept so that tests can pause, stop and destroy this screen.
     */
    ActivityController<MainActivity> controller;
    MainActivity player;

    @Before
    public void openPlayer() {
        AppRunner.registerSounds();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        player = controller.get();
    }

    @After
    public void releasePlayer() {
        MainActivity.mediaPlayer = null;
    }

    static void idleFor(long millis) {
        // Advancing the paused main looper's clock runs everything that falls due, which moves the
        // shadow player's position and triggers the progress updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int image(ImageButton button) {
        // Icons are compared by the resource id the button background was created from.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void durationRules() {
        DurationUtils utils = new DurationUtils();
        // 3725000 ms is 1 h 2 min 5 s, shown with hours as "1:02:05"; 125999 ms is cut to 125 s
        // and shown as "02:05", with no hour field under an hour.
        assertEquals("1:02:05", utils.formatTime(3725000));
        assertEquals("02:05", utils.formatTime(125999));
        // Half of 125500 would be 62750, but 62000 is expected, so the result is whole seconds:
        // 125 s halved is 62 s.
        assertEquals(62000, utils.percentToMillis(50, 125500));
        // 62999 of 124000 counts as 62 s of 124 s, which is 50.
        assertEquals(50, utils.percentOf(62999, 124000));
        // With a total under a second the result is 0 when the position is also under a second,
        // and Integer.MAX_VALUE when it is not.
        assertEquals(0, utils.percentOf(500, 900));
        assertEquals(Integer.MAX_VALUE, utils.percentOf(1500, 900));
    }

    @Test
    public void playPauseProgressSeekAndCompletion() {
        // The registered 3000 ms duration shows as "00:03".
        assertEquals("00:03", player.totalDurationLabel.getText().toString());
        player.playButton.performClick();
        assertTrue(MainActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_icon, image(player.playButton));
        idleFor(1050);
        // After 1050 ms of play the label reads "00:01" and the bar 33, that is, 1 s of 3 s.
        assertEquals("00:01", player.currentDurationLabel.getText().toString());
        assertEquals(33, player.progressBar.getProgress());
        // Seeking to 70 percent of 3 s gives 2.1 s, cut to whole seconds as 2000 ms.
        player.progressBar.setProgress(70);
        player.onStopTrackingTouch(player.progressBar);
        // idleFor(0) runs the tasks already due so that the seek takes effect.
        idleFor(0);
        assertEquals(2000, MainActivity.mediaPlayer.getCurrentPosition());
        player.playButton.performClick();
        assertFalse(MainActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_icon, image(player.playButton));
        player.playButton.performClick();
        // Resuming from 2000 ms, 1100 ms passes the 3000 ms end; completion stops playback,
        // rewinds to 0 and restores the play icon.
        idleFor(1100);
        assertFalse(MainActivity.mediaPlayer.isPlaying());
        assertEquals(0, MainActivity.mediaPlayer.getCurrentPosition());
        assertEquals(R.drawable.play_icon, image(player.playButton));
    }

    @Test
    public void repeatIsStoredLoopsAndSurvivesANewScreen() {
        // Repeat is saved under "activated" in player.prefs, sets looping on the static player at
        // once and toasts "Repeat On".
        player.repeatButton.performClick();
        assertTrue(player.prefs.getBoolean("activated", false));
        assertTrue(MainActivity.mediaPlayer.isLooping());
        assertEquals("Repeat On", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.repeat, image(player.repeatButton));
        // A new screen after destroy still loops and shows the repeat icon, read back from the
        // stored choice.
        controller.pause().stop().destroy();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MainActivity.mediaPlayer.isLooping());
        assertEquals(R.drawable.repeat, image(next.repeatButton));
        next.repeatButton.performClick();
        assertFalse(MainActivity.mediaPlayer.isLooping());
        assertEquals("Repeat Off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lyricsAskTheLanguageOnceAndToggle() {
        // The first tap asks for a language with three choices; picking item 1 shows the Hindi
        // lyrics and stores lyricsPos 2.
        player.lyricsButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getCount());
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(player.getString(R.string.lyrics_hindi), player.lyricsView.getText().toString());
        assertEquals(View.VISIBLE, player.lyricsScroll.getVisibility());
        assertEquals(2, player.prefs.getInt("lyricsPos", 0));
        // A second tap hides the lyrics.
        player.lyricsButton.performClick();
        assertEquals(View.GONE, player.lyricsScroll.getVisibility());
        // A new screen with a stored choice shows the lyrics directly, with no new dialog, so the
        // latest dialog is still the first.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        next.lyricsButton.performClick();
        assertEquals(View.VISIBLE, next.lyricsScroll.getVisibility());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The language menu item opens the chooser again, as a new dialog.
        shadowOf(next).clickMenuItem(R.id.action_language);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
    }

    @Test
    public void decorationsPlayAndAnimate() {
        // Each decoration plays its own sound and starts its own animation.
        player.bell1Image.performClick();
        assertTrue(player.bellPlayer.isPlaying());
        assertSame(player.bellAnimation, player.bell1Image.getAnimation());
        player.shankhImage.performClick();
        assertTrue(player.shankhPlayer.isPlaying());
        assertSame(player.zoomOutAnimation, player.shankhImage.getAnimation());
        player.flowerImage.performClick();
        // The flower tap puts flowerView on top of flowerContainer, as its last child.
        assertSame(player.flowerView, player.flowerContainer.getChildAt(player.flowerContainer.getChildCount() - 1));
        // The view is given a size and drawn once before its drawables are counted: 70, the first
        // of them an AnimatedDrawable.
        player.flowerView.layout(0, 0, 480, 800);
        player.flowerView.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        assertEquals(70, player.flowerView.drawables.size());
        assertTrue(player.flowerView.drawables.get(0) instanceof AnimatedDrawable);
    }

    @Test
    public void menuStartsShareRateFeedbackAndMoreApps() {
        shadowOf(player).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share and rate both use the https store page of the app's own package; feedback's
        // subject is the app name plus " - 1", and more apps opens the URI held in the moreapps
        // string.
        assertEquals(HomeTest.STORE + "com.zalvenix.jasaarti", share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(player).clickMenuItem(R.id.action_rate);
        assertEquals(HomeTest.STORE + "com.zalvenix.jasaarti", shadowOf(player).getNextStartedActivity().getDataString());
        shadowOf(player).clickMenuItem(R.id.action_feedback);
        assertEquals(player.getString(R.string.app_name) + " - 1",
                shadowOf(player).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
        shadowOf(player).clickMenuItem(R.id.action_moreapps);
        assertEquals(player.getString(R.string.moreapps), shadowOf(player).getNextStartedActivity().getDataString());
    }

    @Test
    public void callPausesAndIdleResumesOnlyWhatTheCallPaused() {
        // Ringing pauses a playing player and idle resumes it; a player the user paused before the
        // call stays paused afterwards.
        TelephonyManager telephony = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
        player.playButton.performClick();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(MainActivity.mediaPlayer.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(MainActivity.mediaPlayer.isPlaying());
        player.playButton.performClick();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(MainActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void playingInTheBackgroundPostsANotificationAndKeepsThePlayer() {
        NotificationManager notifications = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        player.playButton.performClick();
        // Pausing the screen while it plays posts notification 9999, which opens MainActivity;
        // resuming cancels it.
        controller.pause();
        Notification notification = shadowOf(notifications).getNotification(9999);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        controller.resume();
        assertNull(shadowOf(notifications).getNotification(9999));
        // Destroying the screen leaves the static player playing, so a new screen shows the pause
        // icon.
        controller.pause().stop().destroy();
        assertTrue(MainActivity.mediaPlayer.isPlaying());
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(R.drawable.pause_icon, image(second.get().playButton));
        // Pausing playback on the second screen and then destroying it releases the player and
        // sets the static field to null.
        second.get().playButton.performClick();
        second.pause().stop().destroy();
        assertNull(MainActivity.mediaPlayer);
    }
}
