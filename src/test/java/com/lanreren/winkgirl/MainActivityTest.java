/*
 * Drives MainActivity under Robolectric with clicks and main-looper time. Each test checks the
 * activity's views, dialogs, started intents, saved preferences and MusicManager's players. setUp
 * gives every media source a length of 3,600,000 ms, so no track runs out during a test, and
 * fetches the default SharedPreferences. Tests seed those preferences before launch so that
 * onCreate reads them. The helpers advance the looper, read view texts and drawable ids, wait for
 * and answer winks by polling pendingWinks, and read MusicManager's private players map by
 * reflection.
 */
package com.lanreren.winkgirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tests write keys such as energy, time and level here before launching, and one test reads
     * time back after leaving.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // A MediaInfo of one hour with no preparation delay lets every track open and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // MusicManager's state is process-wide: each test starts with nothing playing.
        MusicManager.releaseAll();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private MainActivity launch() {
        // setup runs create, start and resume, so the screen is showing and any stored state has
        // been read.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // Posted and delayed main-thread work, such as the energy countdown, runs only as the
        // paused looper is idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        // Only the most recent dialog is searched, so each check must come right after the step
        // that opens it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static int drawn(ImageView view) {
        // Gives the resource id the drawable was loaded from, so tests can compare it with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void waitForWink(MainActivity main) {
        // Polls in 100 ms steps of looper time and fails after 10,000 ms (100 rounds) if no wink
        // is pending.
        for (int waited = 0; main.pendingWinks.isEmpty(); waited += 100) {
            assertTrue("no wink came", waited < 10_000);
            idle(100);
        }
    }

    /** Waits for the next wink and answers it, with the same side or the other one. */
    private static void answerWink(MainActivity main, boolean sameSide) {
        waitForWink(main);
        // Example: for a wink on the left with sameSide false, left == sameSide is false, so the
        // right button is clicked.
        boolean left = "left".equals(main.pendingWinks.peek().getSide());
        main.findViewById(left == sameSide ? R.id.leftButton : R.id.rightButton).performClick();
        // Half a second of looper time lets the answer's posted effects, such as a dialog, take
        // place.
        idle(500);
    }

    private static boolean playing(int track) throws Exception {
        // Track 0 plays on the main screen and track 1 during a round, as musicFollowsTheRound
        // checks.
        Field field = MusicManager.class.getDeclaredField("players");
        field.setAccessible(true);
        MediaPlayer player = ((Map<Integer, MediaPlayer>) field.get(null)).get(track);
        // A track that was never created counts as not playing.
        return player != null && player.isPlaying();
    }

    @Test
    public void splashOpensTheMainScreenOfANewPlayer() {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Splash called finish, so it reports finishing as soon as it has launched MainActivity.
        assertTrue(splash.isFinishing());

        // Launching with Splash's own intent and empty preferences gives a new player: level 1, 3
        // winks, full energy, and only the start button showing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("1", text(main, R.id.currentLevel));
        assertEquals("3", text(main, R.id.winksRemaining));
        assertEquals("0", text(main, R.id.winkScore));
        assertEquals("100%", text(main, R.id.energy));
        assertEquals("Energy full !", text(main, R.id.refill));
        assertEquals(R.drawable.girl, drawn((ImageView) main.findViewById(R.id.firstChar)));
        assertEquals(R.drawable.boy, drawn((ImageView) main.findViewById(R.id.secondChar)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.start).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.leftButton).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rightButton).getVisibility());
    }

    @Test
    public void energyRefillsOnePointAMinute() {
        long now = System.currentTimeMillis();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The preferences are written after buildActivity but before setup, which is when onCreate
        // runs and reads them.
        prefs.edit().putInt("energy", 50).putLong("time", now - 165_000).commit();
        // 165 s is 2.75 minutes; the expected 52% means only whole minutes count.
        assertEquals("52%", text(controller.setup().get(), R.id.energy));

        controller = Robolectric.buildActivity(MainActivity.class);
        // 95 plus ten minutes would make 105; the test expects a cap at 100% and the full message.
        prefs.edit().putInt("energy", 95).putLong("time", now - 600_000).commit();
        MainActivity main = controller.setup().get();
        assertEquals("100%", text(main, R.id.energy));
        assertEquals("Energy full !", text(main, R.id.refill));

        controller = Robolectric.buildActivity(MainActivity.class);
        // 60 − 45.1 leaves 14.9 s until the next point, shown as 14s, so part seconds are dropped.
        prefs.edit().putInt("energy", 50).putLong("time", System.currentTimeMillis() - 45_100).commit();
        main = controller.setup().get();
        assertEquals("50%", text(main, R.id.energy));
        assertEquals("Refills in 14s", text(main, R.id.refill));
        // 14.5 s of looper time covers the 14 shown seconds, so the point must have landed by
        // then.
        idle(14_500);
        assertEquals("51%", text(main, R.id.energy));
    }

    @Test
    public void answeringEachWinkClearsTheLevel() {
        MainActivity main = launch();
        main.findViewById(R.id.start).performClick();
        // Starting a round at level 1 costs 10 points (100 to 90), as energyCost's table gives.
        assertEquals("90%", text(main, R.id.energy));
        assertEquals(View.GONE, main.findViewById(R.id.start).getVisibility());

        // Level 1 takes 3 winks; each right answer lowers the remaining count by one and raises
        // the score by one.
        answerWink(main, true);
        assertEquals("2", text(main, R.id.winksRemaining));
        assertEquals("1", text(main, R.id.winkScore));
        answerWink(main, true);
        answerWink(main, true);

        // Level 2 expects 6 winks, and clearing a level resets the score and brings back the start
        // button.
        assertEquals("Good Job ! You are advancing to level 2", dialogText(R.id.textView4));
        assertEquals("Achievement Unlocked !", dialogText(R.id.nextAchText));
        assertEquals(main.getString(R.string.ach1), dialogText(R.id.achDesc));
        assertEquals("2", text(main, R.id.currentLevel));
        assertEquals("6", text(main, R.id.winksRemaining));
        assertEquals("0", text(main, R.id.winkScore));
        assertEquals(View.VISIBLE, main.findViewById(R.id.start).getVisibility());
    }

    @Test
    public void earlyWrongAndLateAnswersFailTheRound() throws Exception {
        MainActivity main = launch();
        View start = main.findViewById(R.id.start);

        // Clicking before any wink is pending ends the round; start is clicked again for each
        // failure case below.
        start.performClick();
        main.findViewById(R.id.leftButton).performClick();
        idle(500);
        assertEquals("Wait for her wink !", dialogText(R.id.reasonMsg));

        start.performClick();
        answerWink(main, true);
        answerWink(main, false);
        // A failed round resets the winks to the level's 3 and the score to 0.
        assertEquals("Wrong wink !", dialogText(R.id.reasonMsg));
        assertEquals("3", text(main, R.id.winksRemaining));
        assertEquals("0", text(main, R.id.winkScore));

        start.performClick();
        waitForWink(main);
        // Thread.sleep spends wall-clock time, not looper time, so the test expects answer speed
        // to be measured by the real clock, with 2.1 s counted as too slow.
        Thread.sleep(2100);
        answerWink(main, true);
        assertEquals("You were too slow !", dialogText(R.id.reasonMsg));
        // A failure keeps the level and returns to the start state.
        assertEquals("1", text(main, R.id.currentLevel));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.leftButton).getVisibility());
    }

    @Test
    public void levelClearShowsTheNextAchievementAndShares() {
        // Seeding level 2 means 6 winks; clearing them reaches level 3.
        prefs.edit().putInt("level", 2).commit();
        MainActivity main = launch();
        main.findViewById(R.id.start).performClick();
        for (int i = 0; i < 6; i++)
            answerWink(main, true);

        // Below level 4 no achievement unlocks here, so the dialog names the next one and its
        // level.
        assertEquals("Next Achievement :", dialogText(R.id.nextAchText));
        assertEquals("Unlocks at level 4", dialogText(R.id.nextAchUnlock));
        // Share starts a chooser that wraps the send intent, and the text names the newly reached
        // level 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("level 3"));
    }

    @Test
    public void lowEnergyOffersAVideoForTenPercent() {
        // 5% is less than level 1's cost of 10, so the round must not start; a dialog offers a
        // video instead.
        prefs.edit().putInt("energy", 5).commit();
        MainActivity main = launch();
        main.findViewById(R.id.start).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.leftButton).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.start).getVisibility());

        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        assertEquals("Congrats !. Your energy is restored by 10%.", ShadowToast.getTextOfLatestToast());
        // The toast comes at once, but the energy view shows 15% only after a second of looper
        // time.
        idle(1000);
        assertEquals("15%", text(main, R.id.energy));
    }

    @Test
    public void leaderboardSignsInAndShowsTheBestLevel() {
        MainActivity main = launch();
        View leaderboard = main.findViewById(R.id.leaderboard);

        // Without a signed-in account, the button starts the sign-in intent rather than the
        // leaderboard.
        leaderboard.performClick();
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.getAction());
        // A cancelled sign-in gives a toast and nothing else.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals("Couldn't sign in! Please try again.", ShadowToast.getTextOfLatestToast());

        leaderboard.performClick();
        signIn = shadowOf(main).getNextStartedActivity();
        // A successful result with an account opens the leaderboard at once.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("authAccount", "player"));
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, shadowOf(main).getNextStartedActivity().getAction());

        // Clearing level 1 makes level 2 the score that the next click submits.
        main.findViewById(R.id.start).performClick();
        for (int i = 0; i < 3; i++)
            answerWink(main, true);
        leaderboard.performClick();
        Intent board = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.leaderboard_highest_level), board.getStringExtra("leaderboardId"));
        // The started intent carries the leaderboard's id string and the current level as its
        // score.
        assertEquals(2, board.getLongExtra("score", 0));
    }

    @Test
    public void showcaseUnlocksTheReachedAchievements() {
        // At level 8 the test expects locks 1 to 3 hidden and locks 4 to 10 shown; for example n =
        // 3 gives GONE and n = 4 gives VISIBLE.
        prefs.edit().putInt("level", 8).commit();
        MainActivity main = launch();
        main.findViewById(R.id.achievements).performClick();
        Dialog showcase = ShadowDialog.getLatestDialog();
        for (int n = 1; n <= 10; n++) {
            int expected = n <= 3 ? View.GONE : View.VISIBLE;
            // The lock views al1..al10 and their texts alt1..alt10 are found by name, so the loop
            // can build each id.
            int lock = main.getResources().getIdentifier("al" + n, "id", main.getPackageName());
            int lockText = main.getResources().getIdentifier("alt" + n, "id", main.getPackageName());
            assertEquals("al" + n, expected, showcase.findViewById(lock).getVisibility());
            assertEquals("alt" + n, expected, showcase.findViewById(lockText).getVisibility());
        }
    }

    @Test
    public void settingsMuteSwitchCreditsAndShare() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.settings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        ImageView mute = (ImageView) settings.findViewById(R.id.mute);

        mute.performClick();
        // After muting, the button shows the unmute drawable and text, naming what the next click
        // does.
        assertEquals(R.drawable.unmute, drawn(mute));
        assertEquals("Unmute", ((TextView) settings.findViewById(R.id.muteText)).getText().toString());
        assertFalse(playing(0));
        mute.performClick();
        assertEquals(R.drawable.mute, drawn(mute));
        assertTrue(playing(0));

        ((CompoundButton) settings.findViewById(R.id.s1)).setChecked(false);
        // Turning s1 off swaps the first character to the boy, and turning s2 on makes the second
        // one the girl.
        assertEquals(R.drawable.boy, drawn((ImageView) main.findViewById(R.id.firstChar)));
        ((CompoundButton) settings.findViewById(R.id.s2)).setChecked(true);
        assertEquals(R.drawable.girl, drawn((ImageView) main.findViewById(R.id.secondChar)));

        // Each click toggles the credits text between shown and hidden.
        View credits = settings.findViewById(R.id.credits);
        credits.performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.creditText).getVisibility());
        credits.performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.creditText).getVisibility());

        settings.findViewById(R.id.share).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text contains the store path with the app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.lanreren.winkgirl"));
    }

    @Test
    public void musicFollowsTheRound() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(playing(0));
        main.findViewById(R.id.start).performClick();
        assertTrue(playing(1));
        assertFalse(playing(0));
        // Answering before any wink ends the round and brings back track 0.
        main.findViewById(R.id.leftButton).performClick();
        idle(500);
        assertTrue(playing(0));

        // Pausing stops the screen's music, and the call after it starts track 0 again.
        controller.pause();
        assertFalse(playing(0));
        MusicManager.startMusic(main, -1, false);
        assertTrue(playing(0));

        // A track that can't be opened is skipped and the round still starts.
        MusicManager.releaseAll();
        // The players were released above, so track 1 must be opened again, now with no media info
        // for any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        main.findViewById(R.id.start).performClick();
        assertFalse(playing(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.leftButton).getVisibility());
    }

    @Test
    public void leavingSavesTheStateForTheNextStart() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.start).performClick();
        // The level is set directly, without playing, to check that it is saved.
        main.level = 5;
        main.findViewById(R.id.settings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.mute).performClick();
        ((CompoundButton) settings.findViewById(R.id.s1)).setChecked(false);
        ((CompoundButton) settings.findViewById(R.id.s2)).setChecked(true);
        // The test expects leaving through these steps to store the level, energy, characters,
        // mute setting and time.
        controller.pause().stop().destroy();

        MainActivity next = launch();
        assertEquals("5", text(next, R.id.currentLevel));
        // 90% because starting the round spent 10 points before leaving.
        assertEquals("90%", text(next, R.id.energy));
        assertEquals(R.drawable.boy, drawn((ImageView) next.findViewById(R.id.firstChar)));
        assertEquals(R.drawable.girl, drawn((ImageView) next.findViewById(R.id.secondChar)));
        // The mute setting carries over, so the menu track does not play on the new screen.
        assertFalse(playing(0));
        assertTrue(next.prefs.getLong("time", 0) > 0);

        // The closed screen's countdown stops with it.
        idle(61_000);
        // At one point a minute, 61 s would add a point if the closed screen's countdown still
        // ran.
        assertEquals(90, main.energy);
    }

    @Test
    public void energyCostAndWinksFollowTheLevelTiers() {
        // Built but not set up: onCreate never runs, and only the two table methods are called,
        // with level set directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        // Pairs of (level, cost): the cost is 10 up to level 10, 15 from 11 to 25, and 20 from 26.
        int[][] costs = {{1, 10}, {10, 10}, {11, 15}, {25, 15}, {26, 20}};
        for (int[] c : costs) {
            main.level = c[0];
            assertEquals("cost at " + c[0], c[1], main.energyCost());
        }
        // Pairs of (level, winks) at the listed points: 3 at level 1 and 9 at level 3, then 11 to
        // 19 for levels 4 to 8, 20 for 9 to 19, 25 for 20 to 34, 30 for 35 to 49, and 32 at 50.
        int[][] winks = {{1, 3}, {3, 9}, {4, 11}, {8, 19}, {9, 20}, {19, 20}, {20, 25}, {34, 25}, {35, 30}, {49, 30}, {50, 32}};
        for (int[] w : winks) {
            main.level = w[0];
            assertEquals("winks at " + w[0], w[1], main.winksForLevel());
        }
    }
}
