/*
 * Member-less interface, usable only as a type tag on implementing classes.
 */
package com.xm.ark.adcore.core;

public interface AdMarker {

}
