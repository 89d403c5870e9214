package com.sun.jpro.tif;

/**
 * <p>Tool Integration Framework exception class used by the Tool Integration Framework to
 * report integrity errors. Application code should never try creating instances
 * of this class. Throwing this exception from tools is prohibited.</p>
 *
 */
 class TIntegrityError extends Error {

 public TIntegrityError(String msg) {
      super(msg);
   }
}
