/*
 * Plays one loaded SoundPool sound at the same volume on both channels, skipping playback while
 * the manager is muted or when called again within minIntervalMillis.
 */
package com.brarotra.framework.sound;

public class SoundEffect
{
    public int soundId;
    public float volume;
    public int priority;
    public long minIntervalMillis;
    public long lastPlayTime;
    public int streamId;

    final SoundManager manager;

    public SoundEffect(SoundManager soundManager)
    {
        this.manager = soundManager;
        this.volume = 0.5f;
    }

    public void play()
    {
        if (manager.muted)
            return;

        final long now = System.currentTimeMillis();
        // Strictly greater: with lastPlayTime 1000 and an interval of 100, a call at 1100 is
        // skipped and a call at 1101 plays.
        if (now > lastPlayTime + minIntervalMillis)
        {
            streamId = manager.soundPool.play(soundId, volume, volume, priority, 0, 1f);
            lastPlayTime = now;
        }
    }

    public void configure(int soundId, long minIntervalMillis, int priority)
    {
        this.soundId = soundId;
        this.minIntervalMillis = minIntervalMillis;
        this.priority = priority;
    }
}
