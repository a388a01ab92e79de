/*
 * Empty abstract supertype that the error report beans extend, giving them one common type.
 */
package com.xm.ark.adcore.ad.statistics.bean;

public abstract class StatisticsBaseBean {
}
