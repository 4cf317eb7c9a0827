/*
 * Gives every response model one common, serializable parent type so that code can handle any
 * reply as a BaseModel.
 */
package com.ts.tuishan.model;

import java.io.Serializable;

/**
 * Parent of every response model. It declares no fields: the models differ in the type of
 * their code (int in most, a nullable String in CaptChasModel and RegisterModel), so each one
 * declares its own message and code. Serializable, so a model can travel as an Intent extra.
 */
public class BaseModel implements Serializable {
    /**
     * Changing this id makes Java serialization reject objects written with the previous value.
     */
    private static final long serialVersionUID = 1L;
}
