package com.alsavo.commons.config;

/**
 * A module of the app, the part of its UI that a list belongs to.
 */
public class DDModule {
}
