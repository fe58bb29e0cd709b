/*
 * Runs a guessing round on a grid of ROWS rows, one row per try. Keys from the on-screen keyboard
 * or a hardware keyboard pass through pressKey(), which fills the current row's letters array. OK
 * hands a full row to checkRow(), which colours it and then calls found(), calls lost() or moves
 * down a row. render() counts secondsLeft down only while a round is playing with no dialog open
 * and no ad showing, and calls lost() when it reaches zero. setGameLevel() picks the keyword and
 * level from the unlocked-word count, rebuilds the board and resumes at the try count kept in the
 * profile. The dialog's next button goes through nextRound(), which may place an ad before the
 * next setGameLevel().
 */
package com.obrilio.wordland;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.obrilio.wordland.constants.LevelConstants;
import com.obrilio.wordland.model.Keyword;
import com.obrilio.wordland.model.Level;
import com.obrilio.wordland.model.Word;
import com.obrilio.wordland.utils.PreferencesUtils;
import com.obrilio.wordland.utils.ProfileInfoSharedPreferences;
import com.obrilio.wordland.utils.Utils;
import com.obrilio.wordland.views.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The word game: find the hidden keyword in six tries before the time runs out. Each checked row
 * colours its letters; a found word unlocks it, a lost round keeps it for the next try.
 */
public class WordLandGameScreen extends BaseGameScreen {

    /**
     * The number of tries, the row count of the grid and the limit that resets the stored try
     * count.
     */
    private static final int ROWS = 6;
    /**
     * Indexed by the keyboard-type preference; each string holds three key rows separated by
     * spaces.
     */
    private static final String[] KEYBOARDS = {"qwertyuiop asdfghjkl zxcvbnm", "qwertyuıopğü asdfghjklşi zxcvbnmöç"};

    private WordLandGame wordLandGame;
    /**
     * Per-player counters (hints, tries, flags, timestamps) that this screen reads and writes
     * through the listener.
     */
    private WordLandGame.ProfileStatsListener profile;
    private Stage stage;
    private float width;
    private float height;
    private float density;
    /**
     * Built once in show() and shared by every dialog this screen opens.
     */
    private Window.WindowStyle dialogStyle;
    /**
     * The most recent dialog; isDialogOpen() checks whether it is still on the stage.
     */
    private Dialog dialog;
    private Label levelLabel, timeLabel, multiplierLabel, hintCountLabel;
    private Button hintButton, soundButton;
    private WidgetGroup board;
    /**
     * Indexed [row][column], with ROWS rows and one column per keyword letter.
     */
    private Label[][] cells;
    /**
     * The active keyboard string; keyTyped() accepts only characters found in it.
     */
    private String keys;

    private Keyword keyword;
    /**
     * level is 1-based, since the level list is read at level - 1; levelTime is in seconds.
     */
    private int unlocked, level, levelTime, multiplier;
    /**
     * Lowered by each frame's time in render() and added to the points in found().
     */
    private float secondsLeft;
    // current row, its letters (0 = empty) and the cell the hint fixed in it (-1 = none)
    private int row, hintCol;
    private char[] letters;
    // columns a checked row already showed in their right place
    private boolean[] known;
    /**
     * False from the end of a round until the next setGameLevel(), which blocks keys, hints and
     * the clock.
     */
    private boolean isPlaying;
    /**
     * A run of found words on this screen; lost() resets it to 0.
     */
    private int wordsInRow;

    public WordLandGameScreen(WordLandGame wordLandGame) {
        this.wordLandGame = wordLandGame;
        profile = wordLandGame.getProfileStatsListener();
    }

    @Override
    public void show() {
        if(wordLandGame.getGoogleAnalyticsListener()!=null)
            wordLandGame.getGoogleAnalyticsListener().sendScreen("Game Screen");
        // Ads are requested up front so they can be ready when a round ends or a hint is asked
        // for.
        wordLandGame.getAdListener().loadAds();
        wordLandGame.getAdListener().loadAwardAd();
        wordLandGame.getAdListener().loadHintAd();

        Gdx.input.setCatchBackKey(true);
        stage = new Stage();
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);

        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        density = wordLandGame.density;
        // The dialog background is sized to the screen width minus 40 dp and 200 dp high.
        dialogStyle = WordLandStyles.getDialogStyle(wordLandGame, (int) (width - 40 * density), (int) (200 * density), Color.WHITE);

        Image bgImage = new Image(texture("game_page_bg.png"));
        bgImage.setFillParent(true);
        stage.addActor(bgImage);
        bgImage.setSize(width, height);

        // header: home, level, time, multiplier, hint, sound
        float top = height - 46 * density;
        Button homeButton = button("home.png", "home_pressed.png");
        stage.addActor(homeButton);
        homeButton.setSize(36 * density, 36 * density);
        homeButton.setPosition(8 * density, top);
        homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                wordLandGame.setScreen(wordLandGame.getMenuScreen());
            }
        });

        levelLabel = new Label("", WordLandStyles.getLabelStyle(Color.WHITE, texture("level_bg.png"), Utils.getHelveticaRegularFont(wordLandGame)));
        stage.addActor(levelLabel);
        levelLabel.setSize(80 * density, 32 * density);
        levelLabel.setPosition(52 * density, top + 2 * density);
        levelLabel.setAlignment(Align.center);
        levelLabel.setFontScale(0.7f);

        timeLabel = new Label("", WordLandStyles.getLabelStyle(Color.WHITE, texture("time_bg.png"), Utils.getHelveticaRegularFont(wordLandGame)));
        stage.addActor(timeLabel);
        timeLabel.setSize(64 * density, 32 * density);
        timeLabel.setPosition(140 * density, top + 2 * density);
        timeLabel.setAlignment(Align.center);
        timeLabel.setFontScale(0.7f);

        Image multiplierImage = new Image(texture("multiplexer.png"));
        stage.addActor(multiplierImage);
        multiplierImage.setSize(48 * density, 32 * density);
        multiplierImage.setPosition(212 * density, top + 2 * density);

        LabelStyle whiteStyle = WordLandStyles.getLabelStyle(Color.WHITE, Utils.getHelveticaBoldFont(wordLandGame));
        multiplierLabel = new Label("", whiteStyle);
        stage.addActor(multiplierLabel);
        multiplierLabel.setSize(48 * density, 32 * density);
        multiplierLabel.setPosition(212 * density, top + 2 * density);
        multiplierLabel.setAlignment(Align.center);
        multiplierLabel.setFontScale(0.7f);
        // Sits over the multiplier image; it is not touchable, so it does not block touches below
        // it.
        multiplierLabel.setTouchable(Touchable.disabled);

        hintButton = button("hint_icon.png", "hint_pressed_icon.png");
        stage.addActor(hintButton);
        hintButton.setSize(36 * density, 36 * density);
        hintButton.setPosition(width - 92 * density, top);
        hintButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                useHint();
            }
        });
        hintCountLabel = new Label("", whiteStyle);
        stage.addActor(hintCountLabel);
        // Placed over the top-right corner of the hint button as a badge.
        hintCountLabel.setPosition(width - 64 * density, top + 24 * density);
        hintCountLabel.setFontScale(0.6f);
        hintCountLabel.setTouchable(Touchable.disabled);

        soundButton = button("volume_high.png", "volume_high.png");
        stage.addActor(soundButton);
        soundButton.setSize(36 * density, 36 * density);
        soundButton.setPosition(width - 46 * density, top);
        soundButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Flips the stored setting; playSound() reads it on every call, so the change
                // takes effect at once.
                PreferencesUtils.setPreferredSoundEffect(!PreferencesUtils.getPreferredSoundEffect());
                setSoundButton();
            }
        });
        // Sets the initial icon from the stored setting.
        setSoundButton();

        board = new WidgetGroup();
        stage.addActor(board);

        // keyboard: three letter rows, the last one between Del and OK
        keys = KEYBOARDS[PreferencesUtils.getPreferredKeyboardType()];
        // The loop below assumes this split yields exactly three rows.
        String[] keyRows = keys.split(" ");
        // The key width comes from the first row; at width 1080 and density 3 the ten-key row
        // gives (1080 - 12) / 10 = 106.8 px.
        float keyWidth = (width - 4 * density) / keyRows[0].length();
        float keyHeight = 46 * density;
        TextButton.TextButtonStyle keyStyle = new TextButton.TextButtonStyle();
        keyStyle.up = drawable("input_bg.png");
        keyStyle.down = drawable("input_pressed_bg.png");
        keyStyle.font = Utils.getHelveticaRegularFont(wordLandGame);
        keyStyle.fontColor = Color.WHITE;
        for (int r = 0; r < 3; r++) {
            // Rows stack up from the bottom, so r = 0 is the top row at 10 dp plus two row steps.
            float y = 10 * density + (2 - r) * (keyHeight + 6 * density);
            float x = (width - keyRows[r].length() * keyWidth) / 2;
            if (r == 2) {
                // The last row is three key widths wider, 1.5 each for Del and OK, and the whole
                // row is centred.
                x = (width - (keyRows[r].length() + 3) * keyWidth) / 2;
                addKey("Del", keyStyle, x, y, 1.5f * keyWidth, keyHeight);
                x += 1.5f * keyWidth;
            }
            for (int i = 0; i < keyRows[r].length(); i++) {
                addKey(String.valueOf(keyRows[r].charAt(i)), keyStyle, x, y, keyWidth, keyHeight);
                x += keyWidth;
            }
            if (r == 2)
                addKey("OK", keyStyle, x, y, 1.5f * keyWidth, keyHeight);
        }

        setGameLevel();
    }

    private void addKey(final String key, TextButton.TextButtonStyle style, float x, float y, float w, float h) {
        TextButton keyButton = new TextButton(key, style);
        stage.addActor(keyButton);
        // A 2 dp inset on each side leaves a 4 dp gap between neighbouring keys.
        keyButton.setSize(w - 4 * density, h);
        keyButton.setPosition(x + 2 * density, y);
        keyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The key passes its own label, so pressKey() recognises Del and OK by their text.
                pressKey(key);
            }
        });
    }

    /**
     * Starts a round on the keyword the unlocked-word count points at.
     */
    @Override
    public void setGameLevel() {
        // A logged-in player's count comes from the stored profile; otherwise the local count is
        // used.
        if(ProfileInfoSharedPreferences.isLogin())
            unlocked = ProfileInfoSharedPreferences.getProfileUnLockedWordCount();
        else
            unlocked = profile.getProfileLocalUnLockedWordCount();
        // The modulo wraps the word list; with 200 words and 250 unlocked, the keyword is at index
        // 50.
        keyword = wordLandGame.getWords().get(unlocked % wordLandGame.getWords().size());
        level = MenuScreen.getLevel(unlocked);
        Level levelInfo = wordLandGame.getLevels().get(level - 1);
        levelTime = levelInfo.time;
        multiplier = levelInfo.multiplier;
        secondsLeft = levelTime;
        // rows used before the player left the round stay used
        if(profile.getTryCount() >= ROWS)
            profile.setTryCount(0);
        // After the reset above, row is between 0 and ROWS - 1.
        row = profile.getTryCount();
        int n = keyword.word.length();
        // One slot per keyword letter; 0 marks an empty cell.
        letters = new char[n];
        // Recreated each round, so hints start from the first column again.
        known = new boolean[n];
        hintCol = -1;

        levelLabel.setText(MenuScreen.setLevel(level));
        timeLabel.setText("" + levelTime);
        multiplierLabel.setText("x" + multiplier);
        setHintButton();

        float cellSize = 40 * density;
        if(wordLandGame.isTooWidthScreen)
            cellSize = 32 * density;
        else if(wordLandGame.isWidthScreen)
            cellSize = 36 * density;
        float gap = 4 * density;
        // Shrinks the cells so n cells and their gaps fit the width; width 600, density 2 and n =
        // 8 give 592 / 8 - 8 = 66 px instead of 80.
        cellSize = Math.min(cellSize, (width - gap) / n - gap);
        // Centres n cells and n - 1 gaps horizontally.
        float left = (width - n * (cellSize + gap) + gap) / 2;
        // centred between the header and the keyboard
        float top = (height - 56 * density + 166 * density + ROWS * (cellSize + gap)) / 2;
        // Cleared so a rebuilt board does not stack on the previous round's cells.
        board.clear();
        cells = new Label[ROWS][n];
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < n; c++) {
                // Rows already used in this round are drawn as used.
                Label cell = new Label("", cellStyle(r < row ? "letter_wrong_bg.png" : "letter_bg.png"));
                board.addActor(cell);
                cell.setSize(cellSize, cellSize);
                cell.setPosition(left + c * (cellSize + gap), top - (r + 1) * (cellSize + gap));
                cell.setAlignment(Align.center);
                cells[r][c] = cell;
            }
        }
        // Highlights the first empty cell of the current row.
        showRow();
        isPlaying = true;

        // Shown once, then suppressed until found() clears the flag on a level-up.
        if(!profile.isLevelDialogShown()) {
            showLevelDialog();
            profile.setIsLevelDialogShown(true);
        }
    }

    private void showLevelDialog() {
        dialog = new Dialog("", dialogStyle);
        String text = levelTime + " seconds a word, points x" + multiplier;
        // Added only when a next level exists. If levelPoints[2][0] is 30 at level 2 with 22
        // unlocked, the text reads "8 words to level 3".
        if(level < LevelConstants.levelPoints.length)
            text += ", " + ((int) LevelConstants.levelPoints[level][0] - unlocked) + " words to level " + (level + 1);
        Label message = new Label(text, WordLandStyles.getLabelStyle(new Color(0x333333ff), Utils.getHelveticaRegularFont(wordLandGame)));
        message.setFontScale(0.65f);
        message.setWrap(true);
        message.setAlignment(Align.center);
        Button closeButton = button("close.png", "close.png");
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Removing the dialog makes isDialogOpen() false, which resumes the clock and the
                // keys.
                dialog.remove();
            }
        });
        dialog.getContentTable().add(dialogTitle(MenuScreen.setLevel(level))).padBottom(15 * density);
        dialog.getContentTable().row();
        dialog.getContentTable().add(message).width(width - 60 * density).padBottom(15 * density);
        dialog.getButtonTable().add(closeButton).size(48 * density);
        dialog.show(stage);
    }

    @Override
    public void addNewHint() {
        // called from the hint ad's callback on the platform's thread; the stage is the render thread's
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Runs on the render thread, so updating the profile and the hint badge here is in
                // step with drawing.
                profile.setHintCount(profile.getHintCount() + 1);
                playSound("coin_sound2.wav");
                setHintButton();
                Toast toast = new Toast(wordLandGame, stage);
                toast.setToast("You earn a hint", Toast.Style.INFO);
                toast.show();
            }
        });
    }

    private void useHint() {
        // Ignored between rounds and while a dialog is up.
        if(!isPlaying || isDialogOpen())
            return;
        if(profile.getHintCount() > 0) {
            // found() and lost() set canUseHint back to true, so a hint can be used at most once
            // per round.
            if(!profile.canUseHint())
                return;
            // Finds the first column not yet shown in its right place; with known = [true, false,
            // …] and keyword "house", column 1 gets 'o'.
            int c = 0;
            while (c < known.length && known[c])
                c++;
            // Every column is already known, so the hint is kept.
            if (c == known.length)
                return;
            // Marks the cell so Del skips it and showRow() draws it as a right-place cell.
            hintCol = c;
            // Overwrites any letter already typed in that column.
            letters[c] = keyword.word.charAt(c);
            profile.setHintCount(profile.getHintCount() - 1);
            profile.setCanUseHint(false);
            playSound("hint.wav");
            if(wordLandGame.getGoogleAnalyticsListener()!=null)
                wordLandGame.getGoogleAnalyticsListener().sendEvent("Game", "Hint", "Used");
            setHintButton();
            showRow();
        } else if(wordLandGame.getAdListener().isHintAdLoaded()) {
            wordLandGame.getAdListener().showHintAd();
            wordLandGame.getAdListener().loadHintAd();
        }
    }

    private void pressKey(String key) {
        if(!isPlaying || isDialogOpen())
            return;
        // The click sound plays for every key, OK included.
        playSound("button3.wav");
        if(key.equals("OK")) {
            checkRow();
            return;
        }
        if(key.equals("Del")) {
            // Clears the rightmost filled letter, skipping the hinted cell.
            for (int c = letters.length - 1; c >= 0; c--) {
                if(letters[c] != 0 && c != hintCol) {
                    letters[c] = 0;
                    break;
                }
            }
        } else {
            // Fills the first empty column, which can lie left of the hint; a full row ignores the
            // key.
            int c = nextCol();
            if(c >= 0)
                letters[c] = key.charAt(0);
        }
        showRow();
    }

    private void checkRow() {
        // A row with any empty cell is not checked.
        if(nextCol() >= 0)
            return;
        String guess = new String(letters);
        // A guess outside the word list costs no try.
        if(!isWord(guess)) {
            playSound("not_find_word_sound.wav");
            Toast toast = new Toast(wordLandGame, stage);
            toast.setToast("Not in word list", Toast.Style.ERROR);
            toast.show();
            return;
        }
        // right places first, then each remaining keyword letter marks one more cell
        char[] rest = keyword.word.toCharArray();
        // Example: keyword "apple", guess "papal". Pass one marks column 2 as right place. Pass
        // two marks p and a as wrong place, the second a as not in the word (the only a was used)
        // and l as wrong place.
        String[] marks = new String[letters.length];
        boolean isRightPlace = false;
        for (int c = 0; c < letters.length; c++) {
            if(letters[c] == rest[c]) {
                marks[c] = "letter_right_place_bg.png";
                rest[c] = 0;
                // Known columns steer later hints past letters already found.
                known[c] = true;
                isRightPlace = true;
            }
        }
        for (int c = 0; c < letters.length; c++) {
            if(marks[c] != null)
                continue;
            int i = new String(rest).indexOf(letters[c]);
            if(i >= 0) {
                marks[c] = "letter_wrong_place_bg.png";
                rest[i] = 0;
            } else {
                marks[c] = "letter_wrong_bg.png";
            }
        }
        // Colours the current row before row moves on.
        for (int c = 0; c < letters.length; c++)
            cells[row][c].setStyle(cellStyle(marks[c]));
        // Saved per checked guess, so leaving mid-round resumes on the next row.
        profile.setTryCount(profile.getTryCount() + 1);
        playSound(isRightPlace ? "right_letter_sound.mp3" : "wrong_letter_sound.mp3");
        // row is advanced and letters cleared before found() or lost(); found() then reads row as
        // tries used and letters.length as the word length.
        row++;
        letters = new char[letters.length];
        hintCol = -1;
        // The win is tested before the row limit, so a right guess on the last row still counts as
        // found.
        if(guess.equals(keyword.word))
            found();
        else if(row == ROWS)
            lost("No tries left");
        else
            showRow();
    }

    private void found() {
        isPlaying = false;
        // Tries used map to stars: 1 to 2 give 3, 3 to 4 give 2, 5 to 6 give 1.
        int stars = row <= 2 ? 3 : row <= 4 ? 2 : 1;
        keyword.star = stars;
        // A 5-letter word at multiplier 2 with 12.3 seconds left scores 5 × 10 × 2 + 13 = 113.
        long points = letters.length * 10 * multiplier + (int) Math.ceil(secondsLeft);
        // Without a social listener, score reporting is skipped.
        WordLandGame.SocialGameListener social = wordLandGame.getSocialGameListener();
        if(social!=null) {
            social.reportScore(points);
            social.reportUnlockedWord();
        }
        profile.setTryCount(0);
        profile.setCanUseHint(true);
        playSound("coin_sound.mp3");
        if(wordLandGame.getGoogleAnalyticsListener()!=null)
            wordLandGame.getGoogleAnalyticsListener().sendEvent("Game", "Word", "Unlocked");
        reportAchievements(social);
        // A level-up happens when one more unlocked word moves getLevel past the current level;
        // clearing the flag brings back the level dialog next round.
        if(MenuScreen.getLevel(unlocked + 1) > level) {
            playSound("level_up_sound.mp3");
            profile.setIsLevelDialogShown(false);
        }

        dialog = new Dialog("", dialogStyle);
        dialog.getContentTable().add(dialogTitle(keyword.word)).colspan(3).padBottom(10 * density);
        dialog.getContentTable().row();
        for (int i = 0; i < 3; i++)
            dialog.getContentTable().add(new Image(texture(i < stars ? "star.png" : "star_disable.png"))).size(40 * density).pad(4 * density);
        dialog.getContentTable().row();
        dialog.getContentTable().add(dialogTitle("+" + points)).colspan(3).padTop(10 * density);
        addDialogButtons();
        dialog.show(stage);
    }

    /**
     * The keyword stays hidden: it has to be found.
     */
    private void lost(String title) {
        // Stops the clock and blocks keys and hints.
        isPlaying = false;
        // A lost round ends the run of found words.
        wordsInRow = 0;
        playSound("not_find_word_sound2.wav");
        // The next round starts again from the top row.
        profile.setTryCount(0);
        profile.setCanUseHint(true);
        dialog = new Dialog("", dialogStyle);
        dialog.getContentTable().add(dialogTitle(title)).padBottom(10 * density);
        addDialogButtons();
        dialog.show(stage);

        WordLandGame.AdListener adListener = wordLandGame.getAdListener();
        long now = System.currentTimeMillis();
        // Needs display type 1, a loaded ad and a passed waiting time; showing one pushes the time
        // 1,800,000 ms, or 30 minutes, ahead.
        if(wordLandGame.awardAdDisplayType == 1 && adListener.isAwardAdLoaded() && profile.getVideoAdShownMilles() < now) {
            adListener.showAwardAd();
            profile.setVideoAdShownMilles(now + 30 * 60 * 1000);
            adListener.loadAwardAd();
        }
    }

    private void reportAchievements(WordLandGame.SocialGameListener social) {
        // A fixed US-locale date pattern keeps the stored day key comparable from run to run.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String day = profile.getWordCountOfDay();
        int dayCount = 0;
        // The value is stored as "day:count"; another day's value restarts the count at 0, while
        // "today:9" becomes 10.
        if(day != null && day.startsWith(today + ":"))
            dayCount = Integer.parseInt(day.substring(today.length() + 1));
        // The day count and the streak are updated before the null check, so they are kept even
        // without a social listener.
        dayCount++;
        profile.setWordCountOfDay(today + ":" + dayCount);
        wordsInRow++;
        if(social==null)
            return;
        social.incrementEvent(6);
        if(unlocked == 0)
            social.reportAchievement(0);
        if(row == 1)
            social.reportAchievement(1, 100L);
        // The time taken is levelTime minus secondsLeft; 20 seconds passes all three thresholds,
        // so three reports are sent.
        float seconds = levelTime - secondsLeft;
        if(seconds <= 60)
            social.reportAchievement(16, 17, 100L);
        if(seconds <= 40)
            social.reportAchievement(17, 18, 200L);
        if(seconds <= 25)
            social.reportAchievement(18, 300L);

        // Only the exact counts 5, 10, 20 and 40 trigger a report, so each fires once per run.
        if(wordsInRow == 5)
            social.reportAchievement(2, 3, 100L);
        else if(wordsInRow == 10)
            social.reportAchievement(3, 4, 200L);
        else if(wordsInRow == 20)
            social.reportAchievement(4, 5, 300L);
        else if(wordsInRow == 40)
            social.reportAchievement(5, 500L);

        // The same applies to the daily counts 10, 20, 30 and 50.
        if(dayCount == 10)
            social.reportAchievement(6, 7, 100L);
        else if(dayCount == 20)
            social.reportAchievement(7, 8, 200L);
        else if(dayCount == 30)
            social.reportAchievement(8, 9, 300L);
        else if(dayCount == 50)
            social.reportAchievement(9, 500L);
    }

    private void addDialogButtons() {
        Button homeButton = button("home.png", "home_pressed.png");
        homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                wordLandGame.setScreen(wordLandGame.getMenuScreen());
            }
        });
        Button nextButton = button("next.png", "next.png");
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The dialog is removed first so the round that nextRound() starts is not treated
                // as under a dialog.
                dialog.remove();
                nextRound();
            }
        });
        dialog.getButtonTable().add(homeButton).size(48 * density).pad(10 * density);
        dialog.getButtonTable().add(nextButton).size(48 * density).pad(10 * density);
    }

    /**
     * Every adShowHandCount rounds an ad comes first; the round starts after adWaitSeconds unless
     * an ad opened, which starts it when it closes.
     */
    private void nextRound() {
        // The counter lives on the game object, so it carries over between game screens.
        wordLandGame.playedHandCount++;
        // With adShowHandCount 3, rounds 1 to 3 start directly and the fourth resets the count to
        // 1 and shows an ad.
        if(wordLandGame.playedHandCount > wordLandGame.adShowHandCount) {
            wordLandGame.playedHandCount = 1;
            // Set before showAds() so the ad callbacks find a round waiting.
            setNeedInitializeGame(true);
            wordLandGame.getAdListener().showAds();
            wordLandGame.getAdListener().loadAds();
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    // hide() clears the flag, so a timer that fires after the screen is left does
                    // nothing.
                    if(isNeedInitializeGame() && !isAdShowing()) {
                        setNeedInitializeGame(false);
                        setGameLevel();
                    }
                }
            }, wordLandGame.adWaitSeconds);
        } else {
            setGameLevel();
        }
    }

    /**
     * Shows the current row: typed letters, the hinted cell, and the cell that takes the next
     * letter.
     */
    private void showRow() {
        // Computed once so exactly one cell, the first empty one, is highlighted.
        int next = nextCol();
        for (int c = 0; c < letters.length; c++) {
            cells[row][c].setText(letters[c] == 0 ? "" : String.valueOf(letters[c]));
            // The hinted cell's style takes priority over the typing styles.
            cells[row][c].setStyle(cellStyle(c == hintCol ? "letter_right_place_bg.png"
                    : c == next ? "typed_letter_selected_bg.png" : "typed_letter_bg.png"));
        }
    }

    /**
     * Returns -1 on a full row; checkRow() needs that before checking, and pressKey() uses it to
     * drop extra letters.
     */
    private int nextCol() {
        for (int c = 0; c < letters.length; c++)
            if(letters[c] == 0)
                return c;
        return -1;
    }

    private boolean isWord(String guess) {
        ArrayList<Word> words;
        // Lengths other than 4 to 7 are checked against the 8-letter list.
        switch (guess.length()) {
            case 4: words = wordLandGame.getAllWords4(); break;
            case 5: words = wordLandGame.getAllWords5(); break;
            case 6: words = wordLandGame.getAllWords6(); break;
            case 7: words = wordLandGame.getAllWords7(); break;
            default: words = wordLandGame.getAllWords8();
        }
        for (Word word : words)
            if(word.word.equals(guess))
                return true;
        return false;
    }

    private boolean isDialogOpen() {
        // False when no dialog has been made or when it has been removed from the stage.
        return dialog != null && dialog.hasParent();
    }

    private void setHintButton() {
        hintCountLabel.setText("" + profile.getHintCount());
        // The icon looks disabled with no hints or after this round's hint; a tap with zero hints
        // still reaches the ad path in useHint().
        hintButton.getStyle().up = drawable(profile.getHintCount() > 0 && profile.canUseHint() ? "hint_icon.png" : "hint_disable_icon.png");
    }

    private void setSoundButton() {
        // The same image is used for both states, so pressing does not change the icon.
        soundButton.getStyle().up = soundButton.getStyle().down =
                drawable(PreferencesUtils.getPreferredSoundEffect() ? "volume_high.png" : "volume_off.png");
    }

    private void playSound(String name) {
        // The setting is read on each call, so toggling sound takes effect at once.
        if(PreferencesUtils.getPreferredSoundEffect())
            wordLandGame.manager.get(name, Sound.class).play();
    }

    private Label dialogTitle(String text) {
        Label title = new Label(text, WordLandStyles.getLabelStyle(new Color(0x333333ff), Utils.getHelveticaBoldFont(wordLandGame)));
        title.setFontScale(0.8f);
        return title;
    }

    private LabelStyle cellStyle(String name) {
        return WordLandStyles.getLabelStyle(Color.WHITE, texture(name), Utils.getHelveticaBoldFont(wordLandGame));
    }

    private Button button(String up, String down) {
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.up = drawable(up);
        style.down = drawable(down);
        return new Button(style);
    }

    private TextureRegionDrawable drawable(String name) {
        return new TextureRegionDrawable(new TextureRegion(texture(name)));
    }

    private Texture texture(String name) {
        // AssetManager.get throws if the file has not been loaded, so every texture named here
        // must be loaded before show().
        return wordLandGame.manager.get(name, Texture.class);
    }

    @Override
    public void render(float delta) {
        Gdx.gl20.glClearColor(0, 0, 0, 1);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if(isPlaying && !isDialogOpen() && !isAdShowing()) {
            // Comparing whole seconds changes the label and plays the tick once per second; 10.02
            // to 9.98 moves 11 to 10, and ticks play for 10 down to 1.
            int shown = (int) Math.ceil(secondsLeft);
            secondsLeft -= Gdx.graphics.getDeltaTime();
            // Clamped so the label never shows a negative time.
            int left = Math.max(0, (int) Math.ceil(secondsLeft));
            if(left != shown) {
                timeLabel.setText("" + left);
                if(left > 0 && left <= 10)
                    playSound("clock_sound3.mp3");
            }
            // lost() sets isPlaying false, so it runs once per round.
            if(secondsLeft <= 0)
                lost("Time is up");
        }
        // The stage keeps acting while the clock is paused, so dialogs and toasts still update.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // a new screen is made for every game, so this one is done; a pending round start is dropped
        setNeedInitializeGame(false);
        // Frees the stage and the dialog textures.
        dispose();
    }

    @Override
    public void dispose() {
        // Relies on show() having run, since stage and dialogStyle are first set there.
        stage.dispose();
        ((TextureRegionDrawable) dialogStyle.background).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) dialogStyle.stageBackground).getRegion().getTexture().dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // DEL and ENTER on a hardware keyboard act like the on-screen Del and OK keys.
        if(keycode == Input.Keys.BACK)
            wordLandGame.setScreen(wordLandGame.getMenuScreen());
        else if(keycode == Input.Keys.DEL)
            pressKey("Del");
        else if(keycode == Input.Keys.ENTER)
            pressKey("OK");
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        // Lower-cased to match the key strings; the space is excluded because it only separates
        // rows in keys.
        character = Character.toLowerCase(character);
        if(character != ' ' && keys.indexOf(character) >= 0)
            pressKey(String.valueOf(character));
        return false;
    }
}
