/*
 * Single-method callback interface that delivers one boolean connectivity flag to implementers.
 */
package com.duowan.yyh5new.network;

public interface INetChangeEvent {

    void isConnected(boolean isConnected);
}
