/*
 * Callback pair for periodic remaining-time ticks and a final finish signal.
 */
package unnamed;

public interface CountdownListener {

    void onTick(long millisUntilFinished);
    void onFinish();
}
