/*
 * Declares an empty class with no fields or methods.
 */
package com.quavafen.callshow.main

class LoadLock
