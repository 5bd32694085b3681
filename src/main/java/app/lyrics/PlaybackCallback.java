/*
 * Declares the single callback showAdIfReady for an implementing class to act on.
 */
package app.lyrics;

public interface PlaybackCallback
{
    void showAdIfReady();
}
