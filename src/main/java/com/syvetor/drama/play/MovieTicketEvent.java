package com.syvetor.drama.play;

/**
 * The same event as {@link TicketEvent} under the name other callers post it by.
 */
public class MovieTicketEvent extends TicketEvent {

    public MovieTicketEvent(int status) {
        super(status);
    }
}
