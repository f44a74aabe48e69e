package com.syvetor.basis.componentprovider.web;

/**
 * The page container a JavaScript interface was added to; it hears what the page asks of it.
 */
public interface InjectJSContainer {
}
