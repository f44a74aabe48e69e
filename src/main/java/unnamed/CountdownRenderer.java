/*
 * Contract for objects that display the time left in a countdown.
 */
package unnamed;

public interface CountdownRenderer {

    void render(int timeleft);
}
