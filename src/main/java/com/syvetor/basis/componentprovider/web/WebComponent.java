package com.syvetor.basis.componentprovider.web;

/**
 * Something a module adds to every web page of the app.
 */
public interface WebComponent {
}
