/*
 * Runs the food side of a round as a persistent singleton: per-type pools of Food objects feed a
 * ring buffer of live foods, and a FoodSpawner supplies trajectories that decide when, where and
 * which food is launched. start or resetPools must run before update can spawn; update then scales
 * time, moves live foods, reports uncut drops and returns finished foods to their pool. render
 * draws the live foods' 3D pieces with depth testing and advances particles and effects.
 * checkSlice tests a blade stroke against every live food and counts combos per slice id, awarding
 * combo points when the next id arrives, while updateSpawner rate-limits super foods and balloon
 * fish with timers.
 */
package com.brarotra.fruitninja.entities;

import android.opengl.GLES20;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.objects.ManagedRenderable;
import com.brarotra.framework.ui.FadeController;
import com.brarotra.framework.util.RingBuffer;
import com.brarotra.fruitninja.GLScreenView;
import com.brarotra.fruitninja.states.GameController;
import com.brarotra.fruitninja.entities.foods.Apple;
import com.brarotra.fruitninja.entities.foods.BalloonFish;
import com.brarotra.fruitninja.entities.foods.Bomb;
import com.brarotra.fruitninja.entities.foods.Bread;
import com.brarotra.fruitninja.entities.foods.Chilli;
import com.brarotra.fruitninja.entities.foods.Crab;
import com.brarotra.fruitninja.entities.foods.Mushroom;
import com.brarotra.fruitninja.entities.foods.Muscat;
import com.brarotra.fruitninja.entities.foods.Parrot;
import com.brarotra.fruitninja.entities.foods.Pigleg;
import com.brarotra.fruitninja.entities.foods.Potato;
import com.brarotra.fruitninja.entities.foods.Redfish;
import com.brarotra.fruitninja.entities.foods.Shell;
import com.brarotra.fruitninja.entities.foods.Shrimp;
import com.brarotra.fruitninja.entities.foods.Tuna;
import com.brarotra.fruitninja.entities.foods.WaterMelon;
import com.brarotra.fruitninja.entities.special.SlowTimeFood;
import com.brarotra.fruitninja.entities.special.SuperBladeFood;
import com.brarotra.fruitninja.entities.special.SuperTimeFood;
import com.brarotra.fruitninja.game.FoodSpawner;
import com.brarotra.fruitninja.game.Trajectory;
import com.brarotra.fruitninja.input.SliceController;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.ndk.glow.GlowTrack;
import com.brarotra.ndk.graphics.ESMatrix;
import com.brarotra.ndk.graphics.IntArray;
import com.brarotra.ndk.graphics.NDK_GraphicsJNI;
import com.brarotra.ndk.graphics.ProgramObject;
import com.brarotra.ndk.graphics.ShaderManager;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.ndk.graphics.Sprite2D;
import com.brarotra.ndk.graphics.Texture;
import com.brarotra.ndk.graphics.TextureManager;
import com.brarotra.fruitninja.R;

import java.util.LinkedList;

public class FoodManager extends ManagedRenderable
{
    public static final int FOOD_TYPE_COUNT = FoodType.values().length;
    /**
     * Negative depth step; spawned non-bomb foods sit at 1 to 5 times this value on z.
     */
    public static final float SLICE_OFFSET = -GraphicsContext.scaledHeight(0.3f);
    public static final int SCREEN_WIDTH = GraphicsContext.getScreenWidth();
    public static final int SCREEN_HEIGHT = GraphicsContext.getScreenHeight();

    public static final Texture foodAtlasTexture;

    public static final ProgramObject textureOnlyProgram;
    public static final int matViewProjectionLocation;
    public static final int matWorldLocation;
    public static final int colorLocation;

    public static final ProgramObject skinnedProgram;
    public static final int skinnedViewProjectionLocation;
    public static final int skinnedWorldLocation;
    public static final int skinnedColorLocation;
    public static final int matBonesLocation;

    /**
     * Loads the food atlas and two shader programs and caches their uniform locations; the skinned
     * program pairs a skinned vertex shader with the same fragment shader and adds matBones.
     */
    static
    {
        foodAtlasTexture = TextureManager.getInstance().getTexture(R.drawable.food_atlas);

        textureOnlyProgram = ShaderManager.getInstance().getProgramObject(
                NDK_GraphicsJNI.textureonly_vertex_get(),
                NDK_GraphicsJNI.textureonly_frag_get());
        int programId = textureOnlyProgram.getId();
        matViewProjectionLocation = GLES20.glGetUniformLocation(
                programId, "matViewProjection");
        matWorldLocation = GLES20.glGetUniformLocation(
                programId, "matWorld");
        colorLocation = GLES20.glGetUniformLocation(
                programId, "u_Color");

        skinnedProgram = ShaderManager.getInstance().getProgramObject(
                NDK_GraphicsJNI.skinned_vertex_get(),
                NDK_GraphicsJNI.textureonly_frag_get());
        programId = skinnedProgram.getId();
        skinnedViewProjectionLocation = GLES20.glGetUniformLocation(
                programId, "matViewProjection");
        skinnedWorldLocation = GLES20.glGetUniformLocation(
                programId, "matWorld");
        skinnedColorLocation = GLES20.glGetUniformLocation(
                programId, "u_Color");
        matBonesLocation = GLES20.glGetUniformLocation(
                programId, "matBones");
    }

    /**
     * Static initializers run in textual order, so this constructor runs after the static block
     * has set the texture and programs but before SLICE_WIDTH below is assigned, so code reached
     * from the constructor reads SLICE_WIDTH as 0.
     */
    public static final FoodManager INSTANCE = new FoodManager();

    static final float SLICE_WIDTH = GraphicsContext.scaledHeight(0.04f);

    /**
     * Cycles from 1 to 5 to pick the depth layer of the next non-bomb food.
     */
    private int spawnSide = 1;
    private RingBuffer foods = new RingBuffer(64);
    /**
     * Ordinary foods cut during the stroke identified by comboId; it resets when a new slice id
     * arrives.
     */
    public int comboCount;
    private int comboId;
    private float spawnInterval = 4.0f;
    private float spawnTimer;
    private float nextSpawnTime;
    private FoodSpawner spawner;
    private boolean active;
    private boolean slowMotion;

    /**
     * Seconds of scaled game time since a super food or a balloon fish was last let through;
     * updateSpawner swaps these types out until 30 and 40 seconds have passed.
     */
    private float superFoodTimer;
    private float balloonTimer;

    private SuperMode superMode = SuperMode.None;
    private GlowTrack glowEffect;
    private LinkedList[] foodPools;

    private ESMatrix viewProjection = GraphicsContext.getInstance().getCamera().getHandle();

    private Sprite2D[] comboTexts;
    private FadeController comboText = new FadeController();

    // Fun effects
    private SplashEffect[] sliceEffects = new SplashEffect[8];
    /**
     * Next slot to overwrite; addSliceEffect walks the eight effects as a ring, reusing the
     * oldest.
     */
    private int nextEffectIndex;
    /**
     * Five blade trails reused in the same ring manner by addSliceTrail.
     */
    private BladeTrail[] trailEffects = new BladeTrail[5];
    private int nextTrailIndex;

    private FoodManager()
    {
        setPersistent(true);

        initGlowEffect();

        foodPools = new LinkedList[FOOD_TYPE_COUNT];
        for (int i = 0; i < FOOD_TYPE_COUNT; i++)
            foodPools[i] = new LinkedList();

        // Combo banners for counts of 3, 4, and 5 or more, indexed by showComboText.
        int[] textureIds = new int[] {
                 R.drawable.combo_3,
                 R.drawable.combo_4,
                 R.drawable.combo_5
                 };

        comboTexts = new Sprite2D[textureIds.length];
        for (int i = 0; i < textureIds.length; i++)
        {
            Sprite2D text = new Sprite2D();
            text.setTexId(textureIds[i]);
            text.setHeightConstrainProportion(SCREEN_HEIGHT * 0.3f);
            text.setPosition(SCREEN_WIDTH * 0.5f, SCREEN_HEIGHT * 0.3f);
            comboTexts[i] = text;
        }

        comboText.setTimes(0.3f, 2.0f, 0.3f);
        comboText.setFadeInScale(1.4f);

        for (int i = 0; i < sliceEffects.length; i++)
        {
            sliceEffects[i] = new SplashEffect();
        }

        for (int i = 0; i < trailEffects.length; i++)
        {
            trailEffects[i] = new BladeTrail();
        }

        // Starts with one instance of every type in its pool.
        fillPools();
    }

    /**
     * True for superBlade, superTime and superHP, the values from superBlade up to but not
     * including bomb, so it depends on the enum order.
     */
    private boolean isSuperFood(FoodType type)
    {
        return FoodType.superBlade.ordinal() <= type.ordinal() &&
                type.ordinal() < FoodType.bomb.ordinal();
    }

    /**
     * Every FoodType value has a case; a value added to the enum without one makes this return
     * null, which updateSpawner skips.
     */
    private Food createFood(FoodType type)
    {
        Food food = null;
        switch (type)
        {
            case apple:
                food = new Apple();
                break;
            case waterMelon:
                food = new WaterMelon();
                break;
            case muscat:
                food = new Muscat();
                break;
            case chilli:
                food = new Chilli();
                break;
            case mushroom:
                food = new Mushroom();
                break;
            case potato:
                food = new Potato();
                break;
            case bread:
                food = new Bread();
                break;
            case pigleg:
                food = new Pigleg();
                break;
            case parrot:
                food = new Parrot();
                break;
            case shrimp:
                food = new Shrimp();
                break;
            case shell:
                food = new Shell();
                break;
            case crab:
                food = new Crab();
                break;
            case tuna:
                food = new Tuna();
                break;
            case redfish:
                food = new Redfish();
                break;
            case balloonfish:
                food = new BalloonFish();
                break;
            case superBlade:
                food = new SuperBladeFood();
                break;
            case superTime:
                food = new SuperTimeFood();
                break;
            case superHP:
                food = new SlowTimeFood();
                break;
            case bomb:
                food = new Bomb();
                break;
        }
        return food;
    }

    private void showComboText(int comboCount)
    {
        // Maps 3 to 0, 4 to 1 and anything from 5 upward to 2; for 7, min(4, 2) gives 2. Counts
        // below 3 would give a negative index, which the caller's check prevents.
        int id = Math.min(comboCount - 3, 2);
        comboText.setSprite(comboTexts[id]);
        comboText.start();

        FoodSounds.INSTANCE.playComboEnd();
    }

    private void updateSpawner(float delta)
    {
        // Both timers advance every frame whether or not anything spawns, using the scaled delta
        // that update passes in.
        superFoodTimer += delta;
        balloonTimer += delta;

        // nextSpawnTime keeps falling while the spawner is depleted, so the else branch runs on
        // every frame until a new wave arrives.
        nextSpawnTime -= delta;
        if (nextSpawnTime <= 0)
        {
            if (!spawner.isDepleted())
            {
                Trajectory trajectory = spawner.acquire();
                // Each trajectory carries the wait before the next one is launched.
                nextSpawnTime = trajectory.time;

                if (isSuperFood(trajectory.type))
                {
                    // Within 30 seconds of the last super food the slot becomes a random type with
                    // an ordinal below superBlade, which can be balloonfish and is then subject to
                    // the balloon rule below.
                    if (superFoodTimer < 30)
                    {
                        trajectory.type = FoodType.values()[MathUtils.randomIntBelow(FoodType.superBlade.ordinal())];
                    }
                    else
                    {
                        // After the gap, a getLevelTime() of 0.26 or less forces superHP and one
                        // above 0.76 picks among the super types; in between the spawner's own
                        // type is kept, and the timer restarts either way.
                        if (GameController.instance.getLevelTime() <= 0.26f)
                            trajectory.type = FoodType.superHP;
                        else if (GameController.instance.getLevelTime() > 0.76f)
                            trajectory.type = FoodType.values()[MathUtils.randomIntInRange(FoodType.superBlade.ordinal(), FoodType.superHP.ordinal())];

                        superFoodTimer = 0.0f;
                    }
                }

                // Balloon fish are limited to one per 40 seconds; when too early, the slot becomes
                // a random type with an ordinal below balloonfish, apple through redfish.
                if (trajectory.type.equals(FoodType.balloonfish))
                {
                    if (balloonTimer < 40)
                    {
                        trajectory.type = FoodType.values()[MathUtils.randomIntBelow(FoodType.balloonfish.ordinal())];
                    }
                    else
                    {
                        balloonTimer = 0.0f;
                    }
                }

                Food food = obtainFood(trajectory.type);

                if (food != null)
                {
                    // Bombs launch at depth 0; other foods step through five depths, for example
                    // spawnSide 3 gives z = 3 * SLICE_OFFSET, so foods in flight together differ
                    // in z under the depth test.
                    if (trajectory.type.equals(FoodType.bomb))
                    {
                        food.slice(trajectory.startX, trajectory.startY, 0, trajectory.velocityX, trajectory.velocityY);
                    } else
                    {
                        food.slice(trajectory.startX, trajectory.startY, SLICE_OFFSET * spawnSide, trajectory.velocityX, trajectory.velocityY);

                        spawnSide++;
                        if (spawnSide > 5)
                            spawnSide = 1;
                    }
                    foods.addLast(food);

                    FoodSounds.INSTANCE.playFoodHit(food.type);
                }
            }
            else
            {
                // With the spawner depleted, a new wave is requested every spawnInterval seconds;
                // start primes spawnTimer at 80%, so with the default 4 seconds the first refill
                // waits only 0.8 seconds.
                spawnTimer += delta;
                if (spawnTimer >= spawnInterval)
                {
                    spawner.update();
                    spawnTimer = 0;
                }
            }
        }
    }

    private float scaleTime(float delta)
    {
        // Slow motion takes precedence over super time: a 16 ms frame becomes 3.2 ms in slow
        // motion or 9.6 ms in super time.
        if (slowMotion)
            return delta * 0.2f;
        else if (superMode.equals(SuperMode.SuperTime))
            return delta * 0.6f;
        else
            return delta;
    }

    private void initGlowEffect()
    {
        glowEffect = SliceController.instance.getGlowTrail();
        float size = SCREEN_HEIGHT * 0.05f;
        // Particles use 5% of screen height as their size and 70% of the gravity applied to food
        // pieces.
        glowEffect.initiatePS(size, size * 0.5f, FoodPiece.gravity * 0.7f, R.drawable.glow_particle);

        // One texture set per ParticlesType in the same order; the loop index becomes the set id
        // that Food.drawParticles passes as the type's ordinal. The scatter sets have four images
        // each and the others one.
        int[][] imageIds = new int[][] {
                new int[] { R.drawable.particle_purple },
                new int[] { R.drawable.particle_red },
                new int[] { R.drawable.particle_shrimp },
                new int[] { R.drawable.particle_yellow },
                new int[] { R.drawable.particle_brown },
                new int[] { R.drawable.particle_mushroom },
                new int[] { R.drawable.particle_meat },
                new int[] { R.drawable.particle_blood },
                new int[] { R.drawable.scatter_shrimp_1, R.drawable.scatter_shrimp_2, R.drawable.scatter_shrimp_3, R.drawable.scatter_shrimp_4 },
                new int[] { R.drawable.scatter_shell_1, R.drawable.scatter_shell_2, R.drawable.scatter_shell_3, R.drawable.scatter_shell_4 },
                new int[] { R.drawable.scatter_bread_1, R.drawable.scatter_bread_2, R.drawable.scatter_bread_3, R.drawable.scatter_bread_4 }
        };

        int i = 0;
        for (int[] imageSet : imageIds)
        {
            IntArray imageArray = new IntArray(imageSet.length);
            for (int j = 0; j < imageSet.length; j++)
                imageArray.set(j, imageSet[j]);
            glowEffect.setParticleTextures(imageArray, i);
            i++;
        }
    }

    private void fillPools()
    {
        int amount = 1;
        for (int i = 0; i < FOOD_TYPE_COUNT; i++)
        {
            for (int j = 0; j < amount; j++)
            {
                foodPools[i].add(createFood(FoodType.values()[i]));
            }
        }
    }

    public Food obtainFood(FoodType type)
    {
        LinkedList pool = foodPools[type.ordinal()];
        // An empty pool never blocks spawning, because a fresh food is built instead; update later
        // returns it to the pool, so each pool grows to the peak number of that type in flight.
        return pool.isEmpty() ? createFood(type) : (Food)pool.removeFirst();
    }

    @Override
    public void render(float delta)
    {
        // The combo banner advances with the unscaled delta, so slow motion and super time do not
        // stretch it.
        if (!comboText.isFinished())
        {
            comboText.update(delta);
        }

        delta = scaleTime(delta);

        // Pending 2D sprites are flushed before the switch to 3D state with depth testing.
        Sprite.flush(true);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        foodAtlasTexture.bindTexture();

        // Both programs get the camera's view-projection and a white tint before any piece is
        // drawn; Food.drawBlades then selects the texture-only program for each food.
        textureOnlyProgram.useProgram();
        viewProjection.uploadUniform(matViewProjectionLocation);
        GLES20.glUniform4f(colorLocation, 1.0f, 1.0f, 1.0f, 1.0f);

        skinnedProgram.useProgram();
        viewProjection.uploadUniform(skinnedViewProjectionLocation);
        GLES20.glUniform4f(skinnedColorLocation, 1.0f, 1.0f, 1.0f, 1.0f);

        foods.beginIteration();
        Food food = (Food)foods.next();
        while (food != null)
        {
            food.drawBlades(delta);
            food = (Food)foods.next();
        }

        // Particles and effects are drawn without depth testing and advance with the scaled delta;
        // effects whose time has run out are skipped.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        glowEffect.updateParticles(delta);

        for (SplashEffect effect : sliceEffects)
        {
            if (effect.timeLeft > 0)
                effect.update(delta);
        }

        for (BladeTrail effect : trailEffects)
        {
            if (effect.life > 0)
                effect.update(delta);
        }
    }

    public void addSliceEffect(float x, float y, float rotation, float scale)
    {
        sliceEffects[nextEffectIndex].reset(x, y, rotation, scale);
        nextEffectIndex++;
        if (nextEffectIndex >= sliceEffects.length)
            nextEffectIndex = 0;
    }

    public void addSliceTrail(float x, float y, float angle, float width, float[] colors)
    {
        // The trail is drawn at 60% of the requested width.
        trailEffects[nextTrailIndex].reset(x, y, angle, width * .6f, colors);
        nextTrailIndex++;
        if (nextTrailIndex >= trailEffects.length)
            nextTrailIndex = 0;
    }

    /**
     * Restarts with the given spawner, then discards every pooled and live food and builds amount
     * fresh instances per type; an amount of 0 leaves the pools empty, so obtainFood creates foods
     * on demand.
     */
    public void resetPools(int amount, FoodSpawner spawner)
    {
        start(spawner);
        clearAll();

        for (int i = 0; i < FOOD_TYPE_COUNT; i++)
        {
            for (int j = 0; j < amount; j++)
            {
                foodPools[i].add(createFood(FoodType.values()[i]));
            }
        }
    }

    /**
     * This only turns the super-time screen effect on; resetSuperMode turns it off.
     */
    public void setSuperMode(SuperMode mode)
    {
        superMode = mode;
        if (isSuperTime())
            GLScreenView.superTimeEffect.setEnabled(true);
    }

    public void start(FoodSpawner spawner)
    {
        this.spawner = spawner;
        this.spawner.reset();

        // Random head starts below 10 and 20 seconds mean the first super food can appear after 20
        // to 30 seconds and the first balloon fish after 20 to 40.
        superFoodTimer = MathUtils.randomFloatBelow(10);
        balloonTimer = MathUtils.randomFloatBelow(20);

        // Zero makes the first trajectory launch on the next update.
        nextSpawnTime = 0.0f;
        spawnTimer = spawnInterval * 0.8f;

        active = true;
        slowMotion = false;

        SliceController.instance.setActive(true);
    }

    public void drawFoods(GlowTrack glowTrail)
    {
        for (int i = 0; i < foods.size(); i++)
        {
            Food food = (Food) foods.get(i);
            // Bombs and foods that have left play are skipped by draw.
            if (food.isAlive() && !food.type.equals(FoodType.bomb))
                food.draw(glowTrail);
        }
    }

    public boolean checkSlice(GlowTrack glowTrail, int sliceId)
    {
        // With no live food the stroke is ignored entirely, so a pending combo stays open until a
        // later call finds foods in play.
        if (foods.isEmpty())
            return false;

        // Closing the previous combo first means a new slice id scores the old count before this
        // stroke is counted.
        onSliceResult(sliceId);

        boolean superBlade = isSuperBlade();

        boolean slice = false;
        foods.beginIteration();
        Food food = (Food) foods.next();
        while (food != null)
        {
            if (food.checkSlice(glowTrail, sliceId, superBlade))
            {
                // Only ordinary foods, ordinals below superBlade, extend the combo; super foods
                // and bombs still count as a hit.
                if (food.type.ordinal() < FoodType.superBlade.ordinal())
                    comboCount++;
                slice = true;

                GameController.instance.onFoodSliced(food.type);
            }
            food = (Food)foods.next();
        }
        return slice;
    }

    /**
     * Stops spawning and slicing input; update still moves live foods out, and drop reports stop
     * because they require active.
     */
    public void stop()
    {
        active = false;
        SliceController.instance.setActive(false);
    }

    @Override
    public void update(float delta)
    {
        delta = scaleTime(delta);

        // The index advances only when nothing was removed, since removeAt shifts the next food
        // into slot i.
        for (int i = 0; i < foods.size(); )
        {
            Food food = (Food) foods.get(i);
            food.update(delta);
            if (!food.isAlive())
            {
                // A food that leaves while drawn is still false is reported as dropped at the root
                // piece's x, but only during an active round.
                if (!food.drawn && active)
                    GameController.instance.onFoodDropped(food.getX(), food.type);

                foods.removeAt(i);
                // Finished foods go back to the pool for their type, where obtainFood reuses them.
                foodPools[food.getType().ordinal()].add(food);
            }
            else
            {
                i++;
            }
        }

        if (active)
            updateSpawner(delta);
    }

    public void onSliceResult(int sliceId)
    {
        // A combo ends when a new sliceId arrives. Counts of 3, 4 and 5 add 6, 10 and 15 points.
        // Counts of 6 or more show the text without adding to the score.
        if (comboId != sliceId)
        {
            if (comboCount >= 3)
            {
                showComboText(comboCount);
                switch (comboCount)
                {
                    case 3:
                        GameController.instance.addScore(6);
                        break;
                    case 4:
                        GameController.instance.addScore(10);
                        break;
                    case 5:
                        GameController.instance.addScore(15);
                        break;
                }
            }

            comboCount = 0;
            // Storing the id makes later calls with the same id do nothing until the next stroke.
            comboId = sliceId;
        }
    }

    public void setSpawnInterval(float interval)
    {
        spawnInterval = interval;
    }

    public void enableSlowMotion()
    {
        slowMotion = true;
    }

    public boolean isNoFood()
    {
        return foods.isEmpty();
    }

    public void clearAll()
    {
        // Pooled and live foods are discarded rather than recycled.
        for (LinkedList pool : foodPools)
            pool.clear();
        foods.clear();
    }

    public boolean isSuperBlade()
    {
        return superMode.equals(SuperMode.SuperBlade);
    }

    public boolean isSuperTime()
    {
        return superMode.equals(SuperMode.SuperTime);
    }

    public void resetSuperMode()
    {
        superMode = SuperMode.None;
        GLScreenView.superTimeEffect.setEnabled(false);
    }

    /**
     * The order matters: ordinary types come before superBlade, super types sit between superBlade
     * and bomb, and balloonfish bounds the types drawn in place of a balloon fish.
     */
    public enum FoodType
    {
        apple,waterMelon,muscat, chilli,mushroom, potato, bread,
        pigleg, parrot, shrimp,
        shell, crab, tuna,redfish,
        balloonfish,
        //特殊
        superBlade,superTime,superHP,
        //炸彈
        bomb
    }

    /**
     * The order must match the texture sets registered in initGlowEffect, because the ordinal is
     * the set id.
     */
    public enum ParticlesType
    {
        Purple, Red, Shrimp, Yellow, Brown, Mushroom, Meat, Blood,
        shrimpoScatter, shellScatter, breadScatter
    }

    public enum SuperMode
    {
        SuperBlade, SuperTime, SuperConnectCut, None
    }
}
