/*
 * Abstract base for sound handling, where a subclass loads sounds into the SoundPool and reacts to
 * events in handleEvent. init runs once: it adds SoundOn and SoundOff to the EventRegistry,
 * creates the pool and restores the mute flag saved under "SoundConfig". Events are ignored until
 * then. SoundOn and SoundOff set the mute state, and every other event goes first to the
 * TypedEventListeners of matching type, then to handleEvent. setMuted subscribes or unsubscribes
 * the manager through the registry and saves the flag.
 */
package com.brarotra.framework.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.brarotra.framework.Settings;
import com.brarotra.framework.events.Event;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.objects.EventRegistry;

import java.util.ArrayList;

public abstract class SoundManager implements EventListener
{
    protected SoundPool soundPool;
    protected EventRegistry registry = new EventRegistry();

    /**
     * TypedEventListeners in insertion order; duplicates are not filtered.
     */
    private ArrayList listeners = new ArrayList();

    boolean muted;

    public void toggle()
    {
        setMuted(!muted);
    }

    public void init(Context context)
    {
        // A non-null pool means init already ran, so repeat calls do nothing.
        if (soundPool != null)
            return;

        registry.addEventType(EventType.SoundOn);
        registry.addEventType(EventType.SoundOff);

        // At most 8 streams play at once on the music stream; the last argument is the sample-rate
        // converter quality.
        soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

        loadSounds(context);

        setMuted(Settings.getInstance().getBoolean("SoundConfig", false));
    }

    @Override
    public void onEvent(Event e)
    {
        if (soundPool == null)
            return;

        switch (e.getType())
        {
        case SoundOn:
            setMuted(false);
            break;
        case SoundOff:
            setMuted(true);
            break;
        default:
            dispatchToListeners(e);
            handleEvent(e);
            break;
        }
    }

    public void addListener(TypedEventListener l)
    {
        listeners.add(l);
        // Adds the listener's event type to the registry that setMuted subscribes and
        // unsubscribes.
        registry.addEventType(l.getEventType());
    }

    public void setMuted(boolean muted)
    {
        if (muted)
        {
            registry.unsubscribe(this);
            // Registers for SoundOn directly with EventManager, so a later SoundOn still reaches
            // onEvent and unmutes; like any registration, it applies at the next processEvents.
            EventManager.getInstance().register(EventType.SoundOn, this);
        }
        else
            registry.subscribe(this);

        this.muted = muted;
        Settings.getInstance().putBoolean("SoundConfig", muted);
    }

    public boolean isMuted()
    {
        return muted;
    }

    protected abstract void loadSounds(Context context);

    protected abstract void handleEvent(Event e);

    private void dispatchToListeners(Event e)
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            final TypedEventListener l = (TypedEventListener) listeners.get(i);
            final EventType type = l.getEventType();

            if (type.equals(e.getType()))
                l.onEvent(e);
        }
    }
}
