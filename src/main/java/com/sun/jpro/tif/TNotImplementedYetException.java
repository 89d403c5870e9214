package com.sun.jpro.tif;

/**
 * <p>Tool Integration Framework exception class used by the Tool Integration Framework to
 * report unimplemented functionality. Application code should never try creating instances
 * of this class. Throwing this exception from tools is prohibited.</p>
 *
 */
 class TNotImplementedYetException extends RuntimeException {

 public TNotImplementedYetException() {
      super ("\n#####-----" + "This feature is not implemented yet" +
      "-----####");
   }

 public TNotImplementedYetException(String msg) {
      super(msg);
   }
}
