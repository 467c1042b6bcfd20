/*
 * Drives MainActivity under Robolectric from text steps and prints, after each step, what the
 * screen, HUD, foods, sounds, toasts, dialogs, started activities and leaderboard log show. The
 * job tests reuse its start, step and frames and its reflection helpers for private fields. Time
 * moves only in frames: each advances the shadow clock by FRAME_MILLIS, runs the main looper's due
 * work and draws once. start() must run first, since it sets the activity and view the rest uses,
 * and show() keeps counters so each report lists only what is new.
 */
package com.brarotra.fruitninja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brarotra.framework.state.StateManager;
import com.brarotra.framework.ui.GroupNode;
import com.brarotra.framework.ui.buttons.Button;
import com.brarotra.fruitninja.entities.Food;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.game.FoodSpawner;
import com.brarotra.fruitninja.game.Trajectory;
import com.brarotra.fruitninja.game.GameManager;
import com.brarotra.fruitninja.score.ScoreManager;
import com.brarotra.fruitninja.sound.FoodSounds;
import com.brarotra.fruitninja.states.GameController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: plays the game under Robolectric from a script of steps, doing the display's
 * part (a surface of WIDTH x HEIGHT, one Renderer call a frame) and printing what a person would
 * see and hear after each step. Steps, one a line ('#' starts a comment):
 * tap x y | swipe x1 y1 x2 y2 seconds | wait seconds | key NAME (MENU, BACK...) |
 * dialog positive|negative
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScript
{
    /**
     * The surface size passed to onSurfaceChanged; uncut() also uses HEIGHT for its on-screen
     * band.
     */
    static final int WIDTH = 800;
    static final int HEIGHT = 480;
    /**
     * Simulated time per frame, giving 50 frames a second, so "wait 1" draws 50 frames.
     */
    static final long FRAME_MILLIS = 20;

    ActivityController<MainActivity> controller;
    MainActivity activity;
    GLScreenView view;
    /**
     * Toasts already reported; show() prints the latest toast only when the shadow count has grown
     * past this.
     */
    private int toasts;
    /**
     * Index of the next Dashboard log entry to print, so each entry is reported once.
     */
    private int logs;

    @Test
    public void play() throws IOException
    {
        start();
        show("start");
        // The script's path comes from the "script" system property; blank lines and lines
        // starting with # are skipped, and each step is followed by a report.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script"))))
        {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            step(line);
            show(line);
        }
    }

    void start()
    {
        // A device's external storage is mounted: the game keeps its score file there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        view = (GLScreenView) shadowOf(activity).getContentView();
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, WIDTH, HEIGHT);
        frames(1);
    }

    void step(String line)
    {
        // Words are split on runs of whitespace; a step with too few words fails on the array
        // index, and every number goes through f().
        String[] w = line.split("\\s+");
        switch (w[0])
        {
        case "tap":
            // A tap holds the finger down for one frame, then draws two frames after the release.
            touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
            frames(1);
            touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
            frames(2);
            break;
        case "swipe":
            // The number of moves is the seconds divided by the frame time, rounded, and at least
            // one: 0.1 s gives 5 moves and 0.04 s gives 2.
            int steps = Math.max(1, Math.round(f(w[5]) * 1000 / FRAME_MILLIS));
            touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
            frames(1);
            for (int i = 1; i <= steps; i++)
            {
                // Move i of steps lies i/steps of the way along the line, so the last move lands
                // on the end point; from x 0 to 800 in 5 moves, for example: 160, 320, 480, 640,
                // 800.
                touch(MotionEvent.ACTION_MOVE, f(w[1]) + (f(w[3]) - f(w[1])) * i / steps, f(w[2]) + (f(w[4]) - f(w[2])) * i / steps);
                frames(1);
            }
            touch(MotionEvent.ACTION_UP, f(w[3]), f(w[4]));
            frames(2);
            break;
        case "wait":
            // Seconds become frames: 0.2 gives 10, 1.5 gives 75 and 11 gives 550.
            frames(Math.round(f(w[1]) * 1000 / FRAME_MILLIS));
            break;
        case "key":
            key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1].toUpperCase(Locale.ROOT)));
            break;
        case "dialog":
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((android.app.AlertDialog) dialog).getButton(w[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            frames(1);
            break;
        default:
            throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    void touch(int action, float x, float y)
    {
        // The down time and the event time both come from the shadow clock, which frames()
        // advances, so touches carry the simulated time.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once the view has handled it.
        event.recycle();
    }

    /**
     * A key reaches the game's view behind the licence dialog, as touches do, and one that the view
     * leaves goes on to the activity; BACK goes to a dialog that shows.
     */
    void key(int code)
    {
        // The latest dialog is looked up once, for both halves of the press.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP })
        {
            KeyEvent event = new KeyEvent(action, code);
            // BACK goes to the dialog only while it shows. Every other key, and BACK with no
            // dialog showing, goes to the view, and the activity's handler gets the key only when
            // the view returns false.
            if (code == KeyEvent.KEYCODE_BACK && dialog != null && dialog.isShowing())
                dialog.dispatchKeyEvent(event);
            else if (!view.dispatchKeyEvent(event))
            {
                if (action == KeyEvent.ACTION_DOWN)
                    activity.onKeyDown(code, event);
                else
                    activity.onKeyUp(code, event);
            }
        }
        frames(2);
    }

    void frames(int count)
    {
        // Stops once the activity is finishing, so a count can end short.
        for (int i = 0; i < count && !activity.isFinishing(); i++)
        {
            ShadowSystemClock.advanceBy(Duration.ofMillis(FRAME_MILLIS));
            // The clock moves first, then due main-looper work runs, then one draw, so work
            // scheduled within the frame runs before the frame is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            view.onDrawFrame(null);
        }
        // A last idle runs work posted by the final draw; it runs even when the count is zero or
        // the loop stopped early.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The foods on screen that no stroke has cut yet, bombs or the others. */
    static List<Object> uncut(boolean bombs)
    {
        List<Object> out = new ArrayList<>();
        com.brarotra.framework.util.RingBuffer foods = (com.brarotra.framework.util.RingBuffer) get(FoodManager.INSTANCE, "foods");
        for (int i = 0; i < foods.size(); i++)
        {
            Object food = foods.get(i);
            float[] at = at(food);
            // A food is kept only if it is not yet cut (drawn false), is of the asked kind, and
            // has a y between 40 and 440, that is, more than 40 px inside the top and bottom
            // edges.
            if (!(Boolean) get(food, "drawn") && bombs == (invoke(food, "getType") == FoodManager.FoodType.bomb) && at[1] > 40 && at[1] < HEIGHT - 40)
                out.add(food);
        }
        return out;
    }

    /** Swipes across the first food in flight until the HUD shows at least the score. */
    void cutUntilScore(Object hud, int score)
    {
        com.brarotra.framework.util.RingBuffer foods = (com.brarotra.framework.util.RingBuffer) get(FoodManager.INSTANCE, "foods");
        // The loop runs at most 3000 rounds and ends quietly at that cap, so callers must check
        // the score themselves.
        for (int frame = 0; frame < 3000 && (Integer) invoke(hud, "getScore") < score; frame++)
        {
            frames(1);
            if (foods.size() > 0)
            {
                float y = at(foods.get(0))[1];
                // A level, full-width stroke at the first food's height, 0.1 s long: one down
                // frame, five moves and two frames after lifting, so eight frames a round.
                step("swipe 0 " + y + " 800 " + y + " 0.1");
            }
        }
    }

    /** From here on only the foods that launch() launches fly. */
    static void onlyLaunched()
    {
        FoodManager.INSTANCE.start(new FoodSpawner());
        FoodManager.INSTANCE.clearAll();
    }

    /** Launches a food from x at the bottom, as FoodManager launches a spawned one. */
    static Food launch(FoodManager.FoodType type, float x)
    {
        Trajectory path = new Trajectory();
        path.launch(x, x, HEIGHT + 48);
        Food food = FoodManager.INSTANCE.obtainFood(type);
        // The food is set moving with the trajectory's start point and velocity, then appended
        // directly to the manager's buffer, the list that show(), uncut() and cutUntilScore()
        // read.
        food.slice(path.startX, path.startY, 0, path.velocityX, path.velocityY);
        ((com.brarotra.framework.util.RingBuffer) get(FoodManager.INSTANCE, "foods")).addLast(food);
        return food;
    }

    /** Where the food's whole piece is now. */
    static float[] at(Object food)
    {
        Object piece = ((Object[]) get(food, "slices"))[0];
        return new float[] { (Float) get(piece, "posX"), (Float) get(piece, "posY") };
    }

    /** One stroke across each food in turn, where it is at that frame; the finger lifts if asked. */
    void cut(List<Object> foods, boolean lift)
    {
        float[] at = null;
        for (int i = 0; i < foods.size(); i++)
        {
            at = at(foods.get(i));
            // Only the first food starts the stroke with DOWN; later foods continue it with MOVE,
            // so one unbroken stroke crosses every food in turn.
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, at[0] - 40, at[1]);
            frames(1);
            // The position is read again after the frame, since the food has moved, so the stroke
            // ends 40 px right of where the food is now.
            at = at(foods.get(i));
            touch(MotionEvent.ACTION_MOVE, at[0] + 40, at[1]);
            frames(1);
        }
        // With lift false the finger stays down, and the caller can continue the stroke or end it.
        if (lift)
        {
            touch(MotionEvent.ACTION_UP, at[0] + 40, at[1]);
            frames(2);
        }
    }

    void show(String step)
    {
        System.out.println("> " + step);
        Object state = StateManager.instance.getState();
        String screen = state == null ? "none" : state.getClass().getSimpleName();
        // In a game the report adds the mode, the pause state, the score and the best score, then
        // a timer if the HUD has one, else the bar's scale.
        if (state == GameController.instance)
        {
            Object mode = get(GameController.instance, "mode");
            Object hud = get(GameController.instance, "hud");
            screen += " " + mode + (GameManager.INSTANCE.isPaused() ? " (paused: pause menu)" : "");
            String hudText = "score " + invoke(hud, "getScore") + ", best " + ScoreManager.instance.getBestScore((GameManager.GameMode) mode);
            Object timer = find(hud, "timer");
            // Seconds print as minutes and two-digit seconds, so 75 prints as 1:15.
            hudText += timer != null ? String.format(Locale.ROOT, ", timer %d:%02d", (Integer) get(timer, "seconds") / 60, (Integer) get(timer, "seconds") % 60)
                    : String.format(Locale.ROOT, ", bar %.2f", (Float) invoke(hud, "getScale"));
            System.out.println("  hud: " + hudText);
            // When the HUD's active flag is false, the game over panel and its buttons are listed;
            // otherwise the pause menu's buttons while paused, else the pause icon.
            if (!(Boolean) get(hud, "active"))
                System.out.println("  game over panel: " + children(get(hud, "gameOverPanel")) + ", buttons " + buttons(get(get(hud, "gameOverPanel"), "buttons")));
            else
                System.out.println("  buttons: " + (GameManager.INSTANCE.isPaused() ? buttons(get(get(hud, "pauseMenu"), "pauseMenu")) : "pause " + rect((Button) get(get(hud, "pauseMenu"), "pauseIcon"))));
        }
        else if (state != null)
            System.out.println("  buttons: " + buttons(get(state, "buttons")));
        System.out.println("  screen: " + screen + (FoodSounds.INSTANCE.isMuted() ? ", sound off" : ", sound on"));
        System.out.println("  foods: " + foods());
        List<String> sounds = new ArrayList<>();
        SoundPool pool = (SoundPool) get(FoodSounds.INSTANCE, "soundPool");
        // Every raw resource id is checked against the pool's played record, which is then
        // cleared, so each report lists only the sounds played since the previous one.
        for (Field field : R.raw.class.getFields())
        {
            if (shadowOf(pool).wasResourcePlayed(getInt(field)))
                sounds.add(field.getName());
        }
        shadowOf(pool).clearPlayed();
        if (!sounds.isEmpty())
            System.out.println("  sounds: " + String.join(", ", sounds));
        if (toasts < ShadowToast.shownToastCount())
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
        {
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + ": " + (message == null ? "" : message.getText()));
        }
        // getNextStartedActivity takes each intent off the queue, so every started activity prints
        // once.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity())
            System.out.println("  opened: " + intent.getAction() + " " + intent.getData());
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("Dashboard");
        for (; logs < log.size(); logs++)
            System.out.println("  leaderboards: " + log.get(logs).msg);
        if (activity.isFinishing())
            System.out.println("  activity finished");
    }

    /**
     * Prints each food as its type and the whole piece's position rounded to whole pixels, for
     * example apple(400,212), or "none" when the buffer is empty.
     */
    private static String foods()
    {
        List<String> out = new ArrayList<>();
        com.brarotra.framework.util.RingBuffer foods = (com.brarotra.framework.util.RingBuffer) get(FoodManager.INSTANCE, "foods");
        for (int i = 0; i < foods.size(); i++)
        {
            Object food = foods.get(i);
            Object piece = ((Object[]) get(food, "slices"))[0];
            out.add(String.format(Locale.ROOT, "%s(%.0f,%.0f)", invoke(food, "getType"), (Float) get(piece, "posX"), (Float) get(piece, "posY")));
        }
        return out.isEmpty() ? "none" : String.join(" ", out);
    }

    private static String buttons(Object group)
    {
        List<String> out = new ArrayList<>();
        for (Object button : (List<?>) get(group, "children"))
        {
            if (!(Boolean) get(button, "hidden"))
                out.add(rect((Button) button));
        }
        return String.join(" ", out);
    }

    private static String rect(Button b)
    {
        return String.format(Locale.ROOT, "[%.0f,%.0f %.0fx%.0f]", b.getCenterX(), b.getCenterY(), b.getWidth(), b.getHeight());
    }

    /** The node's shown widgets, by the names of the GameOverPanel fields that hold them. */
    private static String children(Object node)
    {
        // Names come from the game over panel's fields at every depth, so a nested widget is named
        // only if the panel itself holds it in a field.
        Object panel = get(get(GameController.instance, "hud"), "gameOverPanel");
        List<String> out = new ArrayList<>();
        List<?> shown = (List<?>) get(node, "children");
        for (Field field : panel.getClass().getDeclaredFields())
        {
            Object child = get(panel, field.getName());
            if (shown != null && shown.contains(child))
            {
                String inner = children(child);
                // "empty" marks a node with no named children, so it is dropped instead of printed
                // as "with empty".
                out.add(field.getName() + (inner.equals("empty") ? "" : " with " + inner));
            }
        }
        return out.isEmpty() ? "empty" : String.join(", ", out);
    }

    private static float f(String s)
    {
        return Float.parseFloat(s);
    }

    private static int getInt(Field field)
    {
        try
        {
            return field.getInt(null);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    static Object find(Object target, String name)
    {
        // Walks from the object's class up through its superclasses; the first declared field with
        // the name wins, so a subclass field hides one of the same name above it.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            }
            catch (NoSuchFieldException e)
            {
                continue;
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
        // Returns null when no class declares the name, the same as for a field holding null, so
        // callers cannot tell the two apart.
        return null;
    }

    static Object get(Object target, String name)
    {
        Object value = find(target, name);
        return value;
    }

    static Object invoke(Object target, String name)
    {
        try
        {
            // getMethod finds only public methods with no parameters, inherited ones included; any
            // reflective failure becomes an IllegalStateException.
            return target.getClass().getMethod(name).invoke(target);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
