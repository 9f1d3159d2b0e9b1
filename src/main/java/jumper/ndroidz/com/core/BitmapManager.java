/*
 * Decodes the game's drawable resources into public Bitmap fields and lists that other code reads
 * directly, and drops them again when they are no longer needed. Loading happens in two calls:
 * loadInitImages decodes the four background layers and the progress image, and loadImages decodes
 * everything else while stepping loadingProgress from 10 up to 100. Callers can read that progress
 * through getLoadingProgress. Player animations are nested lists indexed first by colour variant
 * (0 red, 1 green, 2 blue) and then by frame, and zone obstacles are nested the same way by zone.
 * cleanImages nulls every field and calls clear on the lists, so it expects loadImages to have run
 * first.
 */
package jumper.ndroidz.com.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

import jumper.ndroidz.com.R;

/**
 * Class responsible for Bitmap handling
 */

public class BitmapManager {

    // Map
    public Bitmap backgroundLayer0Bmp;
    public Bitmap backgroundLayer1Bmp;
    public Bitmap backgroundLayer2Bmp;
    public Bitmap backgroundLayer3Bmp;

    // Player
    public ArrayList<ArrayList<Bitmap>> playerRunningBmp; // [type=0|1|2][action]
    /**
     * Every player list built in loadImages has exactly three inner lists, one per colour variant,
     * so the first index must be 0, 1 or 2. Frame counts per variant are 6 running, 7 jumping, 2
     * going down, 2 sliding and 2 dying. The code that picks frames is not shown here, so those
     * counts bound any frame index used against these lists.
     */
    public ArrayList<ArrayList<Bitmap>> playerJumpingBmp; // [type=0|1|2][action]
    public ArrayList<ArrayList<Bitmap>> playerGoingDownBmp; // [type=0|1|2][action]
    public ArrayList<ArrayList<Bitmap>> playerSlidingBmp; // [type=0|1|2][action]
    public ArrayList<ArrayList<Bitmap>> playerDyingBmp; // [type=0|1|2][action]

    // Obstacles/Weapons
    public ArrayList<Bitmap> jumpObstaclesBmp;
    /**
     * Flat animation frame lists, each filled in loadImages: 6 tornado frames and 4 frames each
     * for bees, fireball, plasma and power-up.
     */
    public ArrayList<Bitmap> tornadoBmp;
    public ArrayList<Bitmap> beesBmp;
    public ArrayList<Bitmap> fireballBmp;
    public ArrayList<Bitmap> plasmaBmp;
    public ArrayList<Bitmap> powerUpBmp;

    // Fortress Bmp
    public Bitmap fortress1Bmp;
    public Bitmap fortress2Bmp;

    // Zone Obstacles
    public ArrayList<ArrayList<Bitmap>> zoneObstaclesBmp;

    // Other
    public Bitmap jumpBtnBmp;
    public Bitmap slideBtnBmp;
    public Bitmap redBtnBmp;
    public Bitmap greenBtnBmp;
    public Bitmap blueBtnBmp;
    public Bitmap buttonBgNormalBmp;
    public Bitmap buttonBgPressedBmp;
    public Bitmap progressBmp;
    public Bitmap gameOverDialogBmp;
    public Bitmap bronzeMedalBmp;
    public Bitmap silverMedalBmp;
    public Bitmap goldMedalBmp;

    /**
     * Resources are taken once from the Context in the constructor and reused for every decode, so
     * this manager holds the Resources object but not the Context itself.
     */
    private Resources res;
    /**
     * Coarse percentage written only by loadImages and setLoadingProgress; it stays 0 until
     * loadImages reaches its first checkpoint.
     */
    private int loadingProgress;

    public BitmapManager(Context context){
        res = context.getResources();
    }

    /**
     * Decodes only the four background layers and the progress image. loadImages does not touch
     * these fields, so this method must also run for them to be non-null. Because cleanImages
     * nulls them as well, both load methods have to be called again after a cleanup.
     */
    public void loadInitImages() {
        backgroundLayer0Bmp = BitmapFactory.decodeResource(res, R.drawable.layer0);
        backgroundLayer1Bmp = BitmapFactory.decodeResource(res, R.drawable.layer1);
        backgroundLayer2Bmp = BitmapFactory.decodeResource(res, R.drawable.layer2);
        backgroundLayer3Bmp = BitmapFactory.decodeResource(res, R.drawable.layer3);
        progressBmp = BitmapFactory.decodeResource(res, R.drawable.progress);
    }

    /**
     * Decodes all remaining images synchronously on the calling thread, filling fields in a fixed
     * order and setting loadingProgress at ten checkpoints. BitmapFactory.decodeResource returns
     * null when an image cannot be decoded, and that null is stored or added to a list as-is. Each
     * call builds fresh lists, replacing any earlier ones rather than appending to them.
     */
    public void loadImages() {
        jumpBtnBmp = BitmapFactory.decodeResource(res, R.drawable.button_j);
        slideBtnBmp = BitmapFactory.decodeResource(res, R.drawable.button_s);
        redBtnBmp = BitmapFactory.decodeResource(res, R.drawable.button_red);
        greenBtnBmp = BitmapFactory.decodeResource(res, R.drawable.button_green);
        blueBtnBmp = BitmapFactory.decodeResource(res, R.drawable.button_blue);
        buttonBgNormalBmp = BitmapFactory.decodeResource(res, R.drawable.button_normal);
        buttonBgPressedBmp = BitmapFactory.decodeResource(res, R.drawable.button_pressed);
        gameOverDialogBmp = BitmapFactory.decodeResource(res, R.drawable.popup_bg);
        bronzeMedalBmp = BitmapFactory.decodeResource(res, R.drawable.p_bronze);
        silverMedalBmp = BitmapFactory.decodeResource(res, R.drawable.p_silver);
        goldMedalBmp = BitmapFactory.decodeResource(res, R.drawable.p_gold);

        // First checkpoint, reached once the UI buttons, dialog background and medal images are
        // decoded.
        loadingProgress = 10;

        playerRunningBmp = new ArrayList<ArrayList<Bitmap>>();

        // Inner list 0 is filled from the player_red drawables, 1 from player_green and 2 from
        // player_blue. The get(n) calls depend on the inner lists being added in this order.
        playerRunningBmp.add(new ArrayList<Bitmap>());
        playerRunningBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_01));
        playerRunningBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_02));
        playerRunningBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_03));
        playerRunningBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_04));
        playerRunningBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_05));
        playerRunningBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_06));

        playerRunningBmp.add(new ArrayList<Bitmap>());
        playerRunningBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_01));
        playerRunningBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_02));
        playerRunningBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_03));
        playerRunningBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_04));
        playerRunningBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_05));
        playerRunningBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_06));

        playerRunningBmp.add(new ArrayList<Bitmap>());
        playerRunningBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_01));
        playerRunningBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_02));
        playerRunningBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_03));
        playerRunningBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_04));
        playerRunningBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_05));
        playerRunningBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_06));

        // Frames 01 to 06 of each colour are running frames, so jumping starts at 07 for every
        // colour.
        loadingProgress = 20;

        // Jumping uses drawables 07 to 13, seven frames per colour.
        playerJumpingBmp = new ArrayList<ArrayList<Bitmap>>();

        playerJumpingBmp.add(new ArrayList<Bitmap>());
        playerJumpingBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_07));
        playerJumpingBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_08));
        playerJumpingBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_09));
        playerJumpingBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_10));
        playerJumpingBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_11));
        playerJumpingBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_12));
        playerJumpingBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_13));

        playerJumpingBmp.add(new ArrayList<Bitmap>());
        playerJumpingBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_07));
        playerJumpingBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_08));
        playerJumpingBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_09));
        playerJumpingBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_10));
        playerJumpingBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_11));
        playerJumpingBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_12));
        playerJumpingBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_13));

        playerJumpingBmp.add(new ArrayList<Bitmap>());
        playerJumpingBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_07));
        playerJumpingBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_08));
        playerJumpingBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_09));
        playerJumpingBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_10));
        playerJumpingBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_11));
        playerJumpingBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_12));
        playerJumpingBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_13));

        // Each player animation group after running bumps the progress by 10, except sliding and
        // dying, which share the step to 50.
        loadingProgress = 30;

        // Going-down frames are drawables 14 and 15 for each colour.
        playerGoingDownBmp = new ArrayList<ArrayList<Bitmap>>();

        playerGoingDownBmp.add(new ArrayList<Bitmap>());
        playerGoingDownBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_14));
        playerGoingDownBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_15));

        playerGoingDownBmp.add(new ArrayList<Bitmap>());
        playerGoingDownBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_14));
        playerGoingDownBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_15));

        playerGoingDownBmp.add(new ArrayList<Bitmap>());
        playerGoingDownBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_14));
        playerGoingDownBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_15));

        loadingProgress = 40;

        // Sliding uses drawables 16 and 17. No progress update follows, so the value stays at 40
        // until dying is also loaded.
        playerSlidingBmp = new ArrayList<ArrayList<Bitmap>>();

        playerSlidingBmp.add(new ArrayList<Bitmap>());
        playerSlidingBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_16));
        playerSlidingBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_17));

        playerSlidingBmp.add(new ArrayList<Bitmap>());
        playerSlidingBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_16));
        playerSlidingBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_17));

        playerSlidingBmp.add(new ArrayList<Bitmap>());
        playerSlidingBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_16));
        playerSlidingBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_17));

        // Dying uses drawables 19 and 20 for each colour, so drawable 18 is not loaded here.
        playerDyingBmp = new ArrayList<ArrayList<Bitmap>>();

        playerDyingBmp.add(new ArrayList<Bitmap>());
        playerDyingBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_19));
        playerDyingBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.player_red_20));

        playerDyingBmp.add(new ArrayList<Bitmap>());
        playerDyingBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_19));
        playerDyingBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.player_green_20));

        playerDyingBmp.add(new ArrayList<Bitmap>());
        playerDyingBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_19));
        playerDyingBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.player_blue_20));

        // Progress reaches 50 only after all five player animation groups exist, covering both
        // sliding and dying.
        loadingProgress = 50;

        // Six tornado frames, stored in torn_1 to torn_6 order so a frame index maps directly to
        // its drawable number minus one.
        tornadoBmp = new ArrayList<Bitmap>();
        tornadoBmp.add(BitmapFactory.decodeResource(res, R.drawable.torn_1));
        tornadoBmp.add(BitmapFactory.decodeResource(res, R.drawable.torn_2));
        tornadoBmp.add(BitmapFactory.decodeResource(res, R.drawable.torn_3));
        tornadoBmp.add(BitmapFactory.decodeResource(res, R.drawable.torn_4));
        tornadoBmp.add(BitmapFactory.decodeResource(res, R.drawable.torn_5));
        tornadoBmp.add(BitmapFactory.decodeResource(res, R.drawable.torn_6));

        loadingProgress = 60;

        // Ten images of mixed kinds in one list. Indices 0 to 2 are boxes, 3 and 4 cacti, 5 to 7
        // stones and 8 and 9 the stone_air images, so code that picks by index depends on this
        // order.
        jumpObstaclesBmp = new ArrayList<Bitmap>();
        jumpObstaclesBmp.add(BitmapFactory.decodeResource(res, R.drawable.box_1));
        jumpObstaclesBmp.add(BitmapFactory.decodeResource(res, R.drawable.box_2));
        jumpObstaclesBmp.add(BitmapFactory.decodeResource(res, R.drawable.box_3));
        jumpObstaclesBmp.add(BitmapFactory.decodeResource(res, R.drawable.cactus_1));
        jumpObstaclesBmp.add(BitmapFactory.decodeResource(res, R.drawable.cactus_2));
        jumpObstaclesBmp.add(BitmapFactory.decodeResource(res, R.drawable.stone_1));
        jumpObstaclesBmp.add(BitmapFactory.decodeResource(res, R.drawable.stone_2));
        jumpObstaclesBmp.add(BitmapFactory.decodeResource(res, R.drawable.stone_3));
        jumpObstaclesBmp.add(BitmapFactory.decodeResource(res, R.drawable.stone_air_1));
        jumpObstaclesBmp.add(BitmapFactory.decodeResource(res, R.drawable.stone_air_2));

        loadingProgress = 70;

        // Bees and fireball are loaded together under one progress step, going from 70 to 80.
        beesBmp = new ArrayList<Bitmap>();
        beesBmp.add(BitmapFactory.decodeResource(res, R.drawable.bees_1));
        beesBmp.add(BitmapFactory.decodeResource(res, R.drawable.bees_2));
        beesBmp.add(BitmapFactory.decodeResource(res, R.drawable.bees_3));
        beesBmp.add(BitmapFactory.decodeResource(res, R.drawable.bees_4));

        fireballBmp = new ArrayList<Bitmap>();
        fireballBmp.add(BitmapFactory.decodeResource(res, R.drawable.fireball_1));
        fireballBmp.add(BitmapFactory.decodeResource(res, R.drawable.fireball_2));
        fireballBmp.add(BitmapFactory.decodeResource(res, R.drawable.fireball_3));
        fireballBmp.add(BitmapFactory.decodeResource(res, R.drawable.fireball_4));

        loadingProgress = 80;

        // Plasma and power-up also share a single step, taking progress to 90.
        plasmaBmp = new ArrayList<Bitmap>();
        plasmaBmp.add(BitmapFactory.decodeResource(res, R.drawable.plasma_1));
        plasmaBmp.add(BitmapFactory.decodeResource(res, R.drawable.plasma_2));
        plasmaBmp.add(BitmapFactory.decodeResource(res, R.drawable.plasma_3));
        plasmaBmp.add(BitmapFactory.decodeResource(res, R.drawable.plasma_4));

        powerUpBmp = new ArrayList<Bitmap>();
        powerUpBmp.add(BitmapFactory.decodeResource(res, R.drawable.powerup_1));
        powerUpBmp.add(BitmapFactory.decodeResource(res, R.drawable.powerup_2));
        powerUpBmp.add(BitmapFactory.decodeResource(res, R.drawable.powerup_3));
        powerUpBmp.add(BitmapFactory.decodeResource(res, R.drawable.powerup_4));

        loadingProgress = 90;

        // The two fortress images are plain fields rather than a list, loaded in the last stage
        // together with the zone obstacles.
        fortress1Bmp = BitmapFactory.decodeResource(res, R.drawable.fortress_1);
        fortress2Bmp = BitmapFactory.decodeResource(res, R.drawable.fortress_2);

        // Outer index selects a set: 0 holds coals, 1 grass and 2 water, each with three frames.
        // As with the player lists, the get(n) calls rely on the inner lists being added in this
        // order.
        zoneObstaclesBmp = new ArrayList<ArrayList<Bitmap>>();

        zoneObstaclesBmp.add(new ArrayList<Bitmap>());
        zoneObstaclesBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.coals_1));
        zoneObstaclesBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.coals_2));
        zoneObstaclesBmp.get(0).add(BitmapFactory.decodeResource(res, R.drawable.coals_3));

        zoneObstaclesBmp.add(new ArrayList<Bitmap>());
        zoneObstaclesBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.grass_1));
        zoneObstaclesBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.grass_2));
        zoneObstaclesBmp.get(1).add(BitmapFactory.decodeResource(res, R.drawable.grass_3));

        zoneObstaclesBmp.add(new ArrayList<Bitmap>());
        zoneObstaclesBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.water_1));
        zoneObstaclesBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.water_2));
        zoneObstaclesBmp.get(2).add(BitmapFactory.decodeResource(res, R.drawable.water_3));

        // Set only after the last decode returns, so a reader that sees 100 can expect every field
        // assigned by this method to be set.
        loadingProgress = 100;
    }

    /**
     * Releases references so the bitmaps can be garbage collected; the Bitmap objects themselves
     * are not recycled here. The clear calls below throw NullPointerException if loadImages has
     * not run, because the lists would still be null. loadingProgress is left unchanged, so it
     * still reads 100 after a cleanup unless setLoadingProgress resets it.
     */
    public void cleanImages() {
        jumpBtnBmp = null;
        slideBtnBmp = null;
        redBtnBmp = null;
        greenBtnBmp = null;
        blueBtnBmp = null;

        bronzeMedalBmp = null;
        silverMedalBmp = null;
        goldMedalBmp = null;

        backgroundLayer0Bmp = null;
        backgroundLayer1Bmp = null;
        backgroundLayer2Bmp = null;
        backgroundLayer3Bmp = null;
        buttonBgNormalBmp = null;
        buttonBgPressedBmp = null;
        progressBmp = null;

        // Each list is cleared before its field is nulled. Code holding its own reference to the
        // same list object would see it become empty.
        jumpObstaclesBmp.clear();
        jumpObstaclesBmp = null;

        tornadoBmp.clear();
        tornadoBmp = null;

        playerGoingDownBmp.clear();
        playerGoingDownBmp = null;

        playerJumpingBmp.clear();
        playerJumpingBmp = null;

        // Clearing a nested player list removes only the three inner lists from the outer one. The
        // inner lists are not cleared themselves, but they become unreachable from here once the
        // outer list is cleared.
        playerRunningBmp.clear();
        playerRunningBmp = null;

        playerSlidingBmp.clear();
        playerSlidingBmp = null;

        playerDyingBmp.clear();
        playerDyingBmp = null;

        beesBmp.clear();
        beesBmp = null;

        fireballBmp.clear();
        fireballBmp = null;

        plasmaBmp.clear();
        plasmaBmp = null;

        zoneObstaclesBmp.clear();
        zoneObstaclesBmp = null;

        powerUpBmp.clear();
        powerUpBmp = null;

        // gameOverDialogBmp is handled separately from the other loadImages fields. It is still
        // nulled before the final collection request.
        gameOverDialogBmp = null;

        fortress1Bmp = null;
        fortress2Bmp = null;

        // System.gc only asks the VM to collect; when, or whether, the freed bitmap memory is
        // reclaimed is up to the runtime.
        System.gc();
    }

    /**
     * Returns the last checkpoint written, a multiple of 10 from 0 to 100 unless
     * setLoadingProgress stored something else.
     */
    public int getLoadingProgress() {
        return loadingProgress;
    }

    /**
     * Overwrites the value with no range check, so any int, including a negative one or one above
     * 100, is passed through to getLoadingProgress.
     */
    public void setLoadingProgress(int loadingProgress) {
        this.loadingProgress = loadingProgress;
    }
}
