/*
 * Runs a two-character wink-matching game: the first character winks left or right at random
 * intervals, and the player must answer with the matching button. Each shown wink becomes a
 * timestamped WinkEvent in a priority queue, and each tap takes the oldest one out to judge it. A
 * correct tap goes to registerWink, which counts down to a level clear. A wrong or late tap goes
 * to failLevel. Starting a level spends energy, which refills one point per minute both while the
 * activity runs and, on the next onCreate, for the time spent away; level, energy, its timestamp
 * and settings are saved in onPause. Google sign-in gates leaderboard submission and viewing, and
 * a rewarded video ad can add energy.
 */
package com.lanreren.winkgirl;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Ascending unlock levels for achievements. showLevelClear scans this list in order for the
     * first entry above the level being reached, so the order matters, and onCreate numbers the
     * entries 1 to 10 in this same order.
     */
    private static final List<Integer> achievementLevels = new ArrayList<>(Arrays.asList(2, 4, 8, 12, 20, 36, 52, 68, 84, 100));
    /**
     * Maps each unlock level to its 1-based position, e.g. 2→1, 8→3, 100→10. It is filled in
     * onCreate and used to build resource names such as "ach3", "al3" and "alt3". Re-putting the
     * same pairs on every onCreate leaves the static map unchanged.
     */
    private static final Map<Integer, Integer> achievementIds = new HashMap<>();
    /**
     * Milliseconds before the next wink. It is 3000 only until the first wink; after that,
     * showWink replaces it with a random 2000..8999, and startLevel reuses whatever value is left
     * from the last wink.
     */
    int winkDelay = 3000;

    /**
     * One wink shown by the first character, with its wall-clock time in ms and its side, "left"
     * or "right". Ordering by timestamp makes pendingWinks hand back the oldest unanswered wink
     * first.
     */
    public class WinkEvent implements Comparable{
        long timestamp;
        String side;

        public WinkEvent(long timestamp, String side) {
            this.timestamp = timestamp;
            this.side = side;
        }

        public int compareTimestamp(WinkEvent other) {
            return Long.compare(getTimestamp(), other.getTimestamp());
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSide() {
            return side;
        }

        @Override
        public int compareTo(Object o) {
            return compareTimestamp((WinkEvent) o);
        }
    }

    /**
     * Counts down toward a level clear. registerWink clears the level while this is still 1, so
     * the display goes from 1 straight to the next level's total and never shows 0.
     */
    int winksRemaining;
    int winkScore;
    int level;
    /**
     * Energy percentage, loaded from and saved under "energy". onRewarded can push it above 100
     * for up to a second, until countdownTask clamps it.
     */
    int energy;
    /**
     * Seconds left until the next +1 energy; countdownTask decrements it and startLevel resets it
     * to 60.
     */
    int refillSeconds = 60;
    View parentView;
    Runnable winkRunnable;
    Runnable countdownTask;
    TextView winksRemainingText;
    TextView winkScoreText;
    TextView energyText;
    TextView levelText;
    TextView refillText;
    TextView clearMessageText;
    TextView reasonText;
    TextView creditsLabel;
    TextView creditsBodyText;
    TextView muteLabel;
    TextView nextAchUnlockText;
    TextView nextAchTitleText;
    TextView achDescText;
    ImageView nextAchImage;
    Button leftButton;
    Button rightButton;
    Button startButton;
    Button dialogOkButton;
    Button shareButton;
    ImageButton leaderboardButton;
    ImageButton achievementsButton;
    ImageButton settingsButton;
    ImageButton closeButton;
    ImageButton shareImageButton;
    ImageButton muteButton;
    SwitchCompat firstCharSwitch;
    SwitchCompat secondCharSwitch;
    boolean firstCharIsBoy;
    boolean secondCharIsBoy;
    /**
     * 0 outside a round and 1 during a round. It is passed to MusicManager.playMusic on start,
     * fail, clear, unmute and resume.
     */
    int musicMode = 0;
    /**
     * Frame arrays hold three entries: 0 is the left wink, 1 is neutral and 2 is the right wink.
     * firstCharFrames and secondCharFrames are later assigned to reference boyFrames or girlFrames
     * themselves, not copies of them.
     */
    int[] boyFrames = new int[3];
    int[] girlFrames = new int[3];
    int[] firstCharFrames = new int[3];
    int[] secondCharFrames = new int[3];
    Random random;
    /**
     * Winks shown but not yet answered. showWink adds one per wink, each tap check polls one, and
     * startLevel clears leftovers.
     */
    PriorityQueue<WinkEvent> pendingWinks;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Dialog gameDialog;
    Dialog showcaseDialog;
    /**
     * Time in ms when the last whole minute of energy was credited; saved as "time" and used by
     * onCreate to credit the minutes spent away.
     */
    long energyTimestamp;
    ImageView firstCharView;
    ImageView secondCharView;
    /**
     * Side of the next wink; it starts false, so the first wink after launch is always on the
     * right.
     */
    private boolean nextWinkLeft = false;
    /**
     * Gate for the wink loop. startLevel sets it, while failLevel and a level clear unset it, and
     * winkRunnable stops re-posting itself once it is false.
     */
    private boolean playing = false;
    private boolean muted = false;
    /**
     * mainHandler carries the wink loop, the delayed tap checks and the countdown, and onDestroy
     * removes everything queued on it. charHandler only carries the short frame resets in
     * showWink.
     */
    private final Handler mainHandler = new Handler();
    private final Handler charHandler = new Handler();



    private GoogleSignInClient signInClient;

    private RewardedVideoAd rewardAd;


    private AdView bannerAd;

    /**
     * Submits the level to the "highest level" leaderboard when an account is signed in. Otherwise
     * it starts a silent sign-in whose success callback calls this method again.
     */
    private void submitHighScore(int level) {
        if (!isSignedIn()) {
            trySilentSignIn();
        } else {
            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                    .submitScore(
                            getString(R.string.leaderboard_highest_level),
                            level);
        }
    }


    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * On success the callback submits the current level field, not the value passed to the earlier
     * submitHighScore call. On failure it only logs, so that score is not submitted.
     */
    private void trySilentSignIn() {
        Log.e("Main", "signInSilently()");
        signInClient.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) {
                    Log.e("Main", "signInSilently success");
                    submitHighScore(level);

                } else {
                    Log.e("Main", "signInSilently failed");
                }
            }
        });
    }

    /**
     * Starts the interactive sign in activity; the result arrives in onActivityResult.
     */
    private void startSignInIntent() {
        Intent intent = signInClient.getSignInIntent();
        Log.e("Main","---------------------------------------");
        // RC_SIGN_IN lets onActivityResult pick this result out from the leaderboard request,
        // which uses 5001.
        startActivityForResult(intent, RC_SIGN_IN);
    }

    private void loadRewardAd() {
        // Skips the request when an ad is already loaded, so calling this repeatedly does not
        // reload it.
        if (!rewardAd.isLoaded())
            rewardAd.loadAd(getResources().getString(R.string.reward_ad_id), new AdRequest.Builder().build());
    }

    /**
     * Adds 10 with no cap. countdownTask clamps the value to 100 and redraws energyText at its
     * next one-second tick, so the label can lag this change by up to a second.
     */
    @Override
    public void onRewarded(RewardItem reward) {

        energy = energy +10;
        Toast.makeText(this, "Congrats !. Your energy is restored by 10%.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests a fresh ad as soon as one closes, so the next low-energy dialog can find one
        // ready.
        loadRewardAd();
    }

    /**
     * Ends the round without advancing. The energy spent in startLevel is not returned, and the
     * wink counter is reset to the same level's total.
     */
    void failLevel(String reason) {
        playing = false;
        // Removing the queued wink stops the loop at once instead of letting one more wink fire
        // before run() sees playing false.
        mainHandler.removeCallbacks(winkRunnable);
        showFailDialog(reason);
        rightButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        winksRemaining = winksForLevel();
        winkScore = 0;
        winksRemainingText.setText("" + winksRemaining);
        winkScoreText.setText("" + winkScore);
        musicMode = 0;
        MusicManager.releaseAll();
        if (!muted) {
            MusicManager.playMusic(this, musicMode);
        }
    }

    /**
     * gameDialog is shared by all game dialogs, so setContentView swaps the layout and the view
     * fields must be looked up again on every call.
     */
    void showFailDialog(String reason) {
        gameDialog.setContentView(R.layout.level_fail);
        reasonText = (TextView) gameDialog.findViewById(R.id.reasonMsg);
        reasonText.setText(reason);
        dialogOkButton = (Button) gameDialog.findViewById(R.id.dialogButtonOK);
        closeButton = (ImageButton) gameDialog.findViewById(R.id.levelFailClose);
        dialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gameDialog.dismiss();

                // Re-applies the immersive, hidden-navigation flags on the root view each time a
                // dialog closes; every dialog close path repeats this.
                parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameDialog.dismiss();

                parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        });
        gameDialog.show();
    }

    /**
     * Energy per round: levels up to 10 cost 10, levels 11 to 25 cost 15, and level 26 and up cost
     * 20. For example, at level 12 with 14% energy the start button shows the low-energy dialog
     * instead of starting.
     */
    public int energyCost() {
        if (level > 10) {
            if (level > 25)
                return 20;
            else
                return 15;
        } else {
            return 10;
        }
    }

    /**
     * Expects the caller to have checked that energy covers energyCost(); the start button does
     * this. It clears stale winks and restarts the refill countdown from a full 60 seconds.
     */
    void startLevel() {
        playing = true;
        pendingWinks.clear();
        energy = energy - energyCost();
        energyText.setText(energy + "%");
        refillSeconds = 60;
        // The first wink of the round comes after winkDelay; each later wink schedules the next
        // one from winkRunnable.
        mainHandler.postDelayed(winkRunnable, winkDelay);
        MusicManager.releaseAll();
        musicMode = 1;
        if (!muted) {
            MusicManager.playMusic(this, musicMode);
        }
    }

    /**
     * The OK button shows the rewarded video if one is loaded. The energy itself arrives later
     * through onRewarded.
     */
    void showLowEnergy() {
        gameDialog.setContentView(R.layout.low_energy);
        dialogOkButton = (Button) gameDialog.findViewById(R.id.dialogButtonOK);
        closeButton = (ImageButton) gameDialog.findViewById(R.id.lowEnergyClose);
        dialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gameDialog.dismiss();

                parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);





                if(rewardAd.isLoaded())
                    rewardAd.show();
                else
                {
                    Toast.makeText(MainActivity.this, "Couldn't load Video. Please try after sometime." , Toast.LENGTH_SHORT).show();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameDialog.dismiss();

                parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        });
        gameDialog.show();
    }

    /**
     * Keeps exactly one of two service alarms. With refillFirst, it sets a one-shot alarm for when
     * energy would reach 100; otherwise it sets a daily repeating alarm at 06:00. The other alarm
     * is cancelled in both cases.
     */
    void scheduleEnergyAlarm(boolean refillFirst) {

        Intent i = new Intent(this, EnergyUpdateService.class);
        i.putExtra("isMorningAlarm", 0);
        // Request codes 0 and 1 keep the refill and morning PendingIntents separate, and
        // FLAG_CANCEL_CURRENT replaces any earlier one with the same code.
        PendingIntent pi = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Cancelling before setting keeps repeated onPause calls from stacking alarms.
        alarmManager.cancel(pi);
        if (refillFirst) {
            // Allows one minute per missing point, matching the in-game refill rate. For example,
            // energy 25 gives 75 × 60000 ms, i.e. 75 minutes from now.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000 * (100 - energy), pi);
        }

        i.putExtra("isMorningAlarm", 1);
        PendingIntent pi2 = PendingIntent.getService(this, 1, i, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(pi2);
        // Targets 06:00:00 local time today, or tomorrow if that moment has already passed.
        Calendar calendar = Calendar.getInstance();
        Calendar nowCal = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.before(nowCal))
            calendar.add(Calendar.DATE, 1);
        if (!refillFirst)
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY,
                    pi2);

    }

    /**
     * Called from registerWink before level++, so level + 1 is the level being reached here.
     */
    void showLevelClear() {
        gameDialog.setContentView(R.layout.level_clear);
        clearMessageText = (TextView) gameDialog.findViewById(R.id.textView4);

        clearMessageText.setText("Good Job ! You are advancing to level " + (level + 1));

        nextAchImage = (ImageView) gameDialog.findViewById(R.id.nextAchImage);
        nextAchUnlockText = (TextView) gameDialog.findViewById(R.id.nextAchUnlock);
        nextAchTitleText = (TextView) gameDialog.findViewById(R.id.nextAchText);
        achDescText = (TextView) gameDialog.findViewById(R.id.achDesc);
        int nextLevelUnlock = 1;
        // Chooses the next achievement to show. For example, clearing level 4 makes level + 1 = 5,
        // which is not listed, so the loop picks 8 and shows "Unlocks at level 8". Reaching 8
        // instead takes the unlocked branch with id 3, i.e. "ach3". Above 100 no entry is greater,
        // so the text keeps the initial 1.
        if (!achievementLevels.contains(level + 1)) {
            for (int atLevel : achievementLevels) {
                if (atLevel - (level + 1) > 0) {
                    nextLevelUnlock = atLevel;
                    break;
                }
            }
            nextAchImage.setImageResource(android.R.drawable.ic_lock_idle_lock);
            // Reads the theme's normal button colour for the locked icon's background; the
            // TypedArray must be recycled after reading.
            TypedArray buttonColor = obtainStyledAttributes(new int[]{android.R.attr.colorButtonNormal});
            nextAchImage.setBackgroundColor(buttonColor.getColor(0, 0));
            buttonColor.recycle();
            nextAchUnlockText.setVisibility(View.VISIBLE);
            nextAchUnlockText.setText("Unlocks at level " + nextLevelUnlock);
            nextAchTitleText.setText("Next Achievement :");
            achDescText.setVisibility(View.INVISIBLE);
        } else {
            // Looks up the drawable and string by the name "ach" plus the achievement number at
            // runtime.
            nextAchImage.setImageResource(getResources().getIdentifier("ach" + String.valueOf(achievementIds.get(level + 1)), "drawable", getPackageName()));
            nextAchImage.setBackgroundColor(getResources().getColor(android.R.color.background_light));
            nextAchUnlockText.setVisibility(View.INVISIBLE);
            nextAchTitleText.setText("Achievement Unlocked !");
            achDescText.setText(getResources().getIdentifier("ach" + String.valueOf(achievementIds.get(level + 1)), "string", getPackageName()));
            achDescText.setVisibility(View.VISIBLE);
        }
        shareButton = (Button) gameDialog.findViewById(R.id.share);
        closeButton = (ImageButton) gameDialog.findViewById(R.id.levelClearClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameDialog.dismiss();

                parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameDialog.dismiss();

                parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String body;
                // This runs at click time, after registerWink has already incremented level, so it
                // names the same level that the dialog text built as level + 1.
                body = "Hi, I reached level " + level + " in this new game 'Wink Girl'. Join me to play this awesome game.\n";
                body = body + "https://google.co.in?q=janedoe";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hi, Checkout this new game " + " Wink Girl !");
                sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sendIntent, "Share via"));

            }
        });

        gameDialog.show();
    }

    /**
     * Winks needed per level: 1→3, 3→9, 4→11, 8→19, 9 to 19→20, 20 to 34→25, 35 to 49→30. Level 50
     * and up falls through to the final return of 32.
     */
    int winksForLevel() {
        if (level <= 3)
            return level * 3;
        else if (level <= 8)
            return (level - 3) * 2 + 9;
        else if (level >= 20) {
            if (level < 35)
                return 25;
            else if (level < 50)
                return 30;
        } else
            return 20;
        return 32;
    }

    /**
     * Called only after a tap has matched the oldest pending wink's side within the time limit.
     */
    void registerWink() {
        // A level is cleared by the wink that arrives while the counter shows 1; for example,
        // level 1 needs 3 correct winks.
        if (winksRemaining == 1) {
            playing = false;
            mainHandler.removeCallbacks(winkRunnable);
            showLevelClear();
            rightButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            // Incremented after the dialog is built, so winksForLevel and the leaderboard both see
            // the new level.
            level++;
            winksRemaining = winksForLevel();
            winkScore = 0;
            winksRemainingText.setText("" + winksRemaining);
            winkScoreText.setText("" + winkScore);
            levelText.setText("" + level);
            submitHighScore(level);
            musicMode = 0;
            MusicManager.releaseAll();
            if (!muted) {
                MusicManager.playMusic(this, musicMode);
            }
        } else {
            winksRemaining--;
            winkScore++;
            winksRemainingText.setText("" + winksRemaining);
            winkScoreText.setText("" + winkScore);
        }
    }


    private static final int RC_SIGN_IN = 9001;

    /**
     * Opens the leaderboard UI if signed in; otherwise it starts interactive sign-in, whose
     * successful result calls this method again.
     */
    public void openLeaderboard() {
        if (isSignedIn()) {
            Log.e("Main",""+GoogleSignIn.getLastSignedInAccount(this));
            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                    .getLeaderboardIntent(getString(R.string.leaderboard_highest_level))
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            // Request code 5001 gets no handling of its own in onActivityResult.
                            startActivityForResult(intent, 5001);
                            Log.e("Main","success");
                        }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Log.e("Main","fff",e);
                                        Toast.makeText(MainActivity.this,"Something went wrong! Please try again.",Toast.LENGTH_LONG).show();
                                    }
                                });
        } else {
            startSignInIntent();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {
            // On success the account is now available, so openLeaderboard takes its signed-in
            // branch. On failure it shows the status message, or a fixed fallback when that
            // message is null or empty.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

            if (result.isSuccess()) {


                Log.e("Main","**********************************************************");
                openLeaderboard();
            } else {
                String message = result.getStatus().getStatusMessage();
                if (message == null || message.isEmpty()) {
                    message = "Couldn't sign in! Please try again.";
                }

                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        parentView = findViewById(R.id.parent);


        // Requests the default games sign-in with the Games lite scope, which the leaderboard
        // calls rely on.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Games.SCOPE_GAMES_LITE)
                .build();

        signInClient = GoogleSignIn.getClient(this, gso);


        MobileAds.initialize(this, getResources().getString(R.string.admob_id));
        //Banner Ad
        bannerAd = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAd.loadAd(adRequest);

        // The listener is attached before the first load so that load and reward callbacks reach
        // this activity.
        rewardAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardAd.setRewardedVideoAdListener(this);
        loadRewardAd();


        boyFrames[0] = R.drawable.boy_l;
        boyFrames[1] = R.drawable.boy;
        boyFrames[2] = R.drawable.boy_r;
        girlFrames[0] = R.drawable.girl_l;
        girlFrames[1] = R.drawable.girl;
        girlFrames[2] = R.drawable.girl_r;

        random = new Random();
        pendingWinks = new PriorityQueue<>();


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        // Both overrides re-apply the immersive flags. onTouchEvent reports every touch as not
        // handled, whatever super returned.
        gameDialog = new Dialog(this) {
            @Override
            public void onBackPressed() {
                parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                super.onBackPressed();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                super.onTouchEvent(event);
                return false;
            }
        };


        // Full-screen theme for the achievements showcase; back also restores the immersive flags.
        showcaseDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                super.onBackPressed();
            }

        };


        muted = prefs.getBoolean("isMuted", false);

        // Defaults: the first character is a girl and the second is a boy.
        firstCharIsBoy = prefs.getBoolean("isChar1Boy", false);
        secondCharIsBoy = prefs.getBoolean("isChar2Boy", true);
        firstCharFrames = firstCharIsBoy ? boyFrames : girlFrames;
        secondCharFrames = secondCharIsBoy ? boyFrames : girlFrames;
        firstCharView = (ImageView) findViewById(R.id.firstChar);
        secondCharView = (ImageView) findViewById(R.id.secondChar);
        firstCharView.setImageResource(firstCharFrames[1]);
        secondCharView.setImageResource(secondCharFrames[1]);

        level = prefs.getInt("level", 1);
        winksRemaining = winksForLevel();
        winkScore = 0;
        energy = prefs.getInt("energy", 100);
        // With no saved time, the default is now, so the first launch credits no offline energy.
        energyTimestamp = prefs.getLong("time", new Date().getTime());
        // Credits one energy per whole minute away. For example, saved 40% with a timestamp 130 s
        // old gives 2 minutes, so 42%, and the timestamp moves to now. The leftover 10 s are
        // dropped, and the refill countdown restarts from 60.
        int energyRefilled = (int) ((new Date().getTime() - energyTimestamp) / 60000);

        Log.e("Main", "energy " + energy);
        Log.e("Main", "time now " + new Date().getTime());
        Log.e("Main", "time lAast " + energyTimestamp);
        Log.e("Main", "time diff " + (new Date().getTime() - energyTimestamp));
        Log.e("Main", "diff energy " + (new Date().getTime() - energyTimestamp) / 60000);
        if (energyRefilled > 0) {
            energy = energy + energyRefilled;
            energyTimestamp = new Date().getTime();
        }
        if (energy > 100)
            energy = 100;
        // Seconds left in the current refill minute. For example, a timestamp 30 s old gives 60 -
        // 30 = 30; one 2 minutes old was just reset to now, which gives 60.
        refillSeconds = 60 - (int) ((new Date().getTime() - energyTimestamp) / 1000) % 60;

        winksRemainingText = (TextView) findViewById(R.id.winksRemaining);
        winkScoreText = (TextView) findViewById(R.id.winkScore);
        energyText = (TextView) findViewById(R.id.energy);
        levelText = (TextView) findViewById(R.id.currentLevel);
        refillText = (TextView) findViewById(R.id.refill);
        achievementsButton = (ImageButton) findViewById(R.id.achievements);
        leaderboardButton = (ImageButton) findViewById(R.id.leaderboard);
        settingsButton = (ImageButton) findViewById(R.id.settings);
        winksRemainingText.setText("" + winksRemaining);
        winkScoreText.setText("" + winkScore);
        energyText.setText(energy + "%");
        levelText.setText("" + level);
        leftButton = (Button) findViewById(R.id.leftButton);
        rightButton = (Button) findViewById(R.id.rightButton);
        startButton = (Button) findViewById(R.id.start);

        // Left answer: the second character shows its left frame, and 500 ms later the tap is
        // judged against the oldest pending wink.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                secondCharView.setImageResource(secondCharFrames[0]);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        secondCharView.setImageResource(secondCharFrames[1]);
                        // Takes only the oldest wink, so each tap answers exactly one. A null
                        // result (no wink waiting) fails with "Wait for her wink !", and a side
                        // mismatch fails with "Wrong wink !".
                        WinkEvent w = pendingWinks.poll();
                        if (w == null)
                            failLevel("Wait for her wink !");
                        else if (!"left".equals(w.getSide()))
                            failLevel("Wrong wink !");
                        else if (new Date().getTime() - w.getTimestamp() > 2000)
                            failLevel("You were too slow !");
                        else
                            registerWink();
                    }
                }, 500);

            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                secondCharView.setImageResource(secondCharFrames[2]);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        secondCharView.setImageResource(secondCharFrames[1]);
                        WinkEvent w = pendingWinks.poll();
                        if (w == null)
                            failLevel("Wait for her wink !");
                        else if (!"right".equals(w.getSide()))
                            failLevel("Wrong wink !");
                        else if (new Date().getTime() - w.getTimestamp() > 2000)
                            failLevel("You were too slow !");
                        else
                            registerWink();
                    }
                }, 500);

            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting requires energy of at least energyCost(); otherwise the low-energy
                // dialog offers the video ad.
                if (energy < energyCost())
                    showLowEnergy();
                else {
                    startButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                    leftButton.setVisibility(View.VISIBLE);
                    startLevel();
                }
            }
        });

        leaderboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            openLeaderboard();
            }
        });


        //achievements
        int achNumber = 1;
        // Numbers the unlock levels 1..10 in list order for the resource names used in the
        // showcase and clear dialogs.
        for (int atLevel : achievementLevels) {
            achievementIds.put(atLevel, achNumber);
            achNumber++;
        }
        achievementsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcaseDialog.setContentView(R.layout.showcase);
                closeButton = (ImageButton) showcaseDialog.findViewById(R.id.closeButton);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showcaseDialog.dismiss();
                        parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                });
                // For each unlock level already reached, it hides both the view with the id "al"
                // plus n and the one with "alt" plus n in the showcase layout.
                for (int atLevel : achievementLevels) {
                    if (level >= atLevel) {
                        int unlockedAch = getResources().getIdentifier("al" + String.valueOf(achievementIds.get(atLevel)), "id", getPackageName());
                        showcaseDialog.findViewById(unlockedAch).setVisibility(View.GONE);
                        int lockedAch = getResources().getIdentifier("alt" + String.valueOf(achievementIds.get(atLevel)), "id", getPackageName());
                        showcaseDialog.findViewById(lockedAch).setVisibility(View.GONE);


                    }
                }
                showcaseDialog.show();
            }
        });


        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameDialog.setContentView(R.layout.settings);
                closeButton = (ImageButton) gameDialog.findViewById(R.id.settingsClose);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gameDialog.dismiss();
                        parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                });
                shareImageButton = (ImageButton) gameDialog.findViewById(R.id.share);
                shareImageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        String body;
                        body = "Hi, I reached level " + level + " in this new game 'Wink Girl'. Join me to play this awesome game.\n";
                        body = body + "https://play.google.com/store/apps/details?id=com.lanreren.winkgirl";
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hi, Checkout this new game " + " Wink Girl !");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                        startActivity(Intent.createChooser(sendIntent, "Share via"));

                    }
                });
                muteButton = (ImageButton) gameDialog.findViewById(R.id.mute);
                muteLabel = (TextView) gameDialog.findViewById(R.id.muteText);
                if (muted) {
                    muteButton.setImageResource(R.drawable.unmute);
                    muteLabel.setText(getResources().getString(R.string.unMuteText));
                } else {
                    muteButton.setImageResource(R.drawable.mute);
                    muteLabel.setText(getResources().getString(R.string.muteText));
                }
                // Muting releases all music, and unmuting restarts the current musicMode. The flag
                // is saved under "isMuted" in onPause.
                muteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!muted) {
                            muteButton.setImageResource(R.drawable.unmute);
                            muteLabel.setText(getResources().getString(R.string.unMuteText));
                            MusicManager.releaseAll();
                            muted = true;
                        } else {
                            muteButton.setImageResource(R.drawable.mute);
                            muteLabel.setText(getResources().getString(R.string.muteText));
                            MusicManager.playMusic(MainActivity.this, musicMode);
                            muted = false;
                        }
                    }
                });
                firstCharSwitch = (SwitchCompat) gameDialog.findViewById(R.id.s1);
                // Checked means girl. setChecked runs before the listener is attached, so setting
                // the initial state does not fire it.
                firstCharSwitch.setChecked(!firstCharIsBoy);
                firstCharSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        firstCharIsBoy = !isChecked;
                        firstCharFrames = isChecked ? girlFrames : boyFrames;
                        firstCharView.setImageResource(firstCharFrames[1]);
                    }
                });
                secondCharSwitch = (SwitchCompat) gameDialog.findViewById(R.id.s2);
                secondCharSwitch.setChecked(!secondCharIsBoy);
                secondCharSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        secondCharIsBoy = !isChecked;
                        secondCharFrames = isChecked ? girlFrames : boyFrames;
                        secondCharView.setImageResource(secondCharFrames[1]);
                    }
                });
                creditsLabel = (TextView) gameDialog.findViewById(R.id.credits);
                creditsBodyText = (TextView) gameDialog.findViewById(R.id.creditText);
                creditsLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        creditsBodyText.setVisibility(creditsBodyText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    }
                });

                gameDialog.show();
            }
        });

        winkRunnable = new Runnable() {

            // Shows a wink on the first character and records it with the current time and side.
            // It reverts to the neutral frame 500 ms later, then picks the next side and a delay
            // of 2000..8999 ms.
            private void showWink() {
                if (nextWinkLeft) {
                    firstCharView.setImageResource(firstCharFrames[0]);
                    pendingWinks.add(new WinkEvent(new Date().getTime(), "left"));
                } else {
                    firstCharView.setImageResource(firstCharFrames[2]);
                    pendingWinks.add(new WinkEvent(new Date().getTime(), "right"));
                }

                charHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        firstCharView.setImageResource(firstCharFrames[1]);
                    }
                }, 500);

                nextWinkLeft = random.nextBoolean();
                winkDelay = random.nextInt(7000) + 2000;
            }

            @Override
            public void run() {
                // The finally block re-posts the loop even if showWink throws, so one failure does
                // not stop winks while playing.
                try {
                    if (playing)
                        showWink();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (playing)
                        mainHandler.postDelayed(winkRunnable, winkDelay);
                }
            }

        };

        // One-second refill tick. When refillSeconds drops below 1, energy gains 1 and the
        // timestamp updates. At 100 or more it clamps to 100 and shows "Energy full !", otherwise
        // it shows the seconds left.
        countdownTask = new Runnable() {
            @Override
            public void run() {
                try {
                    refillSeconds--;
                    if (refillSeconds < 1) {
                        refillSeconds = 60;
                        energy++;
                        energyTimestamp = new Date().getTime();
                    }
                    if (energy < 100)
                        refillText.setText("Refills in " + refillSeconds + "s");
                    else {
                        energy = 100;
                        refillText.setText("Energy full !");

                    }
                    energyText.setText(energy + "%");

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Always re-posts itself, so it runs until onDestroy clears mainHandler.
                    mainHandler.postDelayed(countdownTask, 1000);
                }
            }
        };
        // Runs once immediately so the refill label and energy text are drawn without waiting a
        // second.
        countdownTask.run();
    }

    @Override
    public void onDestroy(){
        rewardAd.destroy(this);
        // Clears the wink loop, pending tap checks and the countdown from mainHandler.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    protected void onPause() {

        // Saves progress and settings on every pause. commit() writes synchronously, so the values
        // are stored before the alarm is set up.
        rewardAd.pause(this);
        MusicManager.pauseAll();
        prefsEditor.putInt("level", level);
        prefsEditor.putInt("energy", energy);
        prefsEditor.putLong("time", energyTimestamp);
        prefsEditor.putBoolean("isMuted", muted);
        prefsEditor.putBoolean("isChar1Boy", firstCharIsBoy);
        prefsEditor.putBoolean("isChar2Boy", secondCharIsBoy);
        prefsEditor.commit();
        // Below 30% energy the refill alarm is used; otherwise the daily 06:00 alarm is kept.
        if (energy < 30)
            scheduleEnergyAlarm(true);
        else
            scheduleEnergyAlarm(false);
        super.onPause();
    }

    @Override
    protected void onResume() {

        rewardAd.resume(this);
        // Re-applies immersive mode and resumes music in the current mode unless muted.
        parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (!muted) {
            MusicManager.playMusic(this, musicMode);
        }
        super.onResume();
    }


}
