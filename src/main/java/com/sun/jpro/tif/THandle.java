package com.sun.jpro.tif;

public
interface THandle {

  /**
   * This handle's session has connected.
   */
  public void connect();

  /**
   * This handle's session has disconnected.
   */
  public void disconnect();

  /**
   * A server is shutting down.
   */
  public void shutdown();

  /**
   * A server is starting up.
   */
  public void startup();

}
