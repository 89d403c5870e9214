package com.sun.jpro.tif;

/*
 *All the THandles commited to a TRegistry must implement this interface. It has ultimate superinterface
 *of all the THandles and does not need to declare anything in it
 *
 **/
public interface TTool {
}
