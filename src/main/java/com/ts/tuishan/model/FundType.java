package com.ts.tuishan.model;

/**
 * One bill business type; no member is read.
 */
public class FundType extends BaseModel {
}
