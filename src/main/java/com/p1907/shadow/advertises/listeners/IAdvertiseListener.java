/*
 * Callbacks through which a controller reports a load's outcome and, later, a shown ad's close.
 */
package com.p1907.shadow.advertises.listeners;

/**
 * Implemented by the library's caller. One load() reports loaded() or failed(); closed() follows
 * when a shown ad is closed.
 */
public interface IAdvertiseListener {
    void loaded();
    void failed();
    void closed();
}
