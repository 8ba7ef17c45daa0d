/*
 * Base for actions, where subclasses narrow the generic getData to their payload type.
 */
package com.pingan.mifi.base.flux.base;

/**
 * 基类Action
 */
public abstract class BaseAction {

    public abstract <T> T getData();
}
