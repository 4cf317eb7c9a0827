/*
 * Empty subclass of BaseModel; it declares no fields or methods of its own.
 */
package com.ts.tuishan.model;

public class WithdrawalStatesModel extends BaseModel {
}
