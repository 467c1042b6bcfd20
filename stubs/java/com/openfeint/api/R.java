package com.openfeint.api;

/**
 * Stand-in for the leaderboard library's R class: only the fields this game names, each pointing
 * at the game resource it is used for.
 */
public final class R
{
    private R() {}

    public static final class drawable
    {
        /** Food mesh texture atlas; HudElement's digit font sits in it (rows at y 453 and 581). */
        public static final int of_achievement_notification_bkg = com.brarotra.fruitninja.R.drawable.food_atlas;
        /** Textures GameManager.init loads ahead of play. */
        public static final int of_achievement_icon_frame = com.brarotra.fruitninja.R.drawable.preload_1;
        public static final int of_achievement_icon_locked = com.brarotra.fruitninja.R.drawable.preload_2;
        public static final int of_achievement_icon_unlocked = com.brarotra.fruitninja.R.drawable.preload_3;

        /** FoodManager's glow-track particle. */
        public static final int fireflare = com.brarotra.fruitninja.R.drawable.glow_particle;
        /** Slice particles, one row per FoodManager.ParticlesType in order. */
        public static final int shrimp = com.brarotra.fruitninja.R.drawable.particle_purple;
        public static final int bean = com.brarotra.fruitninja.R.drawable.particle_red;
        public static final int blob = com.brarotra.fruitninja.R.drawable.particle_shrimp;
        public static final int deepbubble = com.brarotra.fruitninja.R.drawable.particle_yellow;
        public static final int flat = com.brarotra.fruitninja.R.drawable.particle_brown;
        public static final int mote = com.brarotra.fruitninja.R.drawable.particle_mushroom;
        public static final int spiral = com.brarotra.fruitninja.R.drawable.particle_meat;
        public static final int breaking = com.brarotra.fruitninja.R.drawable.particle_blood;
        public static final int mushroom = com.brarotra.fruitninja.R.drawable.scatter_shrimp_1;
        public static final int mushroom2 = com.brarotra.fruitninja.R.drawable.scatter_shrimp_2;
        public static final int mushroom3 = com.brarotra.fruitninja.R.drawable.scatter_shrimp_3;
        public static final int mushroom4 = com.brarotra.fruitninja.R.drawable.scatter_shrimp_4;
        public static final int animal_tracks = com.brarotra.fruitninja.R.drawable.scatter_shell_1;
        public static final int animal_tracks2 = com.brarotra.fruitninja.R.drawable.scatter_shell_2;
        public static final int animal_tracks3 = com.brarotra.fruitninja.R.drawable.scatter_shell_3;
        public static final int animal_tracks4 = com.brarotra.fruitninja.R.drawable.scatter_shell_4;
        public static final int bread_crumb = com.brarotra.fruitninja.R.drawable.scatter_bread_1;
        public static final int bread_crumb1 = com.brarotra.fruitninja.R.drawable.scatter_bread_2;
        public static final int bread_crumb3 = com.brarotra.fruitninja.R.drawable.scatter_bread_4;
    }

    public static final class string
    {
        /** FoodManager's combo texts for 3, 4 and 5+ foods in one stroke. */
        public static final int of_settings = com.brarotra.fruitninja.R.drawable.combo_3;
        public static final int of_home = com.brarotra.fruitninja.R.drawable.combo_4;
        public static final int of_banned_dialog = com.brarotra.fruitninja.R.drawable.combo_5;
        /** Third of the bread scatter particles. */
        public static final int of_offline_notification_line2 = com.brarotra.fruitninja.R.drawable.scatter_bread_3;
        /** First splash texture of GameManager.lightParticles. */
        public static final int of_offline_notification = com.brarotra.fruitninja.R.drawable.splash_1;
        /** SuperTimeFood's countdown bar: frame and fill. */
        public static final int of_exit_feint = com.brarotra.fruitninja.R.drawable.supertime_bar_frame;
        public static final int of_score_submitted_notification = com.brarotra.fruitninja.R.drawable.supertime_bar_fill;
    }

    public static final class color
    {
        /** Apple's mesh, the raw resource at 0x7f040000. */
        public static final int of_transparent = com.brarotra.fruitninja.R.raw.apple;
    }
}
