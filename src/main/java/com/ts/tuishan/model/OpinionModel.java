package com.ts.tuishan.model;

/**
 * One feedback status (element of a bare JSON array); no member is read.
 */
public class OpinionModel extends BaseModel {
}
