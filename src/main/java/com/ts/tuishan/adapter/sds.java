/*
 * Empty subclass of BaseModel that adds no fields or methods.
 */
package com.ts.tuishan.adapter;

import com.ts.tuishan.model.BaseModel;

public class sds extends BaseModel {
}
