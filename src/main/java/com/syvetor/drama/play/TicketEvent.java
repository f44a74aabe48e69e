/*
 * Holds one public status int, set by the constructor but still writable afterwards.
 */
package com.syvetor.drama.play;

public class TicketEvent {

    public int status;

    public TicketEvent(int status) {
        this.status = status;
    }
}
